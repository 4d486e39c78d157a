/*
 * Click listener that only dismisses its dialog; it serves as the no button of the delete dialog
 * opened after an interstitial.
 */
package app.gallery.adapters;

import android.app.Dialog;
import android.view.View;

public final class DismissPhotoDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissPhotoDialogListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
    }
}
