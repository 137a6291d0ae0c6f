/*
 * Listener for the tertiary com.facebook.ads interstitial, the last step of the chain. A load
 * error only logs, so no further com.facebook.ads ad is tried, and showAdThenLaunch moves on to
 * the Google ad or starts the intent directly. A dismissal reloads the tertiary slot and starts
 * the saved intent.
 */
package app.database;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class TertiaryInterstitialListener implements InterstitialAdListener {

    public final AdManager adManager;

    public TertiaryInterstitialListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad failed to load.
        Log.e("ContentValues", "Interstitial ad failed to load: " + adError.getErrorMessage());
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
        // Only the tertiary slot reloads here; the primary and secondary slots keep whatever state
        // they already had.
        adManager.tertiaryInterstitial.loadAd();
        if (adManager.pendingIntent != null)
            adManager.context.startActivity(adManager.pendingIntent);
    }
}
