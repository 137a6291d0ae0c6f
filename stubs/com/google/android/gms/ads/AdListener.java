/* Stand-in for the Google Mobile Ads SDK: a network that never fills; written for this project, not the vendor's code. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
