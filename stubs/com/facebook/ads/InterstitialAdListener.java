// Stand-in for the Facebook Audience Network SDK (not available here): no ad is ever served.
// Callbacks of an interstitial: the load callbacks plus display and dismissal.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
