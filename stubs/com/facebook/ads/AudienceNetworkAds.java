// Stand-in for the Facebook Audience Network SDK (not available here): no ad is ever served.
// There is no network to set up, so initializing does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing in this stub, unlike the SDK, which sets up the Audience Network here.
     */
    public static void initialize(Context context) {
    }
}
