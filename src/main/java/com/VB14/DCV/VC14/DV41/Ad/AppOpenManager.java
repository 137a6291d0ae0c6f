package com.VB14.DCV.VC14.DV41.Ad;

import android.app.Activity;
import android.util.Log;

import app.database.AdIds;
import app.database.AppOpenAdCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads one Google app-open ad and shows it over the activity it was created with.
 * AppOpenAdCallback clears appOpenAd and isAdShowing once the ad is closed, then loads the next.
 */
public class AppOpenManager {
    /**
     * Static, so an ad showing from any manager blocks every manager's show.
     */
    public static boolean isAdShowing = false;

    public final Activity activity;
    public AppOpenAd appOpenAd;

    public AppOpenManager(Activity activity) {
        this.activity = activity;
    }

    public void loadAd() {
        // Portrait only. Loading is asynchronous, so appOpenAd stays null until onAdLoaded runs.
        AppOpenAd.load(activity, AdIds.appOpenAdUnitId, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // appOpenAd is left as it was; a later showAdIfAvailable call asks again.
                Log.d("AppOpenManager", "App open ad failed to load: " + loadAdError.getMessage());
            }
        });
    }

    /**
     * Shows the held ad unless one is already on screen; with no ad held it asks for one instead.
     */
    public void showAdIfAvailable() {
        if (!isAdShowing && appOpenAd != null) {
            // A new callback for each show, tied to this manager so that closing clears this
            // manager's ad.
            appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
            appOpenAd.show(activity);
        } else {
            loadAd();
        }
    }
}
