/*
 * Runs a chain of interstitial ads in front of activity launches. The constructor starts loading a
 * Google interstitial and a primary com.facebook.ads interstitial. When an earlier
 * com.facebook.ads ad fails to load, its listener fills the secondary slot, and the secondary's
 * listener fills the tertiary slot. showAdThenLaunch saves the intent in pendingIntent and shows
 * the first ready ad in the order primary, secondary, tertiary, Google. That ad's dismiss callback
 * then starts the intent; if no ad is ready, the intent starts at once.
 */
package app.database;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

public class AdManager {
    public final Context context;
    public InterstitialAd primaryInterstitial;
    public InterstitialAd secondaryInterstitial;
    public InterstitialAd tertiaryInterstitial;
    public com.google.android.gms.ads.interstitial.InterstitialAd rewardedAd;
    public Intent pendingIntent;

    public AdManager(Context context) {
        this.context = context;
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, AdIds.appOpenAdUnitId, new AdRequest.Builder().build(), new AppOpenLoadCallback(this));

        primaryInterstitial = new InterstitialAd(context, AdIds.primaryInterstitialId);
        // Load an ad.
        primaryInterstitial.loadAd(primaryInterstitial.buildLoadAdConfig().withAdListener(new PrimaryInterstitialListener(this, context)).build());
    }

    /**
     * Reloads the Google slot through AppOpenLoadFailCallback, which does not retry on failure, so
     * a failed reload leaves rewardedAd null.
     */
    public static void loadRewardedAd(AdManager adManager) {
        com.google.android.gms.ads.interstitial.InterstitialAd.load(adManager.context, AdIds.appOpenAdUnitId, new AdRequest.Builder().build(), new AppOpenLoadFailCallback(adManager));
    }

    public void showAdThenLaunch(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingIntent = intent;
        // The cast throws ClassCastException whenever context is not an Activity, even on paths
        // that never use the activity.
        Activity activity = (Activity) context;
        if (primaryInterstitial != null && primaryInterstitial.isAdLoaded()) {
            primaryInterstitial.show();
        } else if (secondaryInterstitial != null && secondaryInterstitial.isAdLoaded()) {
            secondaryInterstitial.show();
        } else if (tertiaryInterstitial != null && tertiaryInterstitial.isAdLoaded()) {
            tertiaryInterstitial.show();
        } else if (rewardedAd != null) {
            rewardedAd.show(activity);
        } else
            context.startActivity(intent);
    }
}
