/* Stand-in for the Google Mobile Ads SDK: a network that never fills; written for this project, not the vendor's code. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdRequestParcelFactory {
    public static final AdRequestParcelFactory INSTANCE = new AdRequestParcelFactory();

    private AdRequestParcelFactory() {
    }

    /** Nothing crosses a process here, so the request data is its own parcel. */
    public AdRequestData createParcel(Context context, AdRequestData request) {
        return request;
    }
}
