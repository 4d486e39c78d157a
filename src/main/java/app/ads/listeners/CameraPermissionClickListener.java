/*
 * Asks for the given permissions on the camera screen each time its view is clicked.
 */
package app.ads.listeners;

import android.view.View;

import com.app.snapcamerasticker.activity.CameraActivity;

import androidx.core.app.ActivityCompat;

/** Listener for the permission request button on the CameraActivity screen. */
public final class CameraPermissionClickListener implements View.OnClickListener
{
    public final CameraActivity activity;
    public final String[] permissions;

    public CameraPermissionClickListener(CameraActivity activity, String[] permissions)
    {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public final void onClick(View view)
    {
        // Request code 2 comes back with the result to the activity's permission callback. The
        // array is used exactly as it was passed to the constructor.
        ActivityCompat.requestPermissions(activity, this.permissions, 2);
    }
}
