/*
 * Google ad listener; only the load-failure callback is overridden, and its body is empty.
 */
package app.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ignores failed ad loads.
 */
public final class AdLoadCallback extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

    }
}
