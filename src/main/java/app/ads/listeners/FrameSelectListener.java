/*
 * Applies a frame from the preview screen's list to the frame layout when a list item is tapped.
 */
package app.ads.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import app.util.StringHelper;
import com.app.facestickercamera.R;
import app.camera.gesture.ItemSpec;
import app.camera.gesture.RecyclerTouchListener;
import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;
import com.app.snapcamerasticker.activity.CameraPreviewActivity;

/** Applies the tapped frame of the list on the CameraPreviewActivity screen. */
public final class FrameSelectListener implements RecyclerTouchListener.OnItemClickListener
{
    public final CameraPreviewActivity activity;

    public FrameSelectListener(CameraPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position)
    {
        if (view == null) Intrinsics.checkNotNullParameter(view, "view");
        throw new NotImplementedError(StringHelper.concatStrings("An operation is not implemented: ", "not implemented"));
    }


    /**
     * The tapped position indexes the activity's data list, and that item's position field is used
     * as the drawable resource for the frame layout's background. bringToFront runs first so the
     * frame layout draws above its siblings. The tapped view is only null-checked.
     */
    @Override
    public void onItemClick(View view, int position)
    {
        if (view == null) Intrinsics.checkNotNullParameter(view, "view");
        ((RelativeLayout) activity.findViewById(R.id.rl_frame_ll)).bringToFront();
        ((RelativeLayout) activity.findViewById(R.id.rl_frame_ll)).setBackgroundResource(((ItemSpec) activity.getDataList().get(position)).position);
    }
}
