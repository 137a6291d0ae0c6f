/*
 * Handles every Google reload started by AdManager.loadRewardedAd. On success it stores the ad and
 * attaches AppOpenDismissCallback2, which calls loadRewardedAd again after each dismissal. On
 * failure it only clears rewardedAd and stops, so failed loads do not chain, and showAdThenLaunch
 * skips the Google step while the slot stays null.
 */
package app.database;

import android.util.Log;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AppOpenLoadFailCallback extends InterstitialAdLoadCallback {
    public final AdManager adManager;

    public AppOpenLoadFailCallback(final AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Handle the error
        Log.i("ContentValues", loadAdError.getMessage());
        adManager.rewardedAd = null;

    }

    @Override
    public void onAdLoaded(InterstitialAd rewardedAd) {
        adManager.rewardedAd = rewardedAd;
        Log.i("ContentValues", "onAdLoaded");
        adManager.rewardedAd.setFullScreenContentCallback(new AppOpenDismissCallback2(this));
    }
}
