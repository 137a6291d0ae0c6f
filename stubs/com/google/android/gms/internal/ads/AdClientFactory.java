/* Stand-in for the Google Mobile Ads SDK: a network that never fills; written for this project, not the vendor's code. */
package com.google.android.gms.internal.ads;

/** The client that loaders are built on; holds nothing here. */
public final class AdClientFactory {
}
