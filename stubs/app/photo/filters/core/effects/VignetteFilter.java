// Stand-in for the photo filter library (not served here): darkening towards the corners.
package app.photo.filters.core.effects;

import android.content.Context;

public class VignetteFilter extends PixelFilter {
    private final int alpha;

    /** alpha 0..255 is the darkening at the corners (alpha/255); the context is not needed here. */
    public VignetteFilter(Context context, int alpha) {
        this.alpha = alpha;
    }

    @Override
    void process(int[] pixels, int width, int height) {
        // c' = c * (1 - alpha/255 * d^2), d = distance from the centre / distance centre-corner (0..1).
        float cx = (width - 1) / 2f;
        float cy = (height - 1) / 2f;
        float corner = cx * cx + cy * cy;
        float strength = alpha / 255f;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float d2 = corner == 0f ? 0f : ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / corner;
                float keep = 1f - strength * d2;
                int i = y * width + x;
                int p = pixels[i];
                pixels[i] = argb(p >>> 24, clamp(((p >> 16) & 0xff) * keep),
                        clamp(((p >> 8) & 0xff) * keep), clamp((p & 0xff) * keep));
            }
        }
    }
}
