// Stand-in for Google Mobile Vision (not available here): a face detector whose faces are handed
// in by a caller (Detector.receiveDetections) and passed on to its processor.
package com.google.android.gms.vision.face;

import com.google.android.gms.vision.Detector;

public class FaceDetector extends Detector<Face> {
    public final NativeFaceDetector detector;

    public FaceDetector(NativeFaceDetector detector, Object unused) {
        this.detector = detector;
    }
}
