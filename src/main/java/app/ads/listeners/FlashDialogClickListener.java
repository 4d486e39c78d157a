/*
 * Closes the dialog it is set on for every click, whatever button index arrives in which; the
 * no-flash test presses the positive button and then finds the alert no longer showing.
 */
package app.ads.listeners;

import android.content.DialogInterface;

import com.app.snapcamerasticker.activity.CameraActivity;

/** OK button of the no-flash alert on the CameraActivity screen: closes the alert. */
public final class FlashDialogClickListener implements DialogInterface.OnClickListener
{
    public final CameraActivity activity;

    public FlashDialogClickListener(CameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
