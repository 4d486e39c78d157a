/*
 * Confirm-click handler for the preview screen's delete dialog. It closes the dialog, deletes the
 * previewed file, asks the media scanner to rescan that same path, and then finishes the activity.
 */
package app.ads.listeners;

import android.app.Dialog;
import android.view.View;

import com.app.snapcamerasticker.activity.ImagePreviewActivity;

import java.io.File;

public final class PreviewDeleteClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ImagePreviewActivity previewActivity;

    public PreviewDeleteClickListener(final ImagePreviewActivity previewActivity, final Dialog dialog) {
        this.previewActivity = previewActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
        new File(ImagePreviewActivity.getImagePath(previewActivity)).delete();
        previewActivity.scanMediaFile(ImagePreviewActivity.getImagePath(previewActivity));
        previewActivity.finish();
    }
}
