/*
 * A ViewGroup that creates and holds its own SurfaceView and stretches every child over its full
 * area. start passes the surface's holder to a CameraController and then hands the controller's
 * preview size and facing to the overlay, which needs them for its scale factors. stop stops the
 * last controller passed to start, if there was one.
 */
package com.app.snapcamerasticker.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.ViewGroup;

import app.camera.core.view.source.CameraController;

import java.io.IOException;

/**
 * Shows the camera preview on its SurfaceView; the face overlay of the layout lies over it.
 */
public class CameraSourcePreview extends ViewGroup {
    private final SurfaceView surfaceView;
    private CameraController cameraSource;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView);
    }

    /**
     * Starts the source on the surface at once and gives the overlay the preview size and facing.
     */
    public void start(CameraController source, GraphicOverlay overlay) throws IOException {
        cameraSource = source;
        // The controller is kept before source.start runs, so even if start throws an IOException,
        // stop will still reach this controller; the overlay then keeps its old camera info.
        source.start(surfaceView.getHolder());
        overlay.setCameraInfo(source.getPreviewWidth(), source.getPreviewHeight(), source.facing);
    }

    public void stop() {
        // Null until the first start, so a stop before any start does nothing.
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    /**
     * Every child, the surface and the overlay, fills this view.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            // Bounds of 0,0 to 1080,1920 give every child 0,0,1080,1920 in this view's own
            // coordinates.
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
