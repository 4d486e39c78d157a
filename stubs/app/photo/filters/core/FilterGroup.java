// Stand-in for the photo filter library (not served here): a named list of effects run in order.
package app.photo.filters.core;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class FilterGroup {
    public String name;
    public List<SubFilter> filters = new ArrayList<>();

    public FilterGroup() {
    }

    public FilterGroup(String name) {
        this.name = name;
    }

    /** Runs each effect on the result of the one before; with no effects the bitmap comes back as given. */
    public Bitmap apply(Bitmap bitmap) {
        for (SubFilter filter : filters) {
            bitmap = filter.apply(bitmap);
        }
        return bitmap;
    }
}
