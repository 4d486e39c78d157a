/*
 * Handles the open and share buttons for one photo in a PhotoAdapter, reading the adapter's
 * context, file paths and interstitial ad directly. Opening shows the ad if it is loaded;
 * otherwise it starts ImagePreviewActivity with the photo's path. Sharing sends the file through
 * an ACTION_SEND chooser.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.facestickercamera.R;
import com.app.snapcamerasticker.activity.ImagePreviewActivity;

import app.gallery.adapters.PhotoAdapter;
import app.gallery.adapters.PhotoInterstitialListener;

import java.io.File;

public final class PreviewClickListener2 implements View.OnClickListener {
    public PreviewClickListener2(int id, int pos, Object obj) {
        this.id = id;
        this.pos = pos;
        this.obj = obj;
    }

    // id selects the action, pos the photo in the adapter
    public final int id, pos;
    public final Object obj;

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onClick(View p1) {
        switch (id) {
            // After either branch, a new PhotoInterstitialListener tagged image with this pos is
            // set on the ad, so each click registers it again.
            case 0:
                /* Interstitial Ads */

                if (((PhotoAdapter)obj).interstitialAd.isAdLoaded()) ((PhotoAdapter)obj).interstitialAd.show();
                else {
                    Intent intent = new Intent(((PhotoAdapter)obj).context, ImagePreviewActivity.class);
                    // pos indexes filePaths, so it must lie within the array. For example, pos 2
                    // passes the third path under the extra key path.
                    intent.putExtra("path", ((PhotoAdapter)obj).filePaths[pos]);
                    ((PhotoAdapter)obj).context.startActivity(intent);
                }
                ((PhotoAdapter)obj).interstitialAd.setAdListener(new PhotoInterstitialListener(((PhotoAdapter)obj), "image", pos));
                break;
            case 1:
                /* Send intent for share image */


                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, ((PhotoAdapter)obj).context.getString(R.string.app_name));
                // EXTRA_TEXT is set to an empty string, so only the subject and the image stream
                // carry content.
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,"");
                sharingIntent.setType("image/jpg");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(((PhotoAdapter)obj).filePaths[pos])));

                ((PhotoAdapter)obj). context.startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                break;
            default:
                // Ids other than 0 and 1 throw a NullPointerException.
                throw null;
        }
    }
}
