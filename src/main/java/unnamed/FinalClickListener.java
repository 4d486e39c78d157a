/*
 * Handles the result screen's share, home, my-work and back buttons for a FinalActivity held as an
 * Object. Sharing builds an ACTION_SEND chooser that carries the saved image file. The other three
 * cases show a loaded interstitial ad in place of their navigation. Afterwards they call
 * startInterstitialAndShare with a tag for the action.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.facestickercamera.R;
import com.app.snapcamerasticker.activity.FinalActivity;
import com.app.snapcamerasticker.activity.MainActivity;

import java.io.File;

public final class FinalClickListener implements View.OnClickListener {
    public FinalClickListener(int id, Object obj) {
        this.id = id;
        this.obj = obj;
    }

    // id selects which button this listener handles
    public final int id;
    public final Object obj;

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onClick(View p1) {
        switch (id) {
            case 0:
                final Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, ((FinalActivity) obj).getString(R.string.app_name));

                // The text body is the app name followed by a store link. The trailing
                // empty-string concatenations leave it unchanged.
                String shareBody = ((FinalActivity) obj).getString(R.string.app_name) + " Try it Now : https://play.google.com/store/apps/details?id=" + "com.facebook.ads"
                        + "";

                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody + "");
                sharingIntent.setType("image/jpg");
                // Uri.fromFile turns the path held by the activity into a file URI. The image is
                // attached as the stream that the receiving app reads.
                sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(FinalActivity.getImagePath((FinalActivity) obj))));

                ((FinalActivity) obj).startActivity(Intent.createChooser(sharingIntent, "Share Image"));
                break;
            case 1:
                if (FinalActivity.getInterstitialAd((FinalActivity) obj).isAdLoaded()) {
                    FinalActivity.getInterstitialAd((FinalActivity) obj).show();
                } else {
                    // Without an ad, home starts MainActivity from the application context and
                    // finishes this screen, so this screen is no longer on the back stack.
                    Intent intent = new Intent(((FinalActivity) obj).getApplicationContext(), MainActivity.class);
                    ((FinalActivity) obj).startActivity(intent);
                    ((FinalActivity) obj).finish();
                }
                // Unlike case 0, the navigation cases make this follow-up call whether the ad was
                // shown or navigation happened.
                FinalActivity.startInterstitialAndShare((FinalActivity) obj, "home");
                break;
            case 2:
                if (FinalActivity.getInterstitialAd((FinalActivity) obj).isAdLoaded()) {
                    FinalActivity.getInterstitialAd((FinalActivity) obj).show();
                } else {
                    ((FinalActivity) obj).goToCollection();
                }
                FinalActivity.startInterstitialAndShare((FinalActivity) obj, "myWork");
                break;
            case 3:
                if (FinalActivity.getInterstitialAd((FinalActivity) obj).isAdLoaded()) {
                    FinalActivity.getInterstitialAd((FinalActivity) obj).show();
                } else {
                    ((FinalActivity) obj).onBackPressed();
                }
                FinalActivity.startInterstitialAndShare((FinalActivity) obj, "back");
                break;
            default:
                // Any id above 3 throws a NullPointerException.
                throw null;
        }
    }
}
