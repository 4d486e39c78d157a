/*
 * Lists filter previews, each FilterItem shown as its bitmap and name, and tracks which one is
 * selected. onCreateViewHolder inflates R.layout.thumbnail_list_item into a ThumbnailViewHolder.
 * onBindViewHolder fills that holder and gives its thumbnail a ThumbnailClickListener carrying the
 * item and its index. That listener reads listener, source and slideAnimation from this adapter,
 * writes selectedPosition and requests a full rebind, so selection state lives here while click
 * handling lives in the other class. Only the selected row shows its label and the selected stroke
 * background.
 */
package app.gallery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.facestickercamera.R;
import app.photo.filters.core.FilterGroup;
import app.photo.filters.thumbnails.FilterItem;

import com.app.facestickercamera.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ThumbnailAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The click listener tests this for the substrings camera and gallery to decide whether to
     * reveal the effect seek bar.
     */
    public String source;
    /**
     * Reloaded and replaced on every bind; the click listener plays whichever instance was loaded
     * last.
     */
    public Animation slideAnimation;
    public ThumbnailListener listener;
    /**
     * Starts at 0, so the first item is highlighted until a thumbnail is clicked.
     */
    public int selectedPosition;
    /**
     * Not checked in the constructor; if it is null, getItemCount and onBindViewHolder throw
     * through Intrinsics.throwNpe.
     */
    public final ArrayList<FilterItem> thumbnailList;

    /**
     * Receives the clicked item's filter, called before the adapter's selection changes.
     */
    public interface ThumbnailListener {
        void onThumbnailSelected(FilterGroup filter);
    }

    public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public RelativeLayout layout;
        public ImageView thumbnail;

        public final RelativeLayout getLayout() {
            return layout;
        }

        public final ImageView getThumbnail() {
            return thumbnail;
        }

        /**
         * Each findViewById result is checked, so a layout missing filter_name, rl_filter or
         * thumbnail throws here.
         */
        public ThumbnailViewHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkNotNullParameter(view, "view");
                throw null;
            } else {
                TextView textView = (TextView) view.findViewById(R.id.filter_name);
                Intrinsics.checkExpressionValueIsNotNull(textView, "view.filter_name");
                label = textView;
                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_filter);
                Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "view.rl_filter");
                layout = relativeLayout;
                ImageView imageView = (ImageView) view.findViewById(R.id.thumbnail);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "view.thumbnail");
                thumbnail = imageView;
            }
        }
    }

    /**
     * Only the context and listener are null-checked; the list and source are stored as given.
     */
    public ThumbnailAdapter(Context context2, ArrayList<FilterItem> arrayList, ThumbnailListener thumbnailListener, String str) {
        if (context2 == null) {
            Intrinsics.checkNotNullParameter(context2, "context");
            throw null;
        } else if (thumbnailListener == null) {
            Intrinsics.checkNotNullParameter(thumbnailListener, "thumbnailsAdapterListener");
            throw null;
        } else {
            context = context2;
            thumbnailList = arrayList;
            listener = thumbnailListener;
            source = str;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        }
        ArrayList<FilterItem> arrayList = thumbnailList;
        if (arrayList != null) {
            Object obj = arrayList.get(i);
            Intrinsics.checkExpressionValueIsNotNull(obj, "thumbnailItemList!![position]");
            FilterItem filterItem = (FilterItem) obj;
            slideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up);
            ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) holder;
            thumbnailViewHolder.getThumbnail().setImageBitmap(filterItem.bitmap);
            // A new listener per bind captures this row's item and index i, replacing whatever
            // listener a recycled view carried from its previous row.
            thumbnailViewHolder.getThumbnail().setOnClickListener(new ThumbnailClickListener(this, filterItem, i));
            thumbnailViewHolder.label.setText(filterItem.name);
            // Both branches set visibility and background, because a recycled holder may still
            // show the other state. For example, with selectedPosition 2, row 2 shows its label
            // over dra_selected_stroke, while every other row hides its label and uses
            // dra_normal_stroke.
            if (selectedPosition == i) {
                thumbnailViewHolder.label.setVisibility(View.VISIBLE);
                thumbnailViewHolder.getLayout().setBackgroundResource(R.drawable.dra_selected_stroke);
            } else {
                thumbnailViewHolder.label.setVisibility(View.GONE);
                thumbnailViewHolder.getLayout().setBackgroundResource(R.drawable.dra_normal_stroke);
            }
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            // Inflates with the parent's context instead of the stored one.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.thumbnail_list_item, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(pare\u2026      false\n            )");
            return new ThumbnailViewHolder(inflate);
        }
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }

    @Override
    public int getItemCount() {
        ArrayList<FilterItem> arrayList = thumbnailList;
        if (arrayList != null) {
            return arrayList.size();
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
