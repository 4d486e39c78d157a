// Stand-in for the photo filter library (not served here): a tone curve control point.
package app.photo.filters.geometry;

public class CurvePoint {
    /** Input and output level, 0..255. */
    public float x;
    public float y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
