/* Stand-in for the Facebook Audience Network SDK: a network that never fills; written for this project, not the vendor's code. */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
