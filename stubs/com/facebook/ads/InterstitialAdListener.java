/* Stand-in for the Facebook Audience Network SDK: a network that never fills; written for this project, not the vendor's code. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
