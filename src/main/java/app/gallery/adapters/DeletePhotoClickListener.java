/*
 * Yes-button handler for the gallery delete dialog that PhotoClickListener opens when no ad is
 * ready. It deletes the file at the row position the holder captured, rescans it, and updates the
 * adapter's path array and row views.
 */
package app.gallery.adapters;

import android.app.Dialog;
import android.view.View;

import java.io.File;

public final class DeletePhotoClickListener implements View.OnClickListener {
    public final PhotoClickListener holder;
    public final Dialog dialog;

    public DeletePhotoClickListener(final PhotoClickListener holder, final Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
        final File file = new File(holder.adapter.filePaths[holder.position]);
        file.delete();
        // The path is read again before removePath so the scan targets the deleted file. After
        // removePath, that same index refers to the following entry, if any.
        holder.adapter.scanMediaFile(holder.adapter.filePaths[holder.position]);
        holder.adapter.removePath(holder.position);
        holder.adapter.notifyDataSetChanged();
        holder.adapter.notifyItemRangeRemoved(holder.position, 1);
        holder.adapter.notifyItemRangeChanged(holder.position, holder.adapter.filePaths.length - 1);
    }
}
