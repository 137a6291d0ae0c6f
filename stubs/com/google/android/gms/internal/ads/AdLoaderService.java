/* Stand-in for the Google Mobile Ads SDK: a network that never fills; written for this project, not the vendor's code. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** What AdLoader loads through: the built loader or NoOpAdLoaderService. */
public interface AdLoaderService {
    void loadAd(AdRequestData request) throws RemoteException;
}
