/* Stand-in for Facebook Audience Network (audience-network-sdk), which no registry here serves. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static Context context;

    public static void initialize(Context context) {
        AudienceNetworkAds.context = context.getApplicationContext();
    }
}
