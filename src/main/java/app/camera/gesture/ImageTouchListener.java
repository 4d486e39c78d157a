/*
 * Turns touch events on a TouchImageView into pinch zoom, one-finger panning and click detection.
 * Every event goes first to the view's scale detector, and then a mode flag stored on the view (1
 * while a finger is down and dragging, 0 otherwise) decides whether movement translates the view's
 * matrix. The listener keeps no state of its own: the last and start points, mode, scale and
 * matrix all live on the image view, and each handled event ends by pushing that matrix back to
 * the view and redrawing.
 */
package app.camera.gesture;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.app.snapcamerasticker.widget.TouchImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageTouchListener implements View.OnTouchListener {
    public final TouchImageView imageView;

    public ImageTouchListener(TouchImageView touchImageView) {
        this.imageView = touchImageView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector is fetched on every event and must exist before the first touch; if it is
        // null, the method throws NullPointerException instead of handling the touch.
        ScaleGestureDetector mScaleDetector = this.imageView.getMScaleDetector();
        if (mScaleDetector != null) {
            mScaleDetector.onTouchEvent(motionEvent);
            Intrinsics.checkExpressionValueIsNotNull(motionEvent, "motionEvent");
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            PointF pointF = new PointF(x, y);
            int action = motionEvent.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_UP) {
                    if (action != MotionEvent.ACTION_MOVE) {
                        // A lifted second finger ends drag mode, so the remaining finger does not
                        // pan until a new ACTION_DOWN sets mode 1 again.
                        if (action == MotionEvent.ACTION_POINTER_UP) {
                            this.imageView.setMode(0);
                        }
                    } else if (this.imageView.getMode() == 1) {
                        // Drag: move the image by the finger's movement, kept within the view's bounds
                        float deltaX = pointF.x - this.imageView.getLast().x;
                        float deltaY = pointF.y - this.imageView.getLast().y;
                        // Each axis's step is passed through limitDragTranslation with the view
                        // size and the content size at the current scale (saveScale times the
                        // original size), and fixTranslation then adjusts the matrix after the
                        // move.
                        float translateX = this.imageView.limitDragTranslation(deltaX, this.imageView.getViewWidth(), this.imageView.getSaveScale() * this.imageView.getOrigWidth());
                        this.imageView.getMatrix1().postTranslate(translateX, this.imageView.limitDragTranslation(deltaY, this.imageView.getViewHeight(), this.imageView.getSaveScale() * this.imageView.getOrigHeight()));
                        this.imageView.fixTranslation();
                        // Updating last after each move keeps the next delta relative to this
                        // event rather than to the original press.
                        this.imageView.getLast().set(pointF.x, pointF.y);
                    }
                } else {
                    this.imageView.setMode(0);
                    // A release within 3 pixels of the press counts as a click
                    int abs = (int) Math.abs(pointF.x - this.imageView.getStart().x);
                    int abs2 = (int) Math.abs(pointF.y - this.imageView.getStart().y);
                    if (abs < 3 && abs2 < 3) {
                        this.imageView.performClick();
                    }
                }
            } else {
                // last is the reference point for drag deltas, and start is kept unchanged for the
                // click test on release.
                this.imageView.getLast().set(pointF);
                this.imageView.getStart().set(this.imageView.getLast());
                this.imageView.setMode(1);
            }
            // Runs for every action, including those no branch handles, so zoom changes made by
            // the detector also reach the screen; returning true consumes the whole gesture.
            this.imageView.setImageMatrix(this.imageView.getMatrix1());
            this.imageView.invalidate();
            return true;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
