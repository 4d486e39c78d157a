/*
 * Reacts to the events of the interstitial ad on the collection screen. Each callback runs
 * Kotlin's null check on its arguments, which throws on null, then logs at error level under the
 * activity's tag. Dismissal is the only event that does more than log: it calls the activity's
 * back handling, so the screen is left once the ad is closed.
 */
package app.ads.listeners;

import android.util.Log;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;
import com.app.snapcamerasticker.activity.CollectionActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public final class CollectionInterstitialListener implements InterstitialAdListener
{
    public final CollectionActivity activity;

    public CollectionInterstitialListener(CollectionActivity collectionActivity)
    {
        this.activity = collectionActivity;
    }

    /**
     * A failed load is only logged; the back action runs only from onInterstitialDismissed.
     */
    @Override
    public void onError(Ad ad, AdError adError)
    {
        if (ad == null) Intrinsics.checkNotNullParameter(ad, "ad");
        if (adError == null) Intrinsics.checkNotNullParameter(adError, "adError");
        Log.e(activity.getTag(), StringHelper.newBuilder("Interstitial ad failed to load: ").append(adError.getErrorMessage()).toString());
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        if (ad == null) Intrinsics.checkNotNullParameter(ad, "ad");
        Log.e(activity.getTag(), "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad)
    {
        if (ad == null) Intrinsics.checkNotNullParameter(ad, "ad");
        Log.e(activity.getTag(), "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
        if (ad == null) Intrinsics.checkNotNullParameter(ad, "ad");
        Log.e(activity.getTag(), "Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad)
    {
        if (ad == null) Intrinsics.checkNotNullParameter(ad, "ad");
        Log.e(activity.getTag(), "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad)
    {
        if (ad == null) Intrinsics.checkNotNullParameter(ad, "ad");
        Log.e(activity.getTag(), "Interstitial ad dismissed.");
        // This runs after the ad closes, so the user sees the ad before leaving the screen.
        activity.onBackPressed();
    }
}
