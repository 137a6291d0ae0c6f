/*
 * Runnable that shows the shared Facebook native ad in the given activity only when the ad exists,
 * has loaded and has not been invalidated; otherwise it does nothing.
 */
package app.listeners;

import android.app.Activity;

import com.VB14.DCV.VC14.DV41.Activity.Activity_Start_NOP;

public final class NativeAdShowRunnable implements Runnable {
    public final Activity activity;

    public NativeAdShowRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        if (null != Activity_Start_NOP.fbNativeAd && Activity_Start_NOP.fbNativeAd.isAdLoaded()) {
            if (Activity_Start_NOP.fbNativeAd.isAdInvalidated()) {
                return;
            }
            Activity_Start_NOP.showNativeAd(Activity_Start_NOP.fbNativeAd, activity);
        }
    }
}
