/*
 * Reacts to the events of an interstitial ad on the main screen and opens a target screen once the
 * ad is closed. Each callback runs Kotlin's null check on its arguments, which throws on null,
 * then logs at error level under the activity's tag.
 */
package app.ads.listeners;

import android.content.Intent;
import android.util.Log;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;
import com.app.snapcamerasticker.activity.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/** Listener for the interstitial ad on the MainActivity screen. */
public final class MainAdListener implements InterstitialAdListener
{
    public final MainActivity activity;
    /**
     * The activity class to launch on dismissal, so one listener type can lead to any destination
     * screen.
     */
    public final Class targetClass;

    public MainAdListener(MainActivity activity, Class targetClass)
    {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    /**
     * A failed load only logs; the target screen never opens on this path.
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
        // Unlike the camera listener, this does not finish the main activity, so pressing back in
        // the target screen returns to it.
        activity.startActivity(new Intent(activity.getApplicationContext(), targetClass));
    }
}
