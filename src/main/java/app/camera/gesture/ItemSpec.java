/*
 * Plain holder for an item's position, name and label; the constructor throws on a null name or
 * label, while position may be any int.
 */
package app.camera.gesture;

import kotlin.jvm.internal.Intrinsics;

public final class ItemSpec {
    public String label;
    public String name;
    public int position;

    public ItemSpec(int i, String str, String str2) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "str");
            throw null;
        } else if (str2 != null) {
            this.position = i;
            this.name = str;
            this.label = str2;
        } else {
            Intrinsics.checkNotNullParameter(str2, "str2");
            throw null;
        }
    }
}
