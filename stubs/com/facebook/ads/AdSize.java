/* Stand-in for the Facebook Audience Network SDK: a network that never fills; written for this project, not the vendor's code. */
package com.facebook.ads;

public class AdSize {
    /** Full width, 50dp high. */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
