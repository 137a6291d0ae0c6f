/* Stand-in for the Google Mobile Ads SDK: a network that never fills; written for this project, not the vendor's code. */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
