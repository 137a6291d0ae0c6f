/* Stand-in for the Google Mobile Ads SDK: a network that never fills; written for this project, not the vendor's code. */
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void logSetupFailure(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void logLoadFailure(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
