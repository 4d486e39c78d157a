// Stand-in for the photo filter library (not served here): tone curves through control points.
package app.photo.filters.core.effects;

import app.photo.filters.geometry.CurvePoint;

import java.util.Arrays;
import java.util.Comparator;

public class CurveFilter extends PixelFilter {
    private final int[] rgb;
    private final int[] red;
    private final int[] green;
    private final int[] blue;

    /** Each curve may be null, which leaves its channel; rgb applies to all three channels, then the others. */
    public CurveFilter(CurvePoint[] rgb, CurvePoint[] red, CurvePoint[] green, CurvePoint[] blue) {
        this.rgb = table(rgb);
        this.red = table(red);
        this.green = table(green);
        this.blue = table(blue);
    }

    /** 256-entry lookup, straight lines between the points sorted by x, flat outside them; null for no curve. */
    private static int[] table(CurvePoint[] points) {
        if (points == null || points.length == 0) {
            return null;
        }
        CurvePoint[] sorted = points.clone();
        Arrays.sort(sorted, new Comparator<CurvePoint>() {
            @Override
            public int compare(CurvePoint a, CurvePoint b) {
                return Float.compare(a.x, b.x);
            }
        });
        int[] table = new int[256];
        int k = 0;
        for (int x = 0; x < 256; x++) {
            while (k < sorted.length - 1 && sorted[k + 1].x < x) {
                k++;
            }
            CurvePoint a = sorted[k];
            CurvePoint b = sorted[Math.min(k + 1, sorted.length - 1)];
            float y;
            if (x <= a.x || b.x <= a.x) {
                y = x <= a.x ? a.y : b.y;
            } else {
                y = a.y + (b.y - a.y) * (x - a.x) / (b.x - a.x);
            }
            table[x] = clamp(y);
        }
        return table;
    }

    @Override
    void process(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            if (rgb != null) {
                r = rgb[r];
                g = rgb[g];
                b = rgb[b];
            }
            if (red != null) {
                r = red[r];
            }
            if (green != null) {
                g = green[g];
            }
            if (blue != null) {
                b = blue[b];
            }
            pixels[i] = argb(p >>> 24, r, g, b);
        }
    }
}
