// Stand-in for the photo filter library (not served here): one entry of the filter thumbnail list.
package app.photo.filters.thumbnails;

import android.graphics.Bitmap;

import app.photo.filters.core.FilterGroup;

public class FilterItem {
    public Bitmap bitmap;
    public String name;
    /** An empty group (no change) until set: the "normal" entry never sets it, yet is applied and selected. */
    public FilterGroup filter = new FilterGroup();
}
