/* Stand-in for the Google Mobile Ads SDK: a network that never fills; written for this project, not the vendor's code. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.AdLoaderService;
import com.google.android.gms.internal.ads.AdRequestParcelFactory;

/** Holds what a native load needs; callers load through loaderService. */
public class AdLoader {
    public final Context context;
    public final AdLoaderService loaderService;
    public final AdRequestParcelFactory requestFactory;

    public AdLoader(Context context, AdLoaderService loaderService, AdRequestParcelFactory requestFactory) {
        this.context = context;
        this.loaderService = loaderService;
        this.requestFactory = requestFactory;
    }
}
