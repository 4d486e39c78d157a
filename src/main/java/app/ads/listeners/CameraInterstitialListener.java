/*
 * Reacts to the events of the interstitial ad shown on the camera screen. Each callback first runs
 * Kotlin's null check on its arguments, which throws when one is null, then logs the event at
 * error level under the tag the camera activity provides. Only dismissal changes the screen: it
 * opens the camera preview and finishes the camera activity.
 */
package app.ads.listeners;

import android.content.Intent;
import android.util.Log;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;
import com.app.snapcamerasticker.activity.CameraActivity;
import com.app.snapcamerasticker.activity.CameraPreviewActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Listener for the interstitial ad shown before entering CameraPreviewActivity.
 */
public final class CameraInterstitialListener implements InterstitialAdListener
{

    /**
     * Supplies the log tag and the context used to start the next screen.
     */
    public final CameraActivity activity;


    public CameraInterstitialListener(CameraActivity cameraActivity)
    {
        activity = cameraActivity;
    }

    /**
     * A failed load is only logged, so the preview never opens on this path;
     * onInterstitialDismissed is the only method here that navigates.
     */
    @Override
    public void onError(Ad ad, AdError adError)
    {
        if (ad == null) Intrinsics.checkNotNullParameter(ad, "ad");
        if (adError == null) Intrinsics.checkNotNullParameter(adError, "adError");
        Log.e(CameraActivity.getLogTag(activity), StringHelper.newBuilder("Interstitial ad failed to load: ").append(adError.getErrorMessage()).toString());
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        if (ad == null) Intrinsics.checkNotNullParameter(ad, "ad");
        Log.e(CameraActivity.getLogTag(activity), "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad)
    {
        if (ad == null) Intrinsics.checkNotNullParameter(ad, "ad");
        Log.e(CameraActivity.getLogTag(activity), "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
        if (ad == null) Intrinsics.checkNotNullParameter(ad, "ad");
        Log.e(CameraActivity.getLogTag(activity), "Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad)
    {
        if (ad == null) Intrinsics.checkNotNullParameter(ad, "ad");
        Log.e(CameraActivity.getLogTag(activity), "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad)
    {
        if (ad == null) Intrinsics.checkNotNullParameter(ad, "ad");
        Log.e(CameraActivity.getLogTag(activity), "Interstitial ad dismissed.");
        // The intent is built from the application context and started from the activity.
        // Finishing afterwards closes the camera screen, so pressing back in the preview does not
        // return to it.
        activity.startActivity(new Intent(activity.getApplicationContext(), CameraPreviewActivity.class));
        activity.finish();
    }
}
