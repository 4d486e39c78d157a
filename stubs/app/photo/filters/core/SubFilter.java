// Stand-in for the photo filter library (not served here): one effect that works on a bitmap.
package app.photo.filters.core;

import android.graphics.Bitmap;

public interface SubFilter {
    /** Returns the filtered bitmap: the same one changed in place when it is mutable, else a changed mutable copy. */
    Bitmap apply(Bitmap bitmap);
}
