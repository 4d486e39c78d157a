/*
 * Banner ad callbacks for MainActivity whose only visible effect is logging a load error, with its
 * message, under the activity's tag. Load, click and impression events are accepted but ignored
 * after the null check. That check throws a NullPointerException naming the missing parameter.
 */
package app.ads.listeners;

import android.util.Log;

import com.app.snapcamerasticker.activity.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import kotlin.jvm.internal.Intrinsics;

public final class MainBannerAdListener implements AdListener {
    public final MainActivity mainActivity;

    public MainBannerAdListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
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
        // The error text is appended to a fixed prefix; nothing here retries the load or changes
        // the banner's visibility.
        Log.e(mainActivity.getTag(), "adError.errorMessage==>" + adError.getErrorMessage());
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
