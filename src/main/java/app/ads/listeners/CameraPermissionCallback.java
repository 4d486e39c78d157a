/*
 * Binds a Callbacks.ActivityCallback to a CameraActivity; the class does nothing beyond storing
 * that activity.
 */
package app.ads.listeners;

import app.media.common.core.listeners.Callbacks;
import com.app.snapcamerasticker.activity.CameraActivity;

/** Callback bound to the CameraActivity screen. */

public final class CameraPermissionCallback implements Callbacks.ActivityCallback
{
    public final CameraActivity activity;

    public CameraPermissionCallback(CameraActivity activity)
    {
        this.activity = activity;
    }
}
