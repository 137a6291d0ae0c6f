/* Stand-in for the Google Mobile Ads SDK: a network that never fills; written for this project, not the vendor's code. */
package com.google.android.gms.internal.ads;

public final class AdClientHolder {
    public static final AdClientHolder instance = new AdClientHolder();

    public final AdClientFactory clientFactory = new AdClientFactory();

    private AdClientHolder() {
    }
}
