/*
 * Adds tap and long-press callbacks to a RecyclerView's items by watching touch events without
 * claiming them. The constructor wires a GestureDetector to an ItemGestureListener that points
 * back to this object, so both read the same onItemClickListener field. Taps are reported here in
 * onInterceptTouchEvent, and long presses from ItemGestureListener.
 */
package app.camera.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public GestureDetector gestureDetector;
    public OnItemClickListener onItemClickListener;

    /**
     * Both callbacks receive the touched child view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int i);

        void onItemLongClick(View view, int i);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean z) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        if (recyclerView == null) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            throw null;
        } else if (motionEvent != null) {
            // Only events that land on a child are fed to the detector, so a tap whose up event
            // falls in a gap between items is never seen as a tap.
            View childView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (childView != null && onItemClickListener != null) {
                GestureDetector gestureDetector = this.gestureDetector;
                if (gestureDetector == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else if (gestureDetector.onTouchEvent(motionEvent)) {
                    OnItemClickListener onItemClickListener = this.onItemClickListener;
                    if (onItemClickListener == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        onItemClickListener.onItemClick(childView, recyclerView.getChildAdapterPosition(childView));
                    }
                }
            }
            // Always false, so the RecyclerView keeps scrolling normally and its children still
            // receive the touches; as a result, onTouchEvent below is not called for these
            // streams.
            return false;
        } else {
            Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
            throw null;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // Only checks its arguments; all the handling happens in onInterceptTouchEvent.
        if (recyclerView == null) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            throw null;
        } else if (motionEvent == null) {
            Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
            throw null;
        }
    }

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, OnItemClickListener onItemClickListener) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        } else if (recyclerView == null) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            throw null;
        } else if (onItemClickListener != null) {
            this.onItemClickListener = onItemClickListener;
            // The listener field is set before the detector is built, and the detector's callbacks
            // read that field through this owner.
            this.gestureDetector = new GestureDetector(context, new ItemGestureListener(this, recyclerView));
        } else {
            Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
            throw null;
        }
    }
}
