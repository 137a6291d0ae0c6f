package app.database;

import android.app.Activity;

import app.ads.NativeAdHelper;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Google native ad listener used by NativeAdLoadListener's fallback. A loaded ad is kept in
 * NativeAdHelper.adHolder.
 */
public class GoogleNativeAdCallback implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;

    public GoogleNativeAdCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // A static slot: each load overwrites the last ad, and the ad outlives this listener and
        // its activity.
        NativeAdHelper.adHolder = nativeAd;
    }
}
