/*
 * Holds the graphics drawn over the preview and the preview geometry they are scaled by. add and
 * remove may run on another thread while onDraw walks the set, so all of them take the same lock,
 * and each change asks for a redraw with postInvalidate, the form of invalidate that can be called
 * off the UI thread. The scale factors are worked out again both when setCameraInfo brings a new
 * preview size and when the view itself is resized.
 */
package com.app.snapcamerasticker.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * View laid over the camera preview that draws the face graphics. Preview coordinates are turned
 * into view coordinates by the scale factors, view size / preview size.
 */
public class GraphicOverlay extends View {
    private final Object lock = new Object();
    /**
     * A set, as the trackers add their graphic again on every update: one remove takes it off.
     */
    private final Set<OverlayGraphic> graphics = new LinkedHashSet<>();
    /**
     * 0 until setCameraInfo; while any size is 0, updateScaleFactors leaves the factors at 1.
     */
    private int previewWidth;
    private int previewHeight;
    private int facing;
    private float widthScaleFactor = 1.0f;
    private float heightScaleFactor = 1.0f;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int getFacing(GraphicOverlay overlay) {
        return overlay.facing;
    }

    public static float getWidthScaleFactor(GraphicOverlay overlay) {
        return overlay.widthScaleFactor;
    }

    public static float getHeightScaleFactor(GraphicOverlay overlay) {
        return overlay.heightScaleFactor;
    }

    public void add(OverlayGraphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        // The redraw is requested after the lock is released; onDraw takes the lock again when it
        // runs.
        postInvalidate();
    }

    public void remove(OverlayGraphic graphic) {
        synchronized (lock) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    /**
     * Keeps the preview size the scale factors come from, and the facing (1 front: x is mirrored).
     */
    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
            // Done under the lock, so onDraw never sees a new preview size together with the old
            // factors.
            updateScaleFactors();
        }
        postInvalidate();
    }

    /**
     * The trackers size their sticker bitmap with the scale factors as they stand, so these follow
     * the view size at once rather than from the next draw.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        synchronized (lock) {
            updateScaleFactors();
        }
    }

    private void updateScaleFactors() {
        // A 640x480 preview in a 1280x960 view gives 2.0 and 2.0, while a 1080x960 view gives
        // 1.6875 and 2.0, so the axes may differ; any zero keeps the old factors and avoids a
        // division by zero.
        if (previewWidth != 0 && previewHeight != 0 && getWidth() != 0 && getHeight() != 0) {
            widthScaleFactor = (float) getWidth() / (float) previewWidth;
            heightScaleFactor = (float) getHeight() / (float) previewHeight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // A LinkedHashSet keeps insertion order, so graphics draw in the order they first
            // came; adding one again does not move it.
            for (OverlayGraphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }

    /**
     * One item drawn on the overlay, in view coordinates.
     */
    public abstract static class OverlayGraphic {
        /**
         * scaleX and scaleY read this overlay's factors as they stand on each call.
         */
        public GraphicOverlay overlay;

        public OverlayGraphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        /** A horizontal size in preview pixels, in view pixels. */
        public float scaleX(float value) {
            // With a factor of 2, 192 preview pixels become 384 view pixels, the sticker width in
            // the tests.
            return value * overlay.widthScaleFactor;
        }

        /** A vertical size in preview pixels, in view pixels. */
        public float scaleY(float value) {
            return value * overlay.heightScaleFactor;
        }

        public abstract void draw(Canvas canvas);
    }
}
