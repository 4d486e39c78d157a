/*
 * Process-wide static storage for camera bitmaps, a camera index and a key string, read and
 * written through static getters and setters. Because every field is static, a value set by one
 * screen is seen by all readers until it is set again. The two selected-bitmap getters throw
 * UninitializedPropertyAccessException if read before their setters run, while cameraImage and
 * cameraIndex simply return null or 0.
 */
package app.camera.gesture;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class SharedCameraState {
    public static Bitmap cameraImage;
    public static int cameraIndex;
    public static Bitmap selectedCameraBitmap;
    public static Bitmap selectedCameraOverlay;
    /**
     * Returned by getTypeSpecsKey until setTypeSpecsKey replaces it.
     */
    public static String typeSpecsKey = "type_specs";

    /**
     * Throws only on a null argument; a non-null string is accepted and not stored.
     */
    public static final void validateKey(String str) {
        if (str != null) {
        } else {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            throw null;
        }
    }

    public static final Bitmap getCameraImage() {
        return cameraImage;
    }

    /**
     * Accepts null, unlike the selected-bitmap setters.
     */
    public static final void setCameraImage(Bitmap bitmap) {
        cameraImage = bitmap;
    }

    public static final Bitmap getSelectedCameraBitmap() {
        Bitmap bitmap = selectedCameraBitmap;
        if (bitmap != null) {
            return bitmap;
        }
        // Reading this before setSelectedCameraBitmap has been called fails, so callers must set
        // the bitmap first.
        Intrinsics.throwUninitializedPropertyAccessException("selected_camera_bitmap");
        throw null;
    }

    public static final void setSelectedCameraBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            selectedCameraBitmap = bitmap;
        } else {
            Intrinsics.checkNotNullParameter(bitmap, "<set-?>");
            throw null;
        }
    }

    public static final Bitmap getSelectedCameraOverlay() {
        Bitmap bitmap = selectedCameraOverlay;
        if (bitmap != null) {
            return bitmap;
        }
        // Same rule as the bitmap getter: setSelectedCameraOverlay must run before any read.
        Intrinsics.throwUninitializedPropertyAccessException("selected_camera_overlay");
        throw null;
    }

    public static final void setSelectedCameraOverlay(Bitmap bitmap) {
        if (bitmap != null) {
            selectedCameraOverlay = bitmap;
        } else {
            Intrinsics.checkNotNullParameter(bitmap, "<set-?>");
            throw null;
        }
    }

    public static final int getCameraIndex() {
        return cameraIndex;
    }

    public static final void setCameraIndex(int i) {
        cameraIndex = i;
    }

    public static final String getTypeSpecsKey() {
        return typeSpecsKey;
    }

    /**
     * Rejects null, so values set through this setter keep the key non-null.
     */
    public static final void setTypeSpecsKey(String str) {
        if (str != null) {
            typeSpecsKey = str;
        } else {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            throw null;
        }
    }
}
