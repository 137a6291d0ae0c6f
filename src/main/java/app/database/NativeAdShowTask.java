/*
 * Runnable that inflates NativeAdHelper.nativeAd into the activity only when that ad is non-null,
 * loaded and not invalidated, and otherwise does nothing.
 */
package app.database;

import android.app.Activity;

import app.ads.NativeAdHelper;

import com.facebook.ads.NativeAdBase;

public final class NativeAdShowTask implements Runnable {

    public final Activity activity;

    public NativeAdShowTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NativeAdBase nativeAd = NativeAdHelper.nativeAd;
        if (nativeAd == null || !nativeAd.isAdLoaded() || NativeAdHelper.nativeAd.isAdInvalidated()) return;
        NativeAdHelper.inflateAdView(NativeAdHelper.nativeAd, activity);
    }
}
