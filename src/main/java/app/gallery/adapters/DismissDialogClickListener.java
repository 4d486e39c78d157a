/*
 * Click listener that closes the one dialog it was given, used as the no button of the grid's
 * direct delete dialog.
 */
package app.gallery.adapters;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
