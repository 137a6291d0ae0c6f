/*
 * Full-screen callback for an AppOpenManager ad. The static AppOpenManager.isAdShowing flag is set
 * when the ad appears and cleared on dismissal. On dismissal the spent appOpenAd is also dropped
 * and loadAd is asked for a new one, while a failure to show changes nothing.
 */
package app.database;

import com.VB14.DCV.VC14.DV41.Ad.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAdCallback extends FullScreenContentCallback {

    public final AppOpenManager appOpenManager;

    public AppOpenAdCallback(final AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        appOpenManager.appOpenAd = null;
        AppOpenManager.isAdShowing = false;
        appOpenManager.loadAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isAdShowing = true;
    }
}
