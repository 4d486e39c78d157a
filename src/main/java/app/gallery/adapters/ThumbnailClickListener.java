/*
 * Handles a tap on a filter thumbnail. It reports the item's filter to the adapter's listener,
 * marks the tapped index as selected and rebinds every row so the highlight moves. When the
 * adapter's source mentions camera or gallery and EffectActivity's effect seek bar is invisible,
 * it then shows the bar with the adapter's slide animation.
 */
package app.gallery.adapters;

import kotlin.text.StringsKt;

import android.view.View;

import app.photo.filters.thumbnails.FilterItem;
import kotlin.jvm.internal.Intrinsics;

import com.app.snapcamerasticker.activity.EffectActivity;

public final class ThumbnailClickListener implements View.OnClickListener {
    public final ThumbnailAdapter adapter;
    public final FilterItem item;
    /**
     * The row index captured at bind time; it becomes the adapter's selectedPosition on click.
     */
    public final int position;

    public ThumbnailClickListener(ThumbnailAdapter thumbnailAdapter, FilterItem filterItem, int i) {
        adapter = thumbnailAdapter;
        item = filterItem;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        ThumbnailAdapter.ThumbnailListener listener = adapter.listener;
        if (listener != null) {
            listener.onThumbnailSelected(item.filter);
            adapter.selectedPosition = position;
            // A full rebind is needed because both the previously selected row and the new one
            // change appearance.
            adapter.notifyDataSetChanged();
            // The camera test comes first, so a source containing both words takes this branch,
            // with the same result. A bar that is already visible, or is GONE, is left as it is
            // and not animated again.
            if (StringsKt.contains(adapter.source, "camera", false)) {
                if (EffectActivity.getRlEffectSeek().getVisibility() == View.INVISIBLE) {
                    EffectActivity.getRlEffectSeek().setVisibility(View.VISIBLE);
                    EffectActivity.getRlEffectSeek().startAnimation(adapter.slideAnimation);
                }
            } else if (StringsKt.contains(adapter.source, "gallery", false) && EffectActivity.getRlEffectSeek().getVisibility() == View.INVISIBLE) {
                EffectActivity.getRlEffectSeek().setVisibility(View.VISIBLE);
                EffectActivity.getRlEffectSeek().startAnimation(adapter.slideAnimation);
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
