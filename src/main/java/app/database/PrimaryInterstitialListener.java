/*
 * Listener for the primary com.facebook.ads interstitial, created by the AdManager constructor. A
 * load error creates and loads the secondary interstitial and passes the chain to
 * FallbackInterstitialListener. A dismissal reloads the primary ad and starts the intent saved by
 * showAdThenLaunch. The remaining callbacks only log.
 */
package app.database;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class PrimaryInterstitialListener implements InterstitialAdListener {

    public final AdManager adManager;
    public final Context context;

    public PrimaryInterstitialListener(AdManager adManager, Context context) {
        this.adManager = adManager;
        this.context = context;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad failed to load.
        Log.e("ContentValues", "Interstitial ad failed to load: " + adError.getErrorMessage());
        // Each primary failure builds a new InterstitialAd object and replaces any earlier
        // secondaryInterstitial.
        adManager.secondaryInterstitial = new InterstitialAd(context, AdIds.secondaryInterstitialId);
        adManager.secondaryInterstitial.loadAd(adManager.secondaryInterstitial.buildLoadAdConfig().withAdListener(new FallbackInterstitialListener(adManager, context)).build());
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
        // The reload is asked for before the intent starts, using the no-argument loadAd, so no
        // new load config is built for it.
        adManager.primaryInterstitial.loadAd();
        // pendingIntent stays set after use, so another dismissal without a new showAdThenLaunch
        // call starts the same intent again.
        if (adManager.pendingIntent != null)
            adManager.context.startActivity(adManager.pendingIntent);
    }
}
