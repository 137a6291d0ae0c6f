package app.database;

import android.util.Log;

/**
 * Load callback used only by the AdManager constructor. A failure retries once through
 * loadRewardedAd, whose AppOpenLoadFailCallback does not retry again.
 */
public class AppOpenLoadCallback extends c.g.b.b.a.z.b_2 {
    public final AdManager adManager;

    public AppOpenLoadCallback(final AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void a(c.g.b.b.a.m loadAdError) {
        // Handle the error
        Log.i("ContentValues", loadAdError.b);
        adManager.rewardedAd = null;
        AdManager.loadRewardedAd(adManager);
    }

    @Override
    public void b(Object _rewardedAd) {
        c.g.b.b.a.z.a_2 rewardedAd = ((c.g.b.b.a.z.a_2) _rewardedAd);
        adManager.rewardedAd = rewardedAd;
        Log.i("ContentValues", "onAdLoaded");
        // Attaches the callback that reloads and starts the pending intent.
        adManager.rewardedAd.b(new AppOpenDismissCallback(this));
    }
}
