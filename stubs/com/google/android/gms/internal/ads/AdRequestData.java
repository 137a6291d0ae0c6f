/* Stand-in for the Google Mobile Ads SDK: a network that never fills; written for this project, not the vendor's code. */
package com.google.android.gms.internal.ads;

public final class AdRequestData {
    final AdRequestParams params;

    public AdRequestData(AdRequestParams params) {
        this.params = params;
    }
}
