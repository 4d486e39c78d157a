/*
 * Gesture callbacks for the detector that RecyclerTouchListener builds. A long press is mapped to
 * the RecyclerView child under the finger and reported through the owner's item-click listener,
 * while a single tap only returns true so the owner can report the click itself.
 */
package app.camera.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerTouchListener owner;
    public final RecyclerView recyclerView;

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        if (motionEvent != null) {
            // If nothing is under the press or the owner has no listener, the long press is
            // ignored.
            View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (childView != null && owner.onItemClickListener != null) {
                RecyclerTouchListener.OnItemClickListener onItemClickListener = owner.onItemClickListener;
                if (onItemClickListener == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a child
                    // being removed, and that value is passed on unchanged.
                    onItemClickListener.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView));
                }
            }
        } else {
            Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
            throw null;
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Returning true here makes GestureDetector.onTouchEvent return true on the tap's up
        // event, which RecyclerTouchListener treats as an item click.
        if (motionEvent != null) {
            return true;
        }
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        throw null;
    }

    public ItemGestureListener(RecyclerTouchListener owner, RecyclerView recyclerView) {
        this.owner = owner;
        this.recyclerView = recyclerView;
    }
}
