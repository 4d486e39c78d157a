/*
 * Attaches a prepared thumbnail adapter to the RecyclerView of the FilterLoader's activity;
 * FilterLoader posts it through runOnUiThread once the thumbnail list is built.
 */
package app.ads.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.app.facestickercamera.R;
import app.gallery.adapters.ThumbnailAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterSetter implements Runnable {
    public final ThumbnailAdapter adapter;
    public final FilterLoader loader;

    @Override
    public final void run() {
        RecyclerView recyclerView = (RecyclerView) this.loader.activity.findCachedView(R.id.recyclerView);
        // Throws a named null error if the cached lookup returns no view.
        Intrinsics.checkNotNull(recyclerView, "recyclerView");
        recyclerView.setAdapter(this.adapter);
    }

    public AdapterSetter(FilterLoader loader, ThumbnailAdapter adapter) {
        this.loader = loader;
        this.adapter = adapter;
    }
}
