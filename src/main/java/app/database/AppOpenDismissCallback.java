package app.database;

import android.util.Log;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Attached by AppOpenLoadCallback. a() requests a replacement ad, then starts the intent AdManager
 * stored before showing.
 */
public class AppOpenDismissCallback extends FullScreenContentCallback {
    public final AppOpenLoadCallback loadCallback;

    public AppOpenDismissCallback(final AppOpenLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The shown ad is spent: until the replacement loads, showAdThenLaunch starts the intent
        // directly.
        loadCallback.adManager.rewardedAd = null;
        AdManager.loadRewardedAd(loadCallback.adManager);
        // pendingIntent is null when no launch was put off until an ad closed.
        if (loadCallback.adManager.pendingIntent != null) {
            loadCallback.adManager.context.startActivity(loadCallback.adManager.pendingIntent);
        }
        Log.d("TAG", "The ad was dismissed.");
    }

    /**
     * An ad that cannot be shown is handled as one closed at once, so the intent still starts.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("TAG", "The ad failed to show: " + adError.getMessage());
        onAdDismissedFullScreenContent();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
