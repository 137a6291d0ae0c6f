/*
 * Listener for a com.facebook.ads native ad that is kept in NativeAdHelper.nativeAd. When an ad
 * loads, it inflates that ad into the activity, but only if the loaded ad is the same object the
 * helper holds. On error it builds a Google native ad loader step by step for adMobNativeId, with
 * GoogleNativeAdCallback as the native listener and NoOpAdListener for the other events, and sends
 * one request. Each remote step that throws is logged and the next step still runs.
 */
package app.database;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;

import app.ads.NativeAdHelper;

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

import java.util.Objects;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public final class NativeAdLoadListener implements NativeAdListener {

    public final Activity activity;

    public NativeAdLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // Facebook native ad failed: fall back to a Google native ad
        Activity context = activity;
        String adUnitId = AdIds.adMobNativeId;
        Objects.requireNonNull(context, "context cannot be null");
        AdClientFactory clientFactory = AdClientHolder.instance.clientFactory;
        MediationAdapterCreator adapterCreator = new MediationAdapterCreator();
        // The builder service is created from the client factory shared through
        // AdClientHolder.instance, with the activity as context.
        AdLoaderBuilderService loaderBuilder = new AdLoaderBuilderCreator(clientFactory, context, adUnitId, adapterCreator).create(context, false);
        GoogleNativeAdCallback nativeCallback = new GoogleNativeAdCallback(context);
        try {
            // A RemoteException here is only logged, so the loader is still built, just without
            // this native listener.
            loaderBuilder.setNativeAdLoadedListener(new NativeAdLoadedListenerWrapper(nativeCallback));
        } catch (RemoteException e) {
            AdLog.logSetupFailure("Failed to add google native ad listener", e);
        }
        NoOpAdListener adListener = new NoOpAdListener();
        try {
            loaderBuilder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdLog.logSetupFailure("Failed to set AdListener.", e);
        }
        AdRequestParcelFactory requestParcel = AdRequestParcelFactory.INSTANCE;
        AdLoader adLoader;
        try {
            // If building fails, a loader around NoOpAdLoaderService is used instead, so adLoader
            // is never null when the load call below runs.
            adLoader = new AdLoader(context, loaderBuilder.build(), requestParcel);
        } catch (RemoteException e) {
            AdLog.logLoadFailure("Failed to build AdLoader.", e);
            NoOpAdLoader emptyLoader = new NoOpAdLoader();
            adLoader = new AdLoader(context, new NoOpAdLoaderService(emptyLoader), requestParcel);
        }
        AdRequestParams requestBuilder = new AdRequestParams();
        // The request carries a single test-device entry in its parameters.
        requestBuilder.testDevices.add("TEST_DEVICE_ID_PLACEHOLDER");
        AdRequestData request = new AdRequestData(requestBuilder);
        try {
            // The request parcel comes from the loader's own factory and context; a
            // RemoteException is logged and the method still reaches the log line below.
            adLoader.loaderService.loadAd(adLoader.requestFactory.createParcel(adLoader.context, request));
        } catch (RemoteException e) {
            AdLog.logLoadFailure("Failed to load ad.", e);
        }
        // The com.facebook.ads error is logged only after the Google request has been sent.
        Log.e("Ads", "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Log.d("Ads", "Native ad is loaded and ready to be displayed!");
        NativeAd nativeAd = NativeAdHelper.nativeAd;
        // Identity check: the ad is inflated only when the callback's ad is the helper's current
        // one, and nothing happens while the helper holds null.
        if (nativeAd == null || nativeAd != ad) return;
        NativeAdHelper.inflateAdView(nativeAd, activity);
    }

    @Override
    public final void onAdClicked(Ad ad) {
        Log.d("Ads", "Native ad clicked!");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        Log.d("Ads", "Native ad impression logged!");
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
        Log.e("Ads", "Native ad finished downloading all assets.");
    }
}
