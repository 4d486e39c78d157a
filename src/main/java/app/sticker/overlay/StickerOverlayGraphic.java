/*
 * Draws one sticker bitmap over the most recently set detected face on a GraphicOverlay. The
 * constructor decodes the bitmap from the resource id that SharedCameraState.getCameraIndex
 * returns. draw maps the face's centre from detector coordinates to overlay coordinates, mirroring
 * it horizontally when the overlay's facing is 1. It then lifts the sticker by a fraction of the
 * face height chosen by SharedCameraState.getTypeSpecsKey. Until the face field is set, draw
 * paints nothing.
 */
package app.sticker.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.camera.gesture.SharedCameraState;
import com.google.android.gms.vision.face.Face;
import kotlin.jvm.internal.Intrinsics;

import com.app.snapcamerasticker.camera.GraphicOverlay;

public final class StickerOverlayGraphic extends GraphicOverlay.OverlayGraphic {
    public Context context;
    public Bitmap currentBitmap;
    /**
     * Volatile because it is written outside draw; draw reads it once into a local, so one frame
     * uses one face throughout.
     */
    public volatile Face face;
    public Bitmap originalBitmap;

    @Override
    public final void draw(Canvas canvas) {
        if (canvas == null) {
            Intrinsics.checkNotNullParameter(canvas, "canvas");
            throw null;
        }
        Face faceResult = face;
        if (faceResult != null) {
            float centerX = faceResult.getPosition().x + (faceResult.getWidth() / 2.0F);
            // Example: face x 100 and width 200 give centreX 200; a scale factor of 1.5 makes that
            // 300, and with facing 1 on an overlay 1080 wide the sticker centre lands at 780.
            float translatedX = GraphicOverlay.getFacing(overlay) == 1
                    ? overlay.getWidth() - GraphicOverlay.getWidthScaleFactor(overlay) * centerX
                    : GraphicOverlay.getWidthScaleFactor(overlay) * centerX;
            float centerY = faceResult.getPosition().y + (faceResult.getHeight() / 2.0F);
            float translatedY = GraphicOverlay.getHeightScaleFactor(overlay) * centerY;
            float halfWidth = scaleX(faceResult.getWidth() / 2.0F);
            float stickerHeight;
            // The vertical offset of the sticker depends on the selected sticker type
            if (Intrinsics.areEqual((Object) SharedCameraState.getTypeSpecsKey(), (Object) "mustache")) {
                stickerHeight = faceResult.getHeight() / 3.0F;
            } else if (Intrinsics.areEqual((Object) SharedCameraState.getTypeSpecsKey(), (Object) "head")) {
                stickerHeight = faceResult.getHeight() / 1.1F;
            } else if (Intrinsics.areEqual((Object) SharedCameraState.getTypeSpecsKey(), (Object) "animal")) {
                stickerHeight = faceResult.getHeight() / 1.3F;
            } else {
                stickerHeight = faceResult.getHeight() / 1.5F;
            }
            // The bitmap is drawn at its own size, with its left edge half a scaled face width
            // left of the centre and its top the scaled offset above it. For a face height of 300
            // the offset is 100 for mustache, about 273 for head, about 231 for animal and 200
            // otherwise.
            canvas.drawBitmap(currentBitmap, translatedX - halfWidth, translatedY - scaleY(stickerHeight), new Paint());
        }
    }

    public StickerOverlayGraphic(GraphicOverlay graphicOverlay, Context context2) {
        super(graphicOverlay);
        if (graphicOverlay == null) {
            Intrinsics.checkNotNullParameter(graphicOverlay, "overlay");
            throw null;
        } else if (context2 == null) {
            Intrinsics.checkNotNullParameter(context2, "context");
            throw null;
        } else {
            context = context2;
            // The next call checks the decode result and throws if the id yields no bitmap.
            Bitmap decodeResource = BitmapFactory.decodeResource(context2.getResources(), SharedCameraState.getCameraIndex());
            Intrinsics.checkExpressionValueIsNotNull(decodeResource, "BitmapFactory.decodeReso\u2026elected_sticker_drawable)");
            originalBitmap = decodeResource;
            // Both fields start as the same bitmap instance, and draw reads only currentBitmap.
            currentBitmap = originalBitmap;
        }
    }

    public final void setFaceId(int faceId) {}
}
