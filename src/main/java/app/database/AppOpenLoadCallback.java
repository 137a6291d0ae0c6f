/*
 * Handles the first Google interstitial load, started by the AdManager constructor. On success it
 * stores the ad in adManager.rewardedAd and attaches AppOpenDismissCallback, which starts the
 * pending intent and reloads once the ad closes. On failure it clears the slot and tries once more
 * through loadRewardedAd, whose own callback does not retry again.
 */
package app.database;

import android.util.Log;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AppOpenLoadCallback extends InterstitialAdLoadCallback {
    public final AdManager adManager;

    public AppOpenLoadCallback(final AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Handle the error
        Log.i("ContentValues", loadAdError.getMessage());
        adManager.rewardedAd = null;
        AdManager.loadRewardedAd(adManager);
    }

    @Override
    public void onAdLoaded(InterstitialAd rewardedAd) {
        adManager.rewardedAd = rewardedAd;
        Log.i("ContentValues", "onAdLoaded");
        adManager.rewardedAd.setFullScreenContentCallback(new AppOpenDismissCallback(this));
    }
}
