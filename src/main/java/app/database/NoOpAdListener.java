/*
 * AdMob listener with an empty load-failure callback, so a failed Google native load started by
 * NativeAdLoadListener ends quietly.
 */
package app.database;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NoOpAdListener extends AdListener {

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) { }

}
