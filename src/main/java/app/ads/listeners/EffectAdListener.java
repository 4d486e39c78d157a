/*
 * Handles the events of an ad on the effect screen. Only a failed load has an effect: it logs the
 * error message at error level under the activity's tag.
 */
package app.ads.listeners;

import android.util.Log;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;
import com.app.snapcamerasticker.activity.EffectActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/** Listener for the ad on the EffectActivity screen. */
public final class EffectAdListener implements AdListener
{
    public final EffectActivity activity;

    public EffectAdListener(EffectActivity effectActivity)
    {
        activity = effectActivity;
    }

    /**
     * Each callback runs Kotlin's null check first, so a null ad or error throws, even in the
     * callbacks that have no other body.
     */
    @Override
    public void onError(Ad ad, AdError adError)
    {
        if (ad == null) Intrinsics.checkNotNullParameter(ad, "ad");
        if (adError == null) Intrinsics.checkNotNullParameter(adError, "adError");
        Log.e(activity.getTag(), StringHelper.newBuilder("adError.errorMessage==>").append(adError.getErrorMessage()).toString());
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        if (ad == null) Intrinsics.checkNotNullParameter(ad, "ad");
    }

    @Override
    public void onAdClicked(Ad ad)
    {
        if (ad == null) Intrinsics.checkNotNullParameter(ad, "ad");
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
        if (ad == null) Intrinsics.checkNotNullParameter(ad, "ad");
    }
}
