/*
 * Routes clicks on the image preview screen to an ImagePreviewActivity, with the branch fixed by
 * the action given at construction. The home, delete and back actions each show the interstitial
 * ad if one is loaded and otherwise run the screen action directly. In either case they then
 * request the next ad with a label naming the action. Action 1 shares the saved image through a
 * system chooser.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.facestickercamera.R;
import com.app.snapcamerasticker.activity.ImagePreviewActivity;

import java.io.File;

// Click handlers for ImagePreviewActivity views, selected by action.
public final class PreviewClickListener implements View.OnClickListener {
    /**
     * Only 0 to 3 are handled. Any other value makes every click throw a NullPointerException.
     */
    public final int action;

    /**
     * Cast to ImagePreviewActivity in every branch, so any other type fails with a
     * ClassCastException on click.
     */
    public final Object host;

    public PreviewClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }


    @Override
    public final void onClick(View v) {

        switch (this.action) {
            case 0: {
                // When the ad is shown, goToMainActivity is not called here. The load call below
                // still runs on both paths.
                if (ImagePreviewActivity.getInterstitialAd((ImagePreviewActivity) this.host).isAdLoaded()) {
                    ImagePreviewActivity.getInterstitialAd((ImagePreviewActivity) this.host).show();
                } else {
                    ((ImagePreviewActivity) this.host).goToMainActivity();
                }
                ((ImagePreviewActivity) this.host).loadInterstitialAdWithListener("home");
            }

            return;

            case 1: {

                // The subject is the app name. The body is the app name followed by a store
                // listing link built from the package name.
                Intent emailIntent = new Intent("android.intent.action.SEND");
                emailIntent.putExtra("android.intent.extra.SUBJECT",
                        ((ImagePreviewActivity) this.host).getString(R.string.app_name));
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(((ImagePreviewActivity) this.host).getString(R.string.app_name));
                stringBuilder.append(" Try it Now : https://play.google.com/store/apps/details?id=");
                stringBuilder.append(((ImagePreviewActivity) this.host).getPackageName());
                String aBody = stringBuilder.toString();
                emailIntent.putExtra("android.intent.extra.TEXT", aBody);
                emailIntent.setType("image/jpg");
                // The attached stream is a file URI made from the activity's image path, and the
                // type set just before it is image/jpg.
                emailIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(ImagePreviewActivity.getImagePath((ImagePreviewActivity) this.host))));
                ((ImagePreviewActivity) this.host).startActivity(Intent.createChooser(emailIntent, "Share Image"));

            }

            return;
            case 2: {
                if (ImagePreviewActivity.getInterstitialAd((ImagePreviewActivity) this.host).isAdLoaded()) {
                    ImagePreviewActivity.getInterstitialAd((ImagePreviewActivity) this.host).show();
                } else {
                    ((ImagePreviewActivity) this.host).showDeleteConfirmDialog();
                }
                ((ImagePreviewActivity) this.host).loadInterstitialAdWithListener("delete");
            }

            return;
            case 3: {
                if (ImagePreviewActivity.getInterstitialAd((ImagePreviewActivity) this.host).isAdLoaded()) {
                    ImagePreviewActivity.getInterstitialAd((ImagePreviewActivity) this.host).show();
                } else {
                    ((ImagePreviewActivity) this.host).onBackPressed();
                }
                ((ImagePreviewActivity) this.host).loadInterstitialAdWithListener("back");
            }

            return;
            // Any other action throws a NullPointerException via throw null.
            default:
                throw null;
        }


    }

}
