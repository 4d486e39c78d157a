/*
 * Interstitial callbacks for the photo grid that carry out a row action once the ad closes. Load,
 * click, impression, display and error events only log under the adapter's tag. On dismissal,
 * "image" opens ImagePreviewActivity for the row's path, while "share" opens the delete
 * confirmation, whose yes button is DeletePhotoConfirmListener. The ad is then reloaded for the
 * next click. Each callback first applies Kotlin's null check, which throws a NullPointerException
 * naming the parameter.
 */
package app.gallery.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.facestickercamera.R;
import com.app.snapcamerasticker.activity.ImagePreviewActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import com.app.facestickercamera.R;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoInterstitialListener implements InterstitialAdListener {
    public final PhotoAdapter adapter;
    /**
     * Compared with areEqual, which accepts null. A null or unrecognised value skips both branches
     * and only reloads the ad.
     */
    public final String action;
    /**
     * Row index captured when this listener was created. It indexes adapter.filePaths as that
     * array stands at dismissal time.
     */
    public final int position;

    public PhotoInterstitialListener(final PhotoAdapter adapter, final String action, final int position) {
        this.adapter = adapter;
        this.action = action;
        this.position = position;
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
        Log.e(adapter.logTag, "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(final Ad ad) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
        Log.e(adapter.logTag, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
        Log.e(adapter.logTag, "Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDisplayed(final Ad ad) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
        Log.e(adapter.logTag, "Interstitial ad displayed.");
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
        Log.e(adapter.logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onInterstitialDismissed(final Ad ad) {
        if (ad == null) {
            Intrinsics.checkNotNullParameter(ad, "ad");
            throw null;
        }
        if (Intrinsics.areEqual((Object) action, (Object) "image")) {
            final Intent intent = new Intent(adapter.context, ImagePreviewActivity.class);
            // The preview screen receives the file path under the "path" extra.
            intent.putExtra("path", adapter.filePaths[position]);
            adapter.context.startActivity(intent);
        } else if (Intrinsics.areEqual((Object) action, (Object) "share")) {
            final Dialog dialog = new Dialog(adapter.context, R.style.TransparentBackground);
            dialog.setContentView(R.layout.dialog_confirm);
            final TextView textView = dialog.findViewById(R.id.tv_msg);
            Intrinsics.checkNotNull(textView, "dialog.tv_msg");
            textView.setText(adapter.context.getString(R.string.delete_item));
            final RelativeLayout relativeLayout = dialog.findViewById(R.id.rl_yes);
            // Passing this listener lets the yes handler read the same adapter and position.
            relativeLayout.setOnClickListener(new DeletePhotoConfirmListener(this, dialog));
            final RelativeLayout relativeLayout1 = dialog.findViewById(R.id.rl_no);
            relativeLayout1.setOnClickListener(new DismissPhotoDialogListener(dialog));
            dialog.show();
        }
        // Reloading after every dismissal, whatever the action, lets a later isAdLoaded check in
        // PhotoClickListener succeed again.
        adapter.interstitialAd.loadAd();
    }
}
