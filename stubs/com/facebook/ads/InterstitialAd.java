// Stand-in for the Facebook Audience Network SDK (not available here): no ad is ever served.
// Every load ends in onError (no fill) unless a test has called setTestFill(true).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private static boolean testFill;

    private InterstitialAdListener adListener;
    private boolean adLoaded;

    public InterstitialAd(Context context, String placementId) {
    }

    /** Test switch only: while true, a load fills and the ad counts as loaded. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // A load fills only after setTestFill(true), and the listener is called at once on the
        // calling thread in this stub; the SDK loads over the network and calls back later.
        adLoaded = testFill;
        if (adListener == null) {
            return;
        }
        if (adLoaded) {
            adListener.onAdLoaded(this);
        } else {
            adListener.onError(this, AdError.NO_FILL);
        }
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        adListener = config.adListener;
        loadAd();
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /** Shows a loaded ad: displayed at once; the dismissal goes later to the listener held then. */
    public void show() {
        if (!adLoaded) {
            return;
        }
        adLoaded = false;
        if (adListener != null) {
            adListener.onInterstitialDisplayed(this);
        }
        // Dismissal is posted to the main looper right after display in this stub, whereas the SDK
        // reports it only when the user closes the ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
    }

    public void destroy() {
        adLoaded = false;
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener adListener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(adListener);
        }
    }

    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener adListener;

        InterstitialLoadAdConfig(InterstitialAdListener adListener) {
            this.adListener = adListener;
        }
    }
}
