/* Stand-in for the Google Mobile Ads SDK: a network that never fills; written for this project, not the vendor's code. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdLoaderBuilderCreator {

    public AdLoaderBuilderCreator(AdClientFactory clientFactory, Context context, String adUnitId, MediationAdapterCreator adapterCreator) {
    }

    public AdLoaderBuilderService create(Context context, boolean mediationEnabled) {
        return new AdLoaderBuilderService();
    }
}
