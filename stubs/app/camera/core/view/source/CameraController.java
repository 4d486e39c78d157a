// Stand-in for the camera source (no camera device here): keeps the settings it is given, and a
// picture is the JPEG of its current frame (a blank preview-size image unless a caller sets one).
package app.camera.core.view.source;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Detector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CameraController {
    public Context context;
    /** 0 back, 1 front. */
    public int facing;
    public int requestedPreviewWidth;
    public int requestedPreviewHeight;
    public float requestedFps;
    public boolean autoFocus;
    public FrameProcessor frameProcessor;

    private boolean started;
    private Bitmap frame;

    public CameraController() {
    }

    public CameraController start(SurfaceHolder holder) throws IOException {
        started = true;
        return this;
    }

    public void stop() {
        started = false;
    }

    /** Whether the preview runs: started and not stopped since (for tests). */
    public boolean isStarted() {
        return started;
    }

    /** Stops, and releases the detector of the frame processor. */
    public void release() {
        stop();
        if (frameProcessor != null) {
            frameProcessor.detector.release();
        }
    }

    public int getPreviewWidth() {
        return requestedPreviewWidth;
    }

    public int getPreviewHeight() {
        return requestedPreviewHeight;
    }

    /** The picture the "camera" sees (for tests). */
    public void setFrame(Bitmap frame) {
        this.frame = frame;
    }

    /** Runs on the calling thread: the shutter first, then the JPEG bytes of the current frame. */
    public void takePicture(ShutterCallback shutter, PictureCallback picture) {
        if (shutter != null) {
            shutter.onShutter();
        }
        Bitmap current = frame != null ? frame
                : Bitmap.createBitmap(requestedPreviewWidth, requestedPreviewHeight, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        current.compress(Bitmap.CompressFormat.JPEG, 90, out);
        picture.onPictureTaken(out.toByteArray());
    }

    /** Passes the camera's frames to the detector. */
    public class FrameProcessor {
        public final Detector<?> detector;

        public FrameProcessor(Detector<?> detector) {
            this.detector = detector;
        }
    }

    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        void onPictureTaken(byte[] data);
    }
}
