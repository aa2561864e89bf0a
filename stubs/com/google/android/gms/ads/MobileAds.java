// Stand-in for the Google Mobile Ads SDK: it initializes nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Empty; the SDK initializes here.
     */
    public static void initialize(Context context, String appId) {
    }
}
