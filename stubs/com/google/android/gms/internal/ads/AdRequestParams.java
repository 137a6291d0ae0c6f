/* Stand-in for the Google Mobile Ads SDK: a network that never fills; written for this project, not the vendor's code. */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequestParams {
    public final List<String> testDevices = new ArrayList<>();
}
