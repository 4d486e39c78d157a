// Stand-in for Google Mobile Vision (not available here): the device's native face detector,
// which cannot run here; it only keeps what it was built with.
package com.google.android.gms.vision.face;

import android.content.Context;

public class NativeFaceDetector {
    public final Context context;
    public final FaceDetectorOptions options;

    public NativeFaceDetector(Context context, FaceDetectorOptions options) {
        this.context = context;
        this.options = options;
    }
}
