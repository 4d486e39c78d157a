/*
 * Banner ad callbacks for ImagePreviewActivity whose only visible effect is logging a load error,
 * with its message, under the activity's log tag. Load, click and impression events are accepted
 * but ignored once their null check passes. That check throws a NullPointerException naming the
 * missing parameter.
 */
package app.ads.listeners;

import android.util.Log;

import com.app.snapcamerasticker.activity.ImagePreviewActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewBannerAdListener implements AdListener {
    public final ImagePreviewActivity previewActivity;

    public PreviewBannerAdListener(final ImagePreviewActivity previewActivity) {
        this.previewActivity = previewActivity;
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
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
        // The error message is appended to a fixed prefix; no retry or layout change follows from
        // a failed banner.
        Log.e(previewActivity.getLogTag(), "adError.errorMessage==>" + adError.getErrorMessage());
    }

    @Override
    public void onAdClicked(final Ad ad) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
    }
}
