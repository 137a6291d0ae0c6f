/* Stand-in for the Google Mobile Ads SDK: a network that never fills; written for this project, not the vendor's code. */
package com.google.android.gms.internal.ads;

/** A loader service that ignores every load. */
public final class NoOpAdLoaderService implements AdLoaderService {

    public NoOpAdLoaderService(NoOpAdLoader loader) {
    }

    @Override
    public void loadAd(AdRequestData request) {
    }
}
