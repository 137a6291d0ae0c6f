package app.database;

import android.util.Log;

/**
 * Load callback used by loadRewardedAd. Unlike AppOpenLoadCallback, a failure makes no new
 * request, so repeated failures stop here.
 */
public class AppOpenLoadFailCallback extends c.g.b.b.a.z.b_2 {
    public final AdManager adManager;

    public AppOpenLoadFailCallback(final AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void a(c.g.b.b.a.m loadAdError) {
        // Handle the error
        Log.i("ContentValues", loadAdError.b);
        // A null rewardedAd makes showAdThenLaunch skip this ad and start the intent directly.
        adManager.rewardedAd = null;

    }

    @Override
    public void b(Object _rewardedAd) {
        c.g.b.b.a.z.a_2 rewardedAd = ((c.g.b.b.a.z.a_2) _rewardedAd);
        adManager.rewardedAd = rewardedAd;
        Log.i("ContentValues", "onAdLoaded");
        adManager.rewardedAd.b(new AppOpenDismissCallback2(this));
    }
}
