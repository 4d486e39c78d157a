/*
 * Confirms the save dialog of the preview screen by closing it and starting the save.
 */
package app.ads.listeners;

import android.app.Dialog;
import android.view.View;

import com.app.snapcamerasticker.activity.CameraPreviewActivity;

/** Dismisses the dialog and runs the save task of the CameraPreviewActivity screen. */
public final class PreviewConfirmListener implements View.OnClickListener
{
    public final CameraPreviewActivity activity;
    public final Dialog dialog;

    public PreviewConfirmListener(CameraPreviewActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // The dialog closes before the save starts. A new SaveImageTask, an inner class bound to
        // this activity, is built on every click and run with no arguments.
        dialog.dismiss();
        CameraPreviewActivity.SaveImageTask saveTask = activity.new SaveImageTask();
        saveTask.execute(new Void[0]);
    }
}
