/*
 * Backs a RecyclerView of sticker images built from a list of ItemSpec entries, with one row per
 * entry. Creating a row inflates adapter_animal_sticker and caches its image and container.
 * Binding sets the image from the entry's drawable resource id and pads the container according to
 * screen orientation. The adapter keeps a reference to the list it is given, so later changes to
 * that list show up in item counts and binds.
 */
package app.gallery.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.facestickercamera.R;

import java.util.ArrayList;

import com.app.facestickercamera.R;
import app.camera.gesture.ItemSpec;
import kotlin.jvm.internal.Intrinsics;

public final class StickerAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater mInflater;
    public ArrayList<ItemSpec> items;

    public StickerAdapter(final Context context, final ArrayList<ItemSpec> list) {
        super();
        // context is required.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        this.context = context;
        // Unlike context, the list is not null-checked, and a null list makes getItemCount throw.
        items = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewholder, final int position) {
        if (viewholder == null) {
            Intrinsics.checkNotNullParameter(viewholder, "holder");
            throw null;
        }
        final StickerViewHolder viewHolder = (StickerViewHolder) viewholder;

        // bind the data here
        viewHolder.image.setImageDrawable(context.getResources().getDrawable(items.get(position).position));
        final Resources resources = context.getResources();
        Intrinsics.checkNotNull(resources, "context!!.resources");
        // Landscape gets 20 pixels above and below; any other orientation gets 20 pixels left and
        // right. setPadding takes raw pixels, not dp.
        if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewHolder.getLayout().setPadding(0, 20, 0, 20);
        } else {
            viewHolder.getLayout().setPadding(20, 0, 20, 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        final View view = mInflater.inflate(R.layout.adapter_animal_sticker, parent, false);
        Intrinsics.checkNotNull(view, "mInflater!!.inflate(R.la\u2026l_sticker, parent, false)");
        return new StickerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the sticker image and its container from one row. Both lookups are null-checked and
     * throw if the id is missing.
     */
    public static final class StickerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final RelativeLayout layout;

        public StickerViewHolder(final View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkNotNullParameter(view, "view");
                throw null;
            }
            final ImageView imageView = view.findViewById(R.id.img);
            Intrinsics.checkNotNull(imageView, "view.img");
            image = imageView;
            final RelativeLayout relativeLayout = view.findViewById(R.id.rl_main);
            Intrinsics.checkNotNull(relativeLayout, "view.rl_main");
            layout = relativeLayout;
        }

        public final RelativeLayout getLayout() {
            return layout;
        }
    }
}
