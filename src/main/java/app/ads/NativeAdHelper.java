/*
 * Loads a Facebook Audience Network native ad, renders it into the current activity's layout, and
 * stores the ad and its views in static fields that later calls overwrite. It also reads and
 * writes typed values in one private SharedPreferences file named ConnectPreferences, and converts
 * WorkManager enums to and from plain ints. loadNativeAd creates and loads the ad and schedules a
 * NativeAdShowTask on the main thread; inflateAdView fills the placeholder views from an ad that
 * has data. The setters commit on the calling thread, so each write reaches disk before the method
 * returns.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.database.AdIds;
import app.database.NativeAdLoadListener;
import app.database.NativeAdShowTask;

import com.VB14.DCV.VC14.DV41.R;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import androidx.work.BackoffPolicy;
import androidx.work.ContentUriTriggers;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public final class NativeAdHelper {
    public static com.google.android.gms.ads.nativead.NativeAd adHolder;
    /**
     * Replaced by each loadNativeAd call; an earlier ad is no longer referenced from here once a
     * new one is created.
     */
    public static NativeAd nativeAd;
    /**
     * Reassigned on every inflateAdView call to the activity's placeholder layout.
     */
    public static NativeAdLayout adContainer;
    public static LinearLayout adView;


    /**
     * Reads a stream laid out as an int count followed by that many (UTF URI string, boolean
     * descendants flag) pairs. For example, count 2 yields two triggers added in stream order.
     * Null input gives an empty ContentUriTriggers rather than null.
     */
    public static ContentUriTriggers deserializeTriggers(byte[] triggers) {
        ContentUriTriggers result = new ContentUriTriggers();
        if (triggers == null) {
            return result;
        }
        ByteArrayInputStream bis = new ByteArrayInputStream(triggers);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bis);
            int size = ois.readInt();
            // Post-decrement runs the body exactly size times; a zero or negative count adds
            // nothing.
            while (size-- > 0) {
                Uri uri = Uri.parse(ois.readUTF());
                boolean isTriggerForDescendants = ois.readBoolean();
                result.add(uri, isTriggerForDescendants);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // ois stays null when the ObjectInputStream constructor itself fails on a bad stream
            // header, so only the byte stream is closed then.
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /*============== ADS ==================*/
    /* Load native ad */
    public static void loadNativeAd(Activity activity) {
        nativeAd = new NativeAd(activity, AdIds.nativeAdPlacementId);
        NativeAdLoadListener nativeAdLoadListener = new NativeAdLoadListener(activity);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdLoadListener).build());
        // 900000 ms is 15 minutes; the task is posted whether or not the load succeeds, and the
        // handler keeps the activity referenced until it runs.
        new Handler(Looper.getMainLooper()).postDelayed(new NativeAdShowTask(activity), 900000);
    }

    /**
     * Returns 0 when the key is absent; the getters differ only in their default value and whether
     * they log.
     */
    public static int getIntPref(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences prefs = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    /**
     * Absent keys read as 50.
     */
    public static int getPercentPref(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences prefs = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getInt(key, 50);
    }

    /**
     * Absent keys read as the string "0:1:5"; callers must parse it themselves.
     */
    public static String getRangePref(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences prefs = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getString(key, "0:1:5");
    }

    public static int getFlagPref(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences prefs = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    /**
     * Unlike the other getters this does not log, and an absent key reads as "0".
     */
    public static String getStringPref(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getString(key, "0");
    }

    /**
     * Absent keys read as 5.
     */
    public static int getLevelPref(Context context, String key) {
        Log.e("Utils1", "Get:" + key);
        SharedPreferences prefs = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE);
        return prefs.getInt(key, 5);
    }

    /* Inflating native ad into native ad view */
    public static void inflateAdView(NativeAd ad, Activity activity) {
        // Unregistering first releases views registered by an earlier call before the same ad is
        // registered against the new view below.
        ad.unregisterView();
        // Inflate Native Ad into Container
        adContainer = (NativeAdLayout) activity.findViewById(R.id.fl_adplaceholder);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is false, so the view gets the container's layout params but is attached
        // only by the explicit addView below, which replaces the view of an earlier call.
        adView = (LinearLayout) inflater.inflate(R.layout.fb_native, adContainer, false);

        adContainer.removeAllViews();
        adContainer.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, ad, adContainer);
        // Clearing first keeps repeated calls from stacking several AdOptionsView instances.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space so the layout does not shift when
        // the ad lacks a call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Create a list of clickable views
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Maps 0 to EXPONENTIAL and 1 to LINEAR; any other value throws, so stored codes must stay
     * within 0 and 1.
     */
    public static BackoffPolicy toBackoffPolicy(int i) {
        if (i == 0) {
            return BackoffPolicy.EXPONENTIAL;
        } else if (i == 1) {
            return BackoffPolicy.LINEAR;
        } else {
            throw new IllegalArgumentException(
                    "Could not convert " + i + " to BackoffPolicy");
        }
    }

    /**
     * Maps 0 to 4 in declaration order, e.g. 2 gives UNMETERED and 4 gives METERED; anything else
     * throws.
     */
    public static NetworkType toNetworkType(int i) {
        if (i == 0) {
            return NetworkType.NOT_REQUIRED;
        } else if (i == 1) {
            return NetworkType.CONNECTED;
        } else if (i == 2) {
            return NetworkType.UNMETERED;
        } else if (i == 3) {
            return NetworkType.NOT_ROAMING;
        } else if (i == 4) {
            return NetworkType.METERED;
        } else {
            throw new IllegalArgumentException(
                    "Could not convert " + i + " to NetworkType");
        }
    }

    /**
     * Inverse of stateToInt: FAILED becomes 3 there and 3 becomes FAILED here, so the two tables
     * must change together.
     */
    public static WorkInfo.State toWorkState(int i) {
        if (i == 0) {
            return WorkInfo.State.ENQUEUED;
        } else if (i == 1) {
            return WorkInfo.State.RUNNING;
        } else if (i == 2) {
            return WorkInfo.State.SUCCEEDED;
        } else if (i == 3) {
            return WorkInfo.State.FAILED;
        } else if (i == 4) {
            return WorkInfo.State.BLOCKED;
        } else if (i == 5) {
            return WorkInfo.State.CANCELLED;
        } else {
            throw new IllegalArgumentException("Could not convert " + i + " to State");
        }
    }

    /**
     * commit writes synchronously and returns a success flag that is discarded here; calling it on
     * the main thread blocks on disk I/O.
     */
    public static void saveIntPref(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Same behavior as saveIntPref; the name alone does not change the stored type or file.
     */
    public static void saveCountPref(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * The message argument is used as the preference key.
     */
    public static void saveDelayPref(Context context, String message, int value) {
        Log.e("Utils1", "Saving:" + message + ":" + value);
        SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit();
        editor.putInt(message, value);
        editor.commit();
    }

    public static void saveRetryPref(Context context, String message, int value) {
        Log.e("Utils1", "Saving:" + message + ":" + value);
        SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit();
        editor.putInt(message, value);
        editor.commit();
    }

    /**
     * Logs the full value at error level, so stored strings appear in the device log.
     */
    public static void saveStringPref(Context context, String key, String value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void saveTimePref(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Identical to saveStringPref except nothing is logged.
     */
    public static void saveStringPrefQuiet(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void saveLimitPref(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Stored as an int, matching getFlagPref, which reads it back with a default of 0.
     */
    public static void saveFlagPref(Context context, String key, int value) {
        Log.e("Utils1", "Saving:" + key + ":" + value);
        SharedPreferences.Editor editor = context.getSharedPreferences("ConnectPreferences", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Switching on a null state throws NullPointerException before any case is checked.
     */
    public static int stateToInt(WorkInfo.State state) {
        switch (state) {
            case ENQUEUED:
                return 0;
            case RUNNING:
                return 1;
            case SUCCEEDED:
                return 2;
            case FAILED:
                return 3;
            case BLOCKED:
                return 4;
            case CANCELLED:
                return 5;
            // Only reached for a State constant outside the six listed here, which then cannot be
            // stored as an int.
            default:
                throw new IllegalArgumentException(
                        "Could not convert " + state + " to int");
        }
    }
}
