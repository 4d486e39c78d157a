// Stand-in for the Facebook Audience Network SDK (not available here): no ad is ever served.
// Load and impression callbacks of an ad.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
