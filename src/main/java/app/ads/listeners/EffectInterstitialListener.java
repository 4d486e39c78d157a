/*
 * Receives interstitial ad callbacks for EffectActivity and logs load, display, click, impression
 * and error events under the activity's tag. The action string given at construction names what
 * the user was doing when the ad appeared, and onInterstitialDismissed resumes it: going back,
 * saving and finishing, or hiding the effect seek panel. Every callback rejects a null ad through
 * the Kotlin null-parameter check, which throws before the throw after it is reached.
 */
package app.ads.listeners;

import android.util.Log;

import app.util.StringHelper;
import com.app.snapcamerasticker.activity.EffectActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import kotlin.jvm.internal.Intrinsics;

public final class EffectInterstitialListener implements InterstitialAdListener {
    public final EffectActivity activity;
    public final String action;

    @Override
    public void onAdClicked(Ad ad) {
        if (ad != null) {
            Log.e(this.activity.getTag(), "Interstitial ad clicked!");
        } else {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (ad != null) {
            Log.e(this.activity.getTag(), "Interstitial ad is loaded and ready to be displayed!");
        } else {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Both parameters are checked, a null ad first and then a null adError; the load failure
        // message is logged only when both are present.
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        } else if (adError != null) {
            Log.e(this.activity.getTag(), StringHelper.newBuilder("Interstitial ad failed to load: ").append(adError.getErrorMessage()).toString());
        } else {
            Intrinsics.checkNotNullParameter(adError, "adError");
            throw null;
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (ad != null) {
            // Continue the action that was pending while the interstitial was shown
            String str = this.action;
            // Switches on the string's hash and then confirms with equals, so another string that
            // collides on a hash still does nothing; any other action returns without effect.
            switch (str.hashCode()) {
                case 3015911:
                    if (str.equals("back")) {
                        this.activity.onBackPressed();
                        return;
                    }
                    return;
                case 163601886:
                    if (str.equals("saveImage")) {
                        EffectActivity.saveAndFinishActivity(this.activity);
                        return;
                    }
                    return;
                case 828979790:
                    if (str.equals("seek_back")) {
                        // Visibility 4 is View.INVISIBLE; the panel is hidden and the slide-down
                        // animation is started on it in the same step.
                        EffectActivity.getRlEffectSeek().setVisibility(4);
                        EffectActivity.getRlEffectSeek().startAnimation(EffectActivity.getSlideDownAnim(this.activity));
                        return;
                    }
                    return;
                default:
                    return;
            }
        } else {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if (ad != null) {
            Log.e(this.activity.getTag(), "Interstitial ad displayed.");
        } else {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (ad != null) {
            Log.e(this.activity.getTag(), "Interstitial ad impression logged!");
        } else {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
    }

    /**
     * The action must be back, saveImage or seek_back for the dismissal to do anything.
     */
    public EffectInterstitialListener(EffectActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }
}
