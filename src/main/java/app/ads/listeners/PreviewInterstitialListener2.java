/*
 * Interstitial ad callbacks for ImagePreviewActivity that hold back one user action until the ad
 * closes. Loaded, clicked, impression, displayed and error events only log under the activity's
 * log tag. On dismissal, the action string given at construction picks the step: go back, go to
 * the main screen, or open the delete confirmation. Each callback begins with Kotlin's null check,
 * which throws a NullPointerException naming the parameter.
 */
package app.ads.listeners;

import android.util.Log;

import com.app.snapcamerasticker.activity.ImagePreviewActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewInterstitialListener2 implements InterstitialAdListener {
    public final ImagePreviewActivity previewActivity;
    /**
     * Expected to be "back", "home" or "delete". Another non-null value makes dismissal a no-op,
     * and a null value makes the switch throw.
     */
    public final String action;


    public PreviewInterstitialListener2(final ImagePreviewActivity previewActivity, final String action) {
        this.previewActivity = previewActivity;
        this.action = action;
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
        Log.e(previewActivity.getLogTag(), "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(final Ad ad) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
        Log.e(previewActivity.getLogTag(), "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
        Log.e(previewActivity.getLogTag(), "Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDisplayed(final Ad ad) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
        Log.e(previewActivity.getLogTag(), "Interstitial ad displayed.");
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
        if (adError == null) {
            Intrinsics.checkNotNullParameter(adError, "adError");
            throw null;
        }
        // An error only logs, so the stored action is never run through this listener.
        Log.e(previewActivity.getLogTag(), "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onInterstitialDismissed(final Ad ad) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
        switch (action) {
            case "back":
                previewActivity.onBackPressed();
                break;
            case "home":
                previewActivity.goToMainActivity();
                break;
            case "delete":
                // Delete removes nothing by itself here; it only asks the activity to show its
                // delete confirmation.
                previewActivity.showDeleteConfirmDialog();
                break;
        }
    }
}
