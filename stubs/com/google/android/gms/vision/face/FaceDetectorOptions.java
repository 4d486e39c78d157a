// Stand-in for Google Mobile Vision (not available here): the options a face detector is built with.
package com.google.android.gms.vision.face;

public class FaceDetectorOptions {
    public int mode;
    public int landmarkType;
    public int classificationType;
    public boolean trackingEnabled;
    public boolean prominentFaceOnly;
    public float minFaceSize;
}
