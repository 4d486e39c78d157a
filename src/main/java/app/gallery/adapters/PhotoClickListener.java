/*
 * Handles the delete button of one grid row. If the shared interstitial is loaded, it is shown and
 * the delete dialog waits for the ad to close. Otherwise the confirmation dialog opens at once:
 * yes deletes through DeletePhotoClickListener and no just closes it.
 */
package app.gallery.adapters;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.facestickercamera.R;

import com.app.facestickercamera.R;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final int position;

    public PhotoClickListener(final PhotoAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        // isAdLoaded decides whether the confirmation appears now or only after the ad is
        // dismissed.
        if (adapter.interstitialAd.isAdLoaded()) {
            adapter.interstitialAd.show();
        } else {
            final Dialog dialog = new Dialog(adapter.context, R.style.TransparentBackground);
            dialog.setContentView(R.layout.dialog_confirm);
            final TextView textView = dialog.findViewById(R.id.tv_msg);
            Intrinsics.checkNotNull(textView, "dialog.tv_msg");
            textView.setText(adapter.context.getString(R.string.delete_item));
            final RelativeLayout relativeLayout = dialog.findViewById(R.id.rl_yes);
            relativeLayout.setOnClickListener(new DeletePhotoClickListener(this, dialog));
            final RelativeLayout relativeLayout1 = dialog.findViewById(R.id.rl_no);
            relativeLayout1.setOnClickListener(new DismissDialogClickListener(dialog));
            dialog.show();
        }
        // Runs on both branches and replaces any earlier listener, so the ad's next dismissal
        // opens the delete dialog for this row. PhotoInterstitialListener maps the action name
        // "share" to that dialog.
        adapter.interstitialAd.setAdListener(new PhotoInterstitialListener(adapter, "share", position));
    }
}
