package app.listeners;

import android.app.Activity;

import com.VB14.DCV.VC14.DV41.Activity.Activity_Start_NOP;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Google native ad listener used by the exit dialog's fallback. A loaded ad is kept in
 * Activity_Start_NOP.admobNativeAd.
 */
public class GoogleNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;

    public GoogleNativeAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Static, so a later load replaces this ad, and it outlives the exit dialog's activity.
        Activity_Start_NOP.admobNativeAd = nativeAd;
    }
}
