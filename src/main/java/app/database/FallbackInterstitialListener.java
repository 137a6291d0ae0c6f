/*
 * Listener for the secondary com.facebook.ads interstitial, which PrimaryInterstitialListener
 * creates after the primary fails to load. A load error creates and loads the tertiary
 * interstitial with TertiaryInterstitialListener, moving the chain one step on. A dismissal
 * reloads the secondary ad and starts the intent saved by showAdThenLaunch. The remaining
 * callbacks only log.
 */
package app.database;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FallbackInterstitialListener implements InterstitialAdListener {

    public final AdManager adManager;
    public final Context context;

    public FallbackInterstitialListener(AdManager adManager, Context context) {
        this.adManager = adManager;
        this.context = context;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad failed to load.
        Log.e("ContentValues", "Interstitial ad failed to load: " + adError.getErrorMessage());
        // Each secondary failure builds a new InterstitialAd object and replaces any earlier
        // tertiaryInterstitial.
        adManager.tertiaryInterstitial = new InterstitialAd(context, AdIds.tertiaryInterstitialId);
        adManager.tertiaryInterstitial.loadAd(adManager.tertiaryInterstitial.buildLoadAdConfig().withAdListener(new TertiaryInterstitialListener(adManager)).build());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed.
        Log.d("ContentValues", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Interstitial clicked.
        Log.d("ContentValues", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Interstitial impression logged.
        Log.d("ContentValues", "Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback.
        Log.e("ContentValues", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback.
        Log.e("ContentValues", "Interstitial ad dismissed.");
        // The secondary slot reloads itself rather than the primary, so after a dismissal both the
        // primary and the secondary slots can be ready again.
        adManager.secondaryInterstitial.loadAd();
        // pendingIntent is not cleared here, so another dismissal without a new showAdThenLaunch
        // call starts the same intent again.
        if (adManager.pendingIntent != null)
            adManager.context.startActivity(adManager.pendingIntent);
    }
}
