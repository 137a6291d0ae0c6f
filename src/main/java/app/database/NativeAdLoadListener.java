package app.database;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;

import app.ads.NativeAdHelper;

import c.g.b.b.a.y.b.f1;
import c.g.b.b.e.a.aq;
import c.g.b.b.e.a.ar;
import c.g.b.b.e.a.au;
import c.g.b.b.e.a.bu;
import c.g.b.b.e.a.cr;
import c.g.b.b.e.a.nt;
import c.g.b.b.e.a.ot;
import c.g.b.b.e.a.q50;
import c.g.b.b.e.a.rp;
import c.g.b.b.e.a.tr;
import c.g.b.b.e.a.uq;
import c.g.b.b.e.a.x80;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * Listener for a Facebook native ad. On load it renders the ad, and on error it sends a Google
 * native ad request instead.
 */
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
        c.f.a.a.c_2.i(context, "context cannot be null");
        ar clientFactory = cr.f.b;
        q50 adapterCreator = new q50();
        tr loaderBuilder = (tr) new uq(clientFactory, context, adUnitId, adapterCreator).d(context, false);
        GoogleNativeAdCallback nativeCallback = new GoogleNativeAdCallback(context);
        // Each registration catches RemoteException on its own, so a failure in one step still
        // lets the later steps run.
        try {
            loaderBuilder.T3(new x80(nativeCallback));
        } catch (RemoteException e) {
            f1.V1("Failed to add google native ad listener", e);
        }
        NoOpAdListener adListener = new NoOpAdListener();
        try {
            loaderBuilder.Y0(new rp(adListener));
        } catch (RemoteException e) {
            f1.V1("Failed to set AdListener.", e);
        }
        aq requestParcel = aq.a;
        c.g.b.b.a.e adLoader;
        try {
            adLoader = new c.g.b.b.a.e(context, loaderBuilder.b(), requestParcel);
        } catch (RemoteException e) {
            f1.K1("Failed to build AdLoader.", e);
            bu emptyLoader = new bu();
            adLoader = new c.g.b.b.a.e(context, new au(emptyLoader), requestParcel);
        }
        nt requestBuilder = new nt();
        requestBuilder.d.add("TEST_DEVICE_ID_PLACEHOLDER");
        ot request = new ot(requestBuilder);
        try {
            adLoader.c_4.Z(adLoader.a.a(adLoader.b, request));
        } catch (RemoteException e) {
            f1.K1("Failed to load ad.", e);
        }
        // The error is logged only after the fallback request has been sent.
        Log.e("Ads", "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Log.d("Ads", "Native ad is loaded and ready to be displayed!");
        NativeAd nativeAd = NativeAdHelper.nativeAd;
        // Identity check: the callback is ignored if no ad is held, or if NativeAdHelper.nativeAd
        // was replaced by another ad after this one began loading.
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
