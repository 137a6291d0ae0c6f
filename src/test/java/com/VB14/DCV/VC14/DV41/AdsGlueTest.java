/*
 * Robolectric tests of the ad code when every network request ends in "No fill". They cover the
 * banner fallback chain, the interstitial chain, native ads on a screen and in the exit dialog,
 * and the app-open manager. Each test checks that the next fallback ran, or that the user's
 * navigation still happens with no ad. Some tests also build filled ads by hand to check that an
 * ad is not shown twice, or is not shown again once spent.
 */
package com.VB14.DCV.VC14.DV41;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.VB14.DCV.VC14.DV41.Activity.Activity_Second_NOP;
import com.VB14.DCV.VC14.DV41.Activity.Activity_Start_NOP;
import com.VB14.DCV.VC14.DV41.Activity.Splash;
import com.VB14.DCV.VC14.DV41.Activity.Web_View;
import com.VB14.DCV.VC14.DV41.Ad.AppOpenManager;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.function.Consumer;

import app.ads.NativeAdHelper;
import app.database.AdManager;
import app.database.AppOpenLoadCallback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The ad glue over stand-in networks that never fill, so each fallback runs. */
@RunWith(RobolectricTestRunner.class)
public class AdsGlueTest {
    /**
     * Read through shadowOf to see which activities were started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs only the tasks due now. Delayed tasks, such as the 15-minute native-ad task, need
     * idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lines logged under a tag with the given text. */
    private static long logged(String tag, String text) {
        // Counts exact matches of the whole message, so a change to the log text breaks these
        // counts.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(text)).count();
    }

    /**
     * setup() takes the activity through create, start and resume, as when it is first shown.
     */
    private Activity_Start_NOP start() {
        return Robolectric.buildActivity(Activity_Start_NOP.class).setup().get();
    }

    @Test
    public void bannerChainAddsBothFacebookBannersThenAdMob() {
        // The ad views are added in the order the chain tries them: two Facebook banners, then
        // AdMob.
        RelativeLayout banner = start().findViewById(R.id.adMobView11);
        idle();
        assertEquals(3, banner.getChildCount());
        assertEquals(com.facebook.ads.AdView.class, banner.getChildAt(0).getClass());
        assertEquals(com.facebook.ads.AdView.class, banner.getChildAt(1).getClass());
        assertEquals(com.google.android.gms.ads.AdView.class, banner.getChildAt(2).getClass());
    }

    @Test
    public void interstitialChainFallsThroughAndStillLaunches() {
        Activity_Start_NOP a = start();
        idle();
        // adNavigator is the activity's AdManager, which showAdThenLaunch goes through.
        AdManager ads = a.adNavigator;
        assertNotNull(ads.secondaryInterstitial);
        assertNotNull(ads.tertiaryInterstitial);
        // No rewarded ad exists when the interstitials are not filled.
        assertNull(ads.rewardedAd);
        ads.showAdThenLaunch(new Intent(a, Web_View.class));
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(Web_View.class.getName(), launched.getComponent().getClassName());
        // The flag is tested with a bit mask because the intent may carry other flags as well.
        assertTrue((launched.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void screenNativeAdFailureFallsToGoogleLoader() {
        Activity_Second_NOP a = Robolectric.buildActivity(Activity_Second_NOP.class).setup().get();
        idle();
        // Logged at the end of the Facebook error handler, after the Google request went out.
        assertEquals(1, logged("Ads", "Native ad failed to load: No fill"));
        // The Google fallback filled nothing either.
        assertNull(NativeAdHelper.adHolder);
        // The 15-minute show task finds no loaded ad and leaves the placeholder empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.fl_adplaceholder)).getChildCount());

        // A loaded ad shown twice on the same screen leaves one ad view.
        NativeAd ad = new NativeAd(a, "placement");
        NativeAdHelper.inflateAdView(ad, a);
        // The second call replaces the ad view rather than adding another one, as the count below
        // shows.
        NativeAdHelper.inflateAdView(ad, a);
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    @Test
    public void exitDialogNativeAdFailureFallsToGoogleLoader() {
        Activity_Start_NOP a = start();
        idle();
        // Nothing is requested at startup; the exit dialog's native request starts only on back
        // press.
        assertEquals(0, logged("Ads", "Native ad failed to load: No fill"));
        a.onBackPressed();
        idle();
        assertEquals(1, logged("Ads", "Native ad failed to load: No fill"));
        assertNull(Activity_Start_NOP.admobNativeAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        // The exit dialog is still open after the delayed task has run.
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(0, ((ViewGroup) exit.findViewById(R.id.fl_adplaceholder)).getChildCount());

        // Shown by the load and again by the 15-minute task: one ad view in the dialog.
        NativeAd ad = new NativeAd(a, "placement");
        Activity_Start_NOP.showNativeAd(ad, a);
        Activity_Start_NOP.showNativeAd(ad, a);
        assertEquals(1, ((ViewGroup) exit.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    @Test
    public void aClosedGoogleAdIsNotShownAgainAndOneThatCannotShowStillLaunches() {
        Activity_Start_NOP a = start();
        idle();
        // Keeps the next assertions from reading the wrong launch.
        shadowOf(app).clearNextStartedActivities(); // the permission request
        AdManager ads = a.adNavigator;
        // A one-element array, so the anonymous ad class can bump the show count.
        int[] shows = {0};
        // Filled ads, as a network that fills hands them in: the first is shown and closed, the
        // second cannot be shown.
        new AppOpenLoadCallback(ads).onAdLoaded(filledAd(shows, c -> c.onAdDismissedFullScreenContent()));
        ads.showAdThenLaunch(new Intent(a, Web_View.class));
        assertEquals(Web_View.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ads.showAdThenLaunch(new Intent(a, Web_View.class)); // before a replacement has loaded
        // Still 1: the dismissed ad was dropped, so the second launch went ahead without showing
        // it again.
        assertEquals(1, shows[0]);
        assertEquals(Web_View.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        new AppOpenLoadCallback(ads).onAdLoaded(filledAd(shows, c -> c.onAdFailedToShowFullScreenContent(new AdError(1, "spent", "test"))));
        ads.showAdThenLaunch(new Intent(a, Web_View.class));
        // The second ad was shown once, failed, and the launch still happened.
        assertEquals(2, shows[0]);
        assertEquals(Web_View.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * An InterstitialAd that keeps the callback the code under test sets. On show it counts the
     * call and hands that callback to onShow, which reports a dismissal or a failure, as a filled
     * ad would.
     */
    private static InterstitialAd filledAd(int[] shows, Consumer<FullScreenContentCallback> onShow) {
        return new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                shows[0]++;
                onShow.accept(callback);
            }
        };
    }

    @Test
    public void appOpenAdStaysNullOnNoFillAndShowAsksAgain() {
        // Splash's onCreate has already called loadAd.
        AppOpenManager manager = Robolectric.buildActivity(Splash.class).setup().get().appOpenManager;
        idle();
        assertNull(manager.appOpenAd);
        String failed = "App open ad failed to load: No fill.";
        // The trailing dot is part of the error message from the load, added after the log prefix.
        assertEquals(1, logged("AppOpenManager", failed));
        manager.showAdIfAvailable();
        idle();
        // With no ad held, showAdIfAvailable calls loadAd instead. That load fails too, so the log
        // count rises to 2.
        assertNull(manager.appOpenAd);
        assertEquals(2, logged("AppOpenManager", failed));
    }
}
