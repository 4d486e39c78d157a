/*
 * Closes the dialog it was built with when its view is clicked; the clicked view itself is not
 * used.
 */
package app.ads.listeners;

import android.app.Dialog;
import android.view.View;

/** Dismisses the dialog on click. */
public final class DialogDismissListener implements View.OnClickListener
{
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
