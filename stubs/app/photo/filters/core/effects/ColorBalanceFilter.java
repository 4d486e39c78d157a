// Stand-in for the photo filter library (not served here): colour overlay.
package app.photo.filters.core.effects;

public class ColorBalanceFilter extends PixelFilter {
    private final int depth;
    private final float red;
    private final float green;
    private final float blue;

    /** Overlays the colour (red, green, blue weights) at the given depth. */
    public ColorBalanceFilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    void process(int[] pixels, int width, int height) {
        // c' = clamp(c + depth * weight) for each channel with its own weight.
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = argb(p >>> 24, clamp(((p >> 16) & 0xff) + depth * red),
                    clamp(((p >> 8) & 0xff) + depth * green), clamp((p & 0xff) + depth * blue));
        }
    }
}
