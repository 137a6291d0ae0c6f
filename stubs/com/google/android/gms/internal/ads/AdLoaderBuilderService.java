/* Stand-in for the Google Mobile Ads SDK: a network that never fills; written for this project, not the vendor's code. */
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** Collects the listeners of a native load; the loader it builds answers "no fill". */
public final class AdLoaderBuilderService {
    private AdListenerWrapper adListener;

    public void setNativeAdLoadedListener(NativeAdLoadedListenerWrapper listener) throws RemoteException {
    }

    public void setAdListener(AdListenerWrapper adListener) throws RemoteException {
        this.adListener = adListener;
    }

    /** Each loadAd posts onAdFailedToLoad to the AdListener set here, if any. */
    public AdLoaderService build() throws RemoteException {
        final AdListener listener = adListener == null ? null : adListener.listener;
        return request -> {
            if (listener == null) return;
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
        };
    }
}
