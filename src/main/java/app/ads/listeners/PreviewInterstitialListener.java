/*
 * Holds one pending action for the preview screen and runs it after the interstitial ad is closed.
 * The action is a string chosen when the listener is built, and onInterstitialDismissed maps it to
 * a call on the activity. The other callbacks only run Kotlin's null check, which throws on null,
 * and log at error level under the activity's tag.
 */
package app.ads.listeners;

import android.util.Log;

import app.util.StringHelper;
import kotlin.jvm.internal.Intrinsics;
import com.app.snapcamerasticker.activity.CameraPreviewActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Listener for the interstitial ad on the CameraPreviewActivity screen; runs the pending action once the ad is dismissed.
 */
public final class PreviewInterstitialListener implements InterstitialAdListener
{
    public final CameraPreviewActivity activity;
    /**
     * Matched against the case labels in onInterstitialDismissed: frameSelect, effectSelect,
     * no_frame, back, save and final.
     */
    public final String action;

    public PreviewInterstitialListener(CameraPreviewActivity activity, String action)
    {
        this.activity = activity;
        this.action = action;
    }

    /**
     * A failed load only logs, so the pending action does not run on this path.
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

        // A string with no matching case does nothing, and a null action throws
        // NullPointerException at the switch. For example, the action "save" calls
        // CameraPreviewActivity.saveImage with the activity.
        String selectedAction = this.action;
        switch (selectedAction)
        {
            case "frameSelect":
                CameraPreviewActivity.toggleFrameList(activity);
                break;
            case "effectSelect":
                CameraPreviewActivity.showEffectScreen(activity);
                break;
            case "no_frame":
                activity.clearFrameBackground();
                break;
            case "back":
                activity.onBackPressed();
                break;
            case "save":
                CameraPreviewActivity.saveImage(activity);
                break;
            case "final":
                activity.openFinalScreen();
                break;
        }
    }
}
