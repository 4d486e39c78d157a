// Stand-in for the photo filter library (not served here): saturation.
package app.photo.filters.core.effects;

public class SaturationFilter extends PixelFilter {
    private final float saturation;

    /** saturation 1 leaves the picture unchanged; 0 or less gives grey. */
    public SaturationFilter(float saturation) {
        this.saturation = Math.max(0f, saturation);
    }

    @Override
    void process(int[] pixels, int width, int height) {
        // c' = clamp(grey + (c - grey) * saturation), grey = 0.299 R + 0.587 G + 0.114 B.
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            pixels[i] = argb(p >>> 24, clamp(grey + (r - grey) * saturation),
                    clamp(grey + (g - grey) * saturation), clamp(grey + (b - grey) * saturation));
        }
    }
}
