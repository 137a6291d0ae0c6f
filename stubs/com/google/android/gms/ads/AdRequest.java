/* Stand-in for the Google Mobile Ads SDK: a network that never fills; written for this project, not the vendor's code. */
package com.google.android.gms.ads;

public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
