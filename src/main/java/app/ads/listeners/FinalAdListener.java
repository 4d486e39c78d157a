/*
 * Listens to a Facebook ads SDK ad for FinalActivity and reacts only to errors, logging the error
 * message under the activity's tag; the click, load and impression callbacks return at once for a
 * non-null ad.
 */
package app.ads.listeners;

import android.util.Log;

import app.util.StringHelper;
import com.app.snapcamerasticker.activity.FinalActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import kotlin.jvm.internal.Intrinsics;

public final class FinalAdListener implements AdListener {
    public final FinalActivity activity;

    @Override
    public void onAdClicked(Ad ad) {
        if (ad != null) {
            return;
        }
        // A null ad reaches the Kotlin null-parameter check, which throws, so each callback
        // accepts only non-null arguments.
        Intrinsics.checkNotNullParameter(ad, "ad");
        throw null;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (ad != null) {
            return;
        }
        Intrinsics.checkNotNullParameter(ad, "ad");
        throw null;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The ad is checked before the error, so a null ad is reported even when adError is also
        // null.
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        } else if (adError != null) {
            Log.e(this.activity.getTag(), StringHelper.newBuilder("adError.errorMessage==>").append(adError.getErrorMessage()).toString());
        } else {
            Intrinsics.checkNotNullParameter(adError, "adError");
            throw null;
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (ad != null) {
            return;
        }
        Intrinsics.checkNotNullParameter(ad, "ad");
        throw null;
    }

    public FinalAdListener(FinalActivity activity) {
        this.activity = activity;
    }
}
