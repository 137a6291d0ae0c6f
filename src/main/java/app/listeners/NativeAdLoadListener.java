/*
 * Facebook native ad listener that works with the static Activity_Start_NOP.fbNativeAd field. On
 * load it shows the ad only if it is the object currently held there. On error it builds a Google
 * AdLoader by hand from internal ad classes, using AdIds.exitBannerId, and attaches
 * GoogleNativeAdListener for loaded ads and AdLoadCallback for failures. It then sends one
 * request, and logs the Facebook error at the end. The other callbacks only write log lines.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.os.RemoteException;
import android.util.Log;

import app.database.AdIds;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.internal.util.AdLog;
import com.google.android.gms.internal.ads.AdClientFactory;
import com.google.android.gms.internal.ads.AdClientHolder;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilderCreator;
import com.google.android.gms.internal.ads.AdLoaderBuilderService;
import com.google.android.gms.internal.ads.AdRequestData;
import com.google.android.gms.internal.ads.AdRequestParams;
import com.google.android.gms.internal.ads.AdRequestParcelFactory;
import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.google.android.gms.internal.ads.NativeAdLoadedListenerWrapper;
import com.google.android.gms.internal.ads.NoOpAdLoader;
import com.google.android.gms.internal.ads.NoOpAdLoaderService;

import com.VB14.DCV.VC14.DV41.Activity.Activity_Start_NOP;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import java.util.Objects;

/**
 * Native ad support
 */
public final class NativeAdLoadListener implements NativeAdListener {
    /**
     * Context for showing the ad and for building the Google loader on error.
     */
    public final Activity activity;

    /**
     * Listener for the native ad held in Activity_Start_NOP.fbNativeAd. On error it falls back to a
     * Google native ad request.
     */
    public NativeAdLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
        Log.e("Ads", "Native ad finished downloading all assets.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression
        Log.d("Ads", "Native ad impression logged!");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("Ads", "Native ad is loaded and ready to be displayed!");
        // A callback for an ad that has since been replaced in the static field, or cleared from
        // it, is ignored, so only the current ad is ever shown.
        if (Activity_Start_NOP.fbNativeAd == null || Activity_Start_NOP.fbNativeAd != ad) {
            return;
        }
        Activity_Start_NOP.showNativeAd(Activity_Start_NOP.fbNativeAd, activity);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Native ad clicked
        Log.d("Ads", "Native ad clicked!");
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        Activity activity = this.activity;
        Dialog dialog_exit = Activity_Start_NOP.exitDialog;
        String exitBannerId = AdIds.exitBannerId;
        // Fails with NullPointerException before any builder is created if the listener was built
        // with a null activity.
        Objects.requireNonNull(activity, "context cannot be null");
        AdClientFactory clientFactory = AdClientHolder.instance.clientFactory;
        MediationAdapterCreator adapterCreator = new MediationAdapterCreator();
        // exitBannerId is passed as the ad unit for the Google builder; the false argument goes to
        // create as the code stands.
        AdLoaderBuilderService builderService = new AdLoaderBuilderCreator(clientFactory, activity, exitBannerId, adapterCreator).create(activity, false);
        GoogleNativeAdListener nativeListener = new GoogleNativeAdListener(activity);
        try {

            // A failure to attach the native listener is only logged, and setup carries on, so the
            // request can still go out without it.
            builderService.setNativeAdLoadedListener(new NativeAdLoadedListenerWrapper(nativeListener));
        } catch (RemoteException e) {
            AdLog.logSetupFailure("Failed to add google native ad listener", e);
        }

        // AdLoadCallback ignores failures of this request, so no further fallback follows if it
        // fails.
        AdLoadCallback adListener = new AdLoadCallback();
        try {
            builderService.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdLog.logSetupFailure("Failed to set AdListener.", e);
        }
        AdRequestParcelFactory parcelFactory = AdRequestParcelFactory.INSTANCE;
        AdLoader adLoader = null;
        // adLoader is not left null: if build() throws, a loader wrapping a NoOpAdLoaderService is
        // used instead, so the loadAd call below still has a service to call.
        try {
            adLoader = new AdLoader(activity, builderService.build(), parcelFactory);
        } catch (RemoteException e) {
            AdLog.logLoadFailure("Failed to build AdLoader.", e);
            NoOpAdLoader noOpLoader = new NoOpAdLoader();
            NoOpAdLoaderService noOpService = new NoOpAdLoaderService(noOpLoader);
            adLoader = new AdLoader(activity, noOpService, parcelFactory);
        }
        AdRequestParams requestParams = new AdRequestParams();
        // Registers one fixed device ID as a test device in the request parameters.
        requestParams.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestData request = new AdRequestData(requestParams);
        try {
            // The request parcel is made from the loader's own context and factory; a
            // RemoteException here is only logged.
            adLoader.loaderService.loadAd(adLoader.requestFactory.createParcel(adLoader.context, request));
        } catch (RemoteException e2) {
            AdLog.logLoadFailure("Failed to load ad.", e2);
        }

        // The Facebook error is logged only after the Google request has been issued.
        Log.e("Ads", "Native ad failed to load: " + adError.getErrorMessage());
    }
}
