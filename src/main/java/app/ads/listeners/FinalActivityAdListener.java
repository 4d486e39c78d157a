/*
 * Receives interstitial ad callbacks for a FinalActivity screen and performs one deferred
 * navigation once the ad closes. Every callback except dismissal only writes a log line under the
 * activity's tag. On dismissal, the action string fixed at construction chooses between going
 * back, returning to MainActivity, or opening the collection. Each callback first rejects a null
 * argument through Kotlin's parameter check, which throws a NullPointerException naming that
 * parameter.
 */
package app.ads.listeners;

import android.content.Intent;
import android.util.Log;

import com.app.snapcamerasticker.activity.FinalActivity;
import com.app.snapcamerasticker.activity.MainActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import kotlin.jvm.internal.Intrinsics;

public final class FinalActivityAdListener implements InterstitialAdListener {
    public final FinalActivity finalActivity;
    /**
     * Expected to be "back", "home" or "myWork". Any other non-null value makes dismissal do
     * nothing, and a null value makes the string switch throw a NullPointerException.
     */
    public final String action;

    public FinalActivityAdListener(final FinalActivity finalActivity, final String action) {
        this.finalActivity = finalActivity;
        this.action = action;
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
        Log.e(finalActivity.getTag(), "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(final Ad ad) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
        Log.e(finalActivity.getTag(), "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
        Log.e(finalActivity.getTag(), "Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDisplayed(final Ad ad) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
        Log.e(finalActivity.getTag(), "Interstitial ad displayed.");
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
        // A load failure only logs, so this listener never runs the stored action for an ad that
        // failed.
        Log.e(finalActivity.getTag(), "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onInterstitialDismissed(final Ad ad) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
        switch (action) {
            case "back":
                finalActivity.onBackPressed();
                break;
            case "home":
                // Home starts MainActivity from the application context and then finishes this
                // activity, so the final screen is not kept underneath it.
                finalActivity.startActivity(new Intent(finalActivity.getApplicationContext(), MainActivity.class));
                finalActivity.finish();
                break;
            case "myWork":
                finalActivity.goToCollection();
                break;
        }
    }
}
