package app.database;

import android.util.Log;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Same steps as AppOpenDismissCallback, but attached to ads loaded through
 * AppOpenLoadFailCallback, so every shown ad gets replaced.
 */
public class AppOpenDismissCallback2 extends FullScreenContentCallback {
    public final AppOpenLoadFailCallback loadCallback;

    public AppOpenDismissCallback2(final AppOpenLoadFailCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The shown ad is spent: until the replacement loads, showAdThenLaunch starts the intent
        // directly.
        loadCallback.adManager.rewardedAd = null;
        AdManager.loadRewardedAd(loadCallback.adManager);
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
