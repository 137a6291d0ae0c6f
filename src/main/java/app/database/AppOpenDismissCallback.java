package app.database;

import android.util.Log;

/**
 * Attached by AppOpenLoadCallback. a() requests a replacement ad, then starts the intent AdManager
 * stored before showing.
 */
public class AppOpenDismissCallback extends c.g.b.b.a.l {
    public final AppOpenLoadCallback loadCallback;

    public AppOpenDismissCallback(final AppOpenLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void a() {
        AdManager.loadRewardedAd(loadCallback.adManager);
        // pendingIntent is null when no launch was put off until an ad closed.
        if (loadCallback.adManager.pendingIntent != null) {
            loadCallback.adManager.context.startActivity(loadCallback.adManager.pendingIntent);
        }
        Log.d("TAG", "The ad was dismissed.");
    }

    @Override
    public void c() {
        Log.d("TAG", "The ad was shown.");
    }
}
