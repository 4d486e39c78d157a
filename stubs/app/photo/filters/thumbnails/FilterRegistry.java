// Stand-in for the photo filter library (not served here): the shared lists of filter entries.
package app.photo.filters.thumbnails;

import java.util.ArrayList;
import java.util.List;

public class FilterRegistry {
    /** Entries as added, before they are scaled and filtered. */
    public static List<FilterItem> items = new ArrayList<>();
    /** Entries after scaling and filtering, in the order of items. */
    public static List<FilterItem> thumbnails = new ArrayList<>();

    public static void reset() {
        items.clear();
        thumbnails.clear();
    }
}
