/*
 * Runs the app's start screen: onCreate sets the bar colors, starts a banner load, asks for the
 * two storage permissions and routes the four buttons to onClick. onClick either hands the next
 * screen to AdManager or builds an intent for the privacy page, the web store page or a share
 * chooser, which one shared startActivity call then opens. Back builds a full-screen exit dialog
 * held in a static field and starts a native ad load. The load's listener later calls the static
 * showNativeAd, which fills that dialog's placeholder, so showNativeAd depends on onBackPressed
 * having run first. Permission results come back through onRequestPermissionsResult, which may
 * request again under code 2000.
 */
package com.VB14.DCV.VC14.DV41.Activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.listeners.NativeAdShowRunnable;
import app.listeners.NativeAdLoadListener;
import app.database.AdIds;
import app.database.AdManager;
import app.database.BannerAdLoader;

import com.VB14.DCV.VC14.DV41.R;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Start screen: the start button goes on through AdManager, the other buttons open the privacy
 * page, the store listing or a share sheet, and back asks before leaving.
 */
public class Activity_Start_NOP extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static so the static showNativeAd, reached from the ad listener, can find the dialog; each
     * back press replaces it.
     */
    public static Dialog exitDialog;
    public static com.google.android.gms.ads.nativead.NativeAd admobNativeAd;
    /**
     * Replaced on every back press, so it holds only the most recent native ad load.
     */
    public static NativeAd fbNativeAd;
    /**
     * This field and the next are rewritten on every showNativeAd call: the placeholder in the
     * exit dialog and the ad view inflated into it.
     */
    public static NativeAdLayout nativeAdLayout;
    public static LinearLayout nativeAdView;
    public LinearLayout rateLayout;


    public LinearLayout shareLayout;
    public LinearLayout privacyLayout;
    public TextView startButton;
    /**
     * Created in onCreate; the start button's click path calls it, so clicks rely on onCreate
     * having run.
     */
    public AdManager adNavigator;


    /**
     * Does not call super, so back never closes the screen directly: each press builds a new exit
     * dialog, and only its Yes button finishes the activity.
     */
    @Override
    @SuppressLint({"ShowToast"})
    public void onBackPressed() {
        exitDialog = new Dialog(this, R.style.fulldialog);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Because the dialog is not cancelable, the back key does not dismiss it either; the user
        // must choose No or Yes.
        exitDialog.setCancelable(false);
        exitDialog.setContentView(R.layout.exit_dia_nop);
        exitDialog.setCanceledOnTouchOutside(false);

        // The ad load finishes asynchronously in NativeAdLoadListener; showNativeAd then reads
        // exitDialog, which must already be set, as it is above.
        fbNativeAd = new NativeAd(this, AdIds.nativeAdPlacementId);
        NativeAd nativeAd = fbNativeAd;
        NativeAdLoadListener adListener = new NativeAdLoadListener(this);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(adListener).build());
        // 900000 ms is 15 minutes; the runnable is posted on the main looper whether or not the ad
        // load succeeds.
        new Handler(Looper.getMainLooper()).postDelayed(new NativeAdShowRunnable(this), 900000);
        exitDialog.findViewById(R.id.ivNo).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        exitDialog.findViewById(R.id.ivYes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The dialog is dismissed before finish() so it is not left attached to an
                // activity that is finishing.
                exitDialog.dismiss();
                finish();
            }
        });
        exitDialog.show();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // This case returns early because AdManager starts the next screen itself; the
            // shared startActivity at the end is only for the cases that break.
            case R.id.icon_start:
                view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_zoom));
                Intent intent1 = new Intent(Activity_Start_NOP.this, Activity_Second_NOP.class);
                adNavigator.showAdThenLaunch(intent1);
                return;
            case R.id.pp:
                view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_zoom));
                intent = new Intent(Activity_Start_NOP.this, Web_View.class);
                break;
            case R.id.rate:
                view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_zoom));
                try {
                    // If an installed app handles the market: URI, it opens and the method
                    // returns; otherwise ActivityNotFoundException drops to the web store URL,
                    // opened by the shared call.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
                    return;
                } catch (ActivityNotFoundException unused) {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    break;
                }
            case R.id.share:
                view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.click_zoom));
                // The logo is decoded and written as a PNG to image.png in the external cache,
                // overwriting the previous copy on every share tap.
                Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                File file = new File(getExternalCacheDir() + "/image.png");
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    decodeResource.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (Exception e) {
                    // A failed write is rethrown unchecked, so the tap ends in an exception
                    // instead of a share without the image.
                    throw new RuntimeException(e);
                }
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("image/*");
                intent2.putExtra("android.intent.extra.TEXT", "Download Latest Hd Video Player app for entertainment and share with your friend  https://play.google.com/store/apps/details?id=" + getPackageName());
                // From API 23 the file goes out as a content URI from FileProvider under the
                // authority "<package>.provider", and getUriForFile throws if no such provider
                // covers the file; older versions get a plain file URI.
                intent2.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file) : Uri.fromFile(file));
                // The chooser wraps the send intent, so the user picks the target app each time.
                intent = Intent.createChooser(intent2, "Share Image using");
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.start_activity_nop);


        getWindow().setNavigationBarColor(getResources().getColor(R.color.bottom));
        getWindow().setStatusBarColor(getResources().getColor(R.color.status));

        // The banner load starts here; AdManager is created next, before any click listener is
        // set.
        new BannerAdLoader(this, findViewById(R.id.adMobView11)).loadBanner();
        adNavigator = new AdManager(this);
        startButton = (TextView) findViewById(R.id.icon_start);
        rateLayout = (LinearLayout) findViewById(R.id.rate);
        shareLayout = (LinearLayout) findViewById(R.id.share);
        privacyLayout = (LinearLayout) findViewById(R.id.pp);
        // The request is made when either of the two is missing, with request code 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 10);
        }
        (startButton = (TextView) findViewById(R.id.icon_start)).setOnClickListener(this);
        (rateLayout = (LinearLayout) findViewById(R.id.rate)).setOnClickListener(this);
        (shareLayout = (LinearLayout) findViewById(R.id.share)).setOnClickListener(this);
        (privacyLayout = (LinearLayout) findViewById(R.id.pp)).setOnClickListener(this);
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Code 10 is the first request from onCreate, and 2000 is the re-request made from the
        // dialog below.
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Only codes 4, 10 (the request from onCreate) and 2000 are handled; any other code
        // returns with no action.
        if (i != 4) {
            if (i != 2000 && i != 10) {
                return;
            }
            // Both entries start at 0, which equals PERMISSION_GRANTED, so a permission absent
            // from strArr counts as granted: a code 2000 request for READ alone that is granted
            // leaves WRITE at 0 and returns at the check below.
            HashMap<String, Integer> hashMap = new HashMap<>();
            hashMap.put("android.permission.WRITE_EXTERNAL_STORAGE", 0);
            hashMap.put("android.permission.READ_EXTERNAL_STORAGE", 0);
            // An empty result array, as when the request is interrupted, skips all handling.
            if (iArr.length > 0) {
                // strArr and iArr are parallel, so each reported permission overwrites its
                // default.
                for (int i2 = 0; i2 < strArr.length; i2++) {
                    hashMap.put(strArr[i2], iArr[i2]);
                }
                if (hashMap.get("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && hashMap.get("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Both permissions were denied permanently: only the system settings can grant them now.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                    Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The OK and Cancel buttons share one listener, and it acts only on OK.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancel shares this listener and does nothing.
                        if (i == DialogInterface.BUTTON_POSITIVE) {
                            // Both permissions are checked again when OK is tapped, because their
                            // state may have changed while the dialog was open.
                            int writeState = ContextCompat.checkSelfPermission(Activity_Start_NOP.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                            int readState = ContextCompat.checkSelfPermission(Activity_Start_NOP.this, "android.permission.READ_EXTERNAL_STORAGE");
                            ArrayList<String> missing = new ArrayList<>();
                            if (writeState != PackageManager.PERMISSION_GRANTED) {
                                missing.add("android.permission.WRITE_EXTERNAL_STORAGE");
                            }
                            if (readState != PackageManager.PERMISSION_GRANTED) {
                                missing.add("android.permission.READ_EXTERNAL_STORAGE");
                            }
                            if (!missing.isEmpty()) {
                                // Only the missing permissions are asked for. The result returns
                                // here under code 2000 and repeats this cycle until both are
                                // granted or permanently denied.
                                ActivityCompat.requestPermissions(Activity_Start_NOP.this, missing.toArray(new String[missing.size()]), 2000);
                            }
                        }
                    }
                };
                new AlertDialog.Builder(this).setMessage("Permission required for this app").setPositiveButton("OK", listener).setNegativeButton("Cancel", listener).create().show();
            }
        } else if (iArr[0] != PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
        }
    }

    /**
     * Fills the exit dialog's ad slot from a loaded native ad, reading the static exitDialog. The
     * activity serves only to inflate the layout and build the AdOptionsView.
     */
    public static void showNativeAd(NativeAd nativeAd, Activity activity) {
        // Clears any earlier registration so the ad can be bound to the newly inflated view below.
        nativeAd.unregisterView();
        nativeAdLayout = (NativeAdLayout) exitDialog.findViewById(R.id.fl_adplaceholder);
        // The view is inflated without attaching it, then added by hand after the old contents are
        // cleared.
        nativeAdView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fb_native, nativeAdLayout, false);
        // Replaces the view of an earlier call on the same dialog.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(nativeAdView);
        LinearLayout linearLayout = (LinearLayout) exitDialog.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        // The choices container is cleared too, so repeated calls do not stack AdOptionsViews.
        linearLayout.removeAllViews();
        linearLayout.addView(adOptionsView, 0);
        // There are two MediaViews: native_ad_icon is passed as the icon and native_ad_media as
        // the main media.
        MediaView mediaView = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView textView = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView mediaView2 = nativeAdView.findViewById(R.id.native_ad_media);
        TextView textView2 = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView textView3 = nativeAdView.findViewById(R.id.native_ad_body);
        TextView textView4 = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button button = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        textView.setText(nativeAd.getAdvertiserName());
        textView3.setText(nativeAd.getAdBodyText());
        textView2.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space when there is no call to action.
        button.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        button.setText(nativeAd.getAdCallToAction());
        textView4.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are registered as clickable.
        ArrayList<View> arrayList = new ArrayList<>();
        arrayList.add(textView);
        arrayList.add(button);
        nativeAd.registerViewForInteraction(nativeAdView, mediaView2, mediaView, arrayList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 101 with RESULT_OK closes this screen.
        if (resultCode == RESULT_OK && requestCode == 101) {
            finish();
        }
    }
}
