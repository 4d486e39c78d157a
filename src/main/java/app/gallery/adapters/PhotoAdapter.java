/*
 * Backs a RecyclerView grid of saved photos, given as file path strings, with one row per path.
 * Binding decodes each file into its image and wires three clicks: the row and the share button go
 * to PreviewClickListener2 with codes 0 and 1, and the delete button goes to PhotoClickListener.
 * Those listeners reach back into this adapter's context, shared interstitial, path array and scan
 * helper. After a delete, removePath replaces the array and the listener sends the change
 * notifications. The constructor rejects null arguments through Kotlin's parameter check.
 */
package app.gallery.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.facestickercamera.R;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import com.app.facestickercamera.R;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PreviewClickListener2;

public final class PhotoAdapter extends RecyclerView.Adapter {
    public final String logTag = "CollectionAdapter";
    public Context context;
    /**
     * Replaced rather than edited in place by removePath. getItemCount and every bind read the
     * current array, and listeners index it with positions captured at bind time.
     */
    public String[] filePaths;
    /**
     * One interstitial shared by all rows. Click listeners show it and swap its ad listener, and
     * PhotoInterstitialListener reloads it after each dismissal.
     */
    public InterstitialAd interstitialAd;
    public LayoutInflater mInflater;

    public PhotoAdapter(final Context context, final String[] filePathStrings, final InterstitialAd interstitialAd) {
        super();
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (filePathStrings == null) {
            Intrinsics.checkNotNullParameter(filePathStrings, "filePathStrings");
            throw null;
        }
        if (interstitialAd == null) {
            Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
            throw null;
        }
        this.context = context;
        this.interstitialAd = interstitialAd;
        filePaths = filePathStrings;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewholder, final int position) {
        if (viewholder == null) {
            Intrinsics.checkNotNullParameter(viewholder, "viewholder");
            throw null;
        }
        final PhotoViewHolder viewHolder = (PhotoViewHolder) viewholder;

        // bind the data here
        final Bitmap imgFile = BitmapFactory.decodeFile(filePaths[position]);
        viewHolder.image.setImageBitmap(imgFile);
        // The position is stored in each listener at bind time, so a listener keeps that index
        // until the row is bound again.
        viewHolder.layout.setOnClickListener(new PreviewClickListener2(0, position, this));
        viewHolder.deleteButton.setOnClickListener(new PhotoClickListener(this, position));
        viewHolder.shareButton.setOnClickListener(new PreviewClickListener2(1, position, this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        final View view = mInflater.inflate(R.layout.adapter_collection, parent, false);
        Intrinsics.checkNotNull(view, "mInflater!!.inflate(R.la\u2026ollection, parent, false)");
        return new PhotoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return filePaths.length;
    }

    /**
     * Drops the row of a deleted photo, so the notifications that follow see the shorter list.
     */
    public final void removePath(final int position) {
        final ArrayList<String> paths = new ArrayList<>(Arrays.asList(filePaths));
        // position is an int, so this is ArrayList.remove by index: paths a, b, c with position 1
        // become a, c. An index outside the list throws IndexOutOfBoundsException.
        paths.remove(position);
        filePaths = paths.toArray(new String[0]);
    }

    public final void scanMediaFile(final String path) {
        // Both branches broadcast a file Uri for the path so the media index can pick up the
        // change. KitKat and later use the scanner-file action; older releases use the
        // media-mounted action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final Intent mediaScanIntent =
                    new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            final Uri contentUri = Uri.fromFile(new File(path));
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        } else {
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED",
                    Uri.fromFile(new File(path))));
        }
    }

    /**
     * Holds the four views of one adapter_collection row, looked up once when the row is created.
     * Each lookup is null-checked and throws if the layout lacks that id.
     */
    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView deleteButton;
        public final ImageView image;
        public final RelativeLayout layout;
        public final ImageView shareButton;

        public PhotoViewHolder(final View view) {
            super(view);
            if (view == null) {
                Intrinsics.checkNotNullParameter(view, "view");
                throw null;
            }
            final ImageView imageView = view.findViewById(R.id.img_photo);
            Intrinsics.checkNotNull(imageView, "view.img_photo");
            image = imageView;
            final RelativeLayout relativeLayout = view.findViewById(R.id.rl_img);
            Intrinsics.checkNotNull(relativeLayout, "view.rl_img");
            layout = relativeLayout;
            final ImageView imageView1 = view.findViewById(R.id.rl_delete);
            Intrinsics.checkNotNull(imageView1, "view.rl_delete");
            deleteButton = imageView1;
            final ImageView imageView2 = view.findViewById(R.id.rl_share);
            Intrinsics.checkNotNull(imageView2, "view.rl_share");
            shareButton = imageView2;
        }
    }
}
