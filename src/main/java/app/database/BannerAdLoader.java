/*
 * Fills a RelativeLayout container with a banner through a three-step chain: a com.facebook.ads
 * banner for fbBannerId, then on its error a second one for fbBannerFallbackId, then on that error
 * an AdMob banner. Each step adds its view to the container next to the views already there. When
 * fbBannerId is empty the container is cleared and AdMob is used straight away. An empty AdMob id
 * ends the chain with no banner. A container that is not a RelativeLayout makes the casts throw.
 */
package app.database;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class BannerAdLoader {

    public Context context;
    public View container;

    public BannerAdLoader(Context context, View container) {
        this.context = context;
        this.container = container;
    }

    /**
     * Holds the AdMob banner from the most recent AdMob step and stays null as long as no AdMob
     * step has run.
     */
    public com.google.android.gms.ads.AdView adView;

    public void loadBanner() {
        // A non-empty com.facebook.ads id takes precedence; AdMob is reached here only when that
        // id is empty, and otherwise only after two com.facebook.ads errors.
        if (!AdIds.fbBannerId.isEmpty()) {
            AdView fbBannerAdView = new AdView(context, AdIds.fbBannerId, AdSize.BANNER_HEIGHT_50);

            ((RelativeLayout) container).addView(fbBannerAdView);

            AdListener AdListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // The failed view is not removed, so the fallback banner is added alongside it
                    // in the same container.
                    Log.e("TAG", "onError: fb banner" + adError);
                    AdView fbBannerAdViewFallback =
                            new AdView(context, AdIds.fbBannerFallbackId, AdSize.BANNER_HEIGHT_50);

                    ((RelativeLayout) container).addView(fbBannerAdViewFallback);

                    AdListener fbBannerFallbackListener = new AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Only the fallback banner's error leads to AdMob; the AdMob load gets
                            // no listener, so its result is not handled here.
                            if (!AdIds.adMobBannerId.isEmpty()) {
                                adView = new com.google.android.gms.ads.AdView(context);
                                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                                adView.setAdUnitId(AdIds.adMobBannerId);

                                ((RelativeLayout) container).addView(adView);

                                AdRequest.Builder builder = new AdRequest.Builder();
                                adView.loadAd(builder.build());
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // no-op
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // no-op
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // no-op
                        }
                    };

                    fbBannerAdViewFallback.loadAd(fbBannerAdViewFallback.buildLoadAdConfig().withAdListener(fbBannerFallbackListener).build());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // no-op
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // no-op
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // no-op
                }
            };
            // The load runs asynchronously, and the nested listeners above fire later from its
            // callbacks.
            fbBannerAdView.loadAd(fbBannerAdView.buildLoadAdConfig().withAdListener(AdListener).build());
        } else if (!AdIds.adMobBannerId.isEmpty()) {
            ((RelativeLayout) container).removeAllViews();

            adView = new com.google.android.gms.ads.AdView(context);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(AdIds.adMobBannerId);

            ((RelativeLayout) container).addView(adView);

            AdRequest.Builder builder = new AdRequest.Builder();
            adView.loadAd(builder.build());
        }
    }
}
