/*
 * Turns the encoded bytes of a capture into two bitmaps kept in SharedCameraState: the picture
 * turned upright by its EXIF orientation, and a drawing of the face overlay at the overlay's
 * current size. The snapshot also goes to the activity through setDrawingCache. Both are stored
 * before showInterstitialAd is called, so they are in place however the ad flow goes on.
 */
package app.ads.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.ExifInterface;

import app.camera.core.view.source.CameraController;
import app.camera.gesture.SharedCameraState;
import com.app.snapcamerasticker.activity.CameraActivity;
import com.app.snapcamerasticker.camera.GraphicOverlay;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * Picture callback of the CameraActivity capture: keeps the upright picture and a snapshot of the
 * face overlay, then goes on through the interstitial to the preview screen.
 */
public final class PictureTakenCallback implements CameraController.PictureCallback
{
    public final CameraActivity activity;

    public PictureTakenCallback(CameraActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPictureTaken(byte[] data)
    {
        // Decoded mutable, so that rotateBitmap's Bitmap.createBitmap makes a copy even where the
        // orientation (0, undefined) leaves the picture as it is: rotateBitmap recycles its input.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int orientation;
        try
        {
            // Reads the orientation tag from the same bytes the bitmap came from; a picture
            // without the tag counts as ORIENTATION_NORMAL.
            orientation = new ExifInterface(new ByteArrayInputStream(data))
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        catch (IOException e)
        {
            // A read failure ends the callback with an unchecked exception before any shared state
            // is set.
            throw new RuntimeException(e);
        }
        // Only the returned bitmap may be used from here on, since the decoded one is passed to
        // rotateBitmap.
        picture = activity.rotateBitmap(picture, orientation);
        SharedCameraState.setSelectedCameraBitmap(picture);

        // The overlay as it is drawn now, the sticker over the face; the picture's size stands in
        // while the overlay has not been laid out.
        GraphicOverlay overlay = activity.getOverlay();
        // Each side falls back on its own: an overlay still at 0x0 with a 640x480 picture gives a
        // 640x480 snapshot.
        int width = overlay.getWidth() > 0 ? overlay.getWidth() : picture.getWidth();
        int height = overlay.getHeight() > 0 ? overlay.getHeight() : picture.getHeight();
        Bitmap snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // draw runs the overlay's onDraw into the snapshot, so only the graphics present at this
        // moment appear in it.
        overlay.draw(new Canvas(snapshot));
        activity.setDrawingCache(snapshot);
        SharedCameraState.setSelectedCameraOverlay(snapshot);

        activity.showInterstitialAd();
    }
}
