/*
 * Records the tapped sticker from the camera screen's list in SharedCameraState. A tap reads the
 * item at that position from the activity's sticker list and passes, in this order, its name to
 * validateKey, its position to setCameraIndex and its label as text to setTypeSpecsKey. A long
 * press only null-checks the view.
 */
package app.ads.listeners;

import android.view.View;

import app.camera.gesture.ItemSpec;
import app.camera.gesture.RecyclerTouchListener;
import app.camera.gesture.SharedCameraState;
import kotlin.jvm.internal.Intrinsics;
import com.app.snapcamerasticker.activity.CameraActivity;

/** Stores the tapped sticker of the CameraActivity list in the shared camera state. */
public final class StickerTapListener implements RecyclerTouchListener.OnItemClickListener
{
    public final CameraActivity activity;

    public StickerTapListener(CameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position)
    {
        if (view == null) Intrinsics.checkNotNullParameter(view, "view");
    }


    @Override
    public void onItemClick(View view, int position)
    {
        if (view == null) Intrinsics.checkNotNullParameter(view, "view");
        // The sticker list is fetched again for each field, so all three reads depend on the same
        // position being in range.
        String id = String.valueOf(((ItemSpec) CameraActivity.getStickers(this.activity).get(position)).name);
        SharedCameraState.validateKey(id);
        SharedCameraState.setCameraIndex(((ItemSpec) CameraActivity.getStickers(this.activity).get(position)).position);
        SharedCameraState.setTypeSpecsKey(String.valueOf(((ItemSpec) CameraActivity.getStickers(this.activity).get(position)).label));
    }
}
