// Stand-in for the photo filter library (not served here): shared pixel loop of the effects.
package app.photo.filters.core.effects;

import android.graphics.Bitmap;

import app.photo.filters.core.SubFilter;

abstract class PixelFilter implements SubFilter {

    @Override
    public Bitmap apply(Bitmap bitmap) {
        // A mutable bitmap is changed in place; an immutable one is copied first.
        Bitmap target = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = target.getWidth();
        int height = target.getHeight();
        int[] pixels = new int[width * height];
        target.getPixels(pixels, 0, width, 0, 0, width, height);
        process(pixels, width, height);
        target.setPixels(pixels, 0, width, 0, 0, width, height);
        return target;
    }

    /** Changes the ARGB pixels (row by row, width per row) in place; alpha is kept. */
    abstract void process(int[] pixels, int width, int height);

    static int clamp(float value) {
        return value < 0f ? 0 : value > 255f ? 255 : Math.round(value);
    }

    static int argb(int alpha, int red, int green, int blue) {
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }
}
