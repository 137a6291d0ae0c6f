/* Stand-in for the Google Mobile Ads SDK: a network that never fills; written for this project, not the vendor's code. */
package com.google.android.gms.internal.ads;

/** Stands in when building a loader fails. */
public final class NoOpAdLoader {
}
