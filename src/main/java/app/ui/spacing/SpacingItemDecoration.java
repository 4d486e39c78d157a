package app.ui.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one gap size and applies it to one horizontal side of each item's rect. The top and bottom
 * offsets are always zero.
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int space;

    public SpacingItemDecoration(int i) {
        this.space = i;
    }

    // Every item gets the spacing on its right side, except the last one, which gets it on its left.
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (rect == null) {
            Intrinsics.checkNotNullParameter(rect, "outRect");
            throw null;
        } else if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        } else if (recyclerView == null) {
            Intrinsics.checkNotNullParameter(recyclerView, "parent");
            throw null;
        } else if (state != null) {
            ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            // Reset all four sides first, so no offset from an earlier call survives and the top
            // and bottom stay zero.
            rect.set(0, 0, 0, 0);
            // Only the item whose index equals state.getItemCount() - 1 takes the left branch.
            if (recyclerView.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                rect.left = this.space;
                rect.right = 0;
                return;
            }
            rect.right = this.space;
            rect.left = 0;
        } else {
            Intrinsics.checkNotNullParameter(state, "state");
            throw null;
        }
    }
}
