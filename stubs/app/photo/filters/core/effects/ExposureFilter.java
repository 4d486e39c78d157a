// Stand-in for the photo filter library (not served here): brightness offset.
package app.photo.filters.core.effects;

public class ExposureFilter extends PixelFilter {
    private final int brightness;

    /** brightness -100..100, 0 leaves the picture unchanged. */
    public ExposureFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    void process(int[] pixels, int width, int height) {
        // c' = clamp(c + brightness), on each of R, G and B.
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = argb(p >>> 24, clamp(((p >> 16) & 0xff) + brightness),
                    clamp(((p >> 8) & 0xff) + brightness), clamp((p & 0xff) + brightness));
        }
    }
}
