/*
 * Shows a list of ItemSpec entries as images in a RecyclerView, one image per entry. The
 * constructor keeps the context, an inflater built from it and the list itself. onCreateViewHolder
 * inflates R.layout.adapter_cat into a CategoryViewHolder. onBindViewHolder then loads into that
 * holder's image the drawable whose resource id is the entry's position field. Because the list is
 * held by reference, changes made to it by the caller appear once the adapter is notified.
 */
package app.gallery.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.facestickercamera.R;

import com.app.facestickercamera.R;
import app.camera.gesture.ItemSpec;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater mInflater;
    /**
     * Backs both getItemCount and onBindViewHolder, so every index RecyclerView passes to bind
     * lies within its current size.
     */
    public ArrayList<ItemSpec> categories;

    public CategoryAdapter(Context context2, ArrayList<ItemSpec> arrayList) {
        // Each Intrinsics.checkNotNullParameter call throws for the null argument it is handed, so
        // the throw null after it is never reached. A null context or list therefore fails here
        // instead of later during binding.
        if (context2 == null) {
            Intrinsics.checkNotNullParameter(context2, "context2");
            throw null;
        } else if (arrayList == null) {
            Intrinsics.checkNotNullParameter(arrayList, "arrayList");
            throw null;
        } else {
            mInflater = LayoutInflater.from(context2);
            categories = arrayList;
            context = context2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder == null) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            throw null;
        } else if (Build.VERSION.SDK_INT >= 21) {
            // The cast holds because onCreateViewHolder only ever returns a CategoryViewHolder.
            ImageView imageView = ((CategoryViewHolder) holder).image;
            Context context2 = context;
            if (context2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Resources resources = context2.getResources();
            ArrayList<ItemSpec> arrayList = categories;
            if (arrayList == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The entry's position field is used as a drawable resource id, not as a list index;
            // an index i outside the list makes get throw.
            imageView.setImageDrawable(resources.getDrawable(((ItemSpec) arrayList.get(i)).position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            throw null;
        } else {
            LayoutInflater layoutInflater = mInflater;
            if (layoutInflater != null) {
                // Passing false leaves attaching the row to RecyclerView, while the parent still
                // supplies the layout params.
                View inflate = layoutInflater.inflate(R.layout.adapter_cat, viewGroup, false);
                Intrinsics.checkExpressionValueIsNotNull(inflate, "mInflater!!.inflate(R.la\u2026apter_cat, parent, false)");
                return new CategoryViewHolder(inflate);
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public int getItemCount() {
        ArrayList<ItemSpec> arrayList = categories;
        if (arrayList != null) {
            return arrayList.size();
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Looks up the row's ImageView once per holder, so bind reuses it instead of searching the
     * view tree on every call.
     */
    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public CategoryViewHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkNotNullParameter(view, "itemView");
                throw null;
            }
            // The inflated layout must contain R.id.img, or the check below throws.
            ImageView imageView = (ImageView) view.findViewById(R.id.img);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.img");
            image = imageView;
        }
    }
}
