// Stand-in for the photo filter library (not served here): contrast around mid grey.
package app.photo.filters.core.effects;

public class ContrastFilter extends PixelFilter {
    private final float contrast;

    /** contrast 1 leaves the picture unchanged. */
    public ContrastFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    void process(int[] pixels, int width, int height) {
        // c' = clamp((c - 128) * contrast + 128), on each of R, G and B.
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = argb(p >>> 24, clamp((((p >> 16) & 0xff) - 128) * contrast + 128),
                    clamp((((p >> 8) & 0xff) - 128) * contrast + 128), clamp(((p & 0xff) - 128) * contrast + 128));
        }
    }
}
