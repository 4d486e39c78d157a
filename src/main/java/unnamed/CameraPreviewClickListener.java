/*
 * Dispatches clicks on the camera preview buttons to a CameraPreviewActivity that is held as a
 * plain Object and cast on each use. Each case follows the same order. If the activity's
 * interstitial ad reports loaded, that ad is shown instead of the button's own action; otherwise
 * the action runs directly. Either way, loadInterstitialAd is then called with a string naming the
 * action. Each instance handles one button, because id is fixed at construction.
 */
package unnamed;

import android.view.View;

import com.app.snapcamerasticker.activity.CameraPreviewActivity;

public final class CameraPreviewClickListener implements View.OnClickListener {
    public CameraPreviewClickListener(int id, Object obj) {
        this.id = id;
        this.obj = obj;
    }

    // id selects which button this listener handles
    public final int id;
    /**
     * Must be a CameraPreviewActivity, because every case casts it. Any other type throws
     * ClassCastException on the first click.
     */
    public final Object obj;

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onClick(View p1) {
        switch (id) {
            case 0:
                if (CameraPreviewActivity.getInterstitialAd((CameraPreviewActivity) obj).isAdLoaded()) {
                    CameraPreviewActivity.getInterstitialAd((CameraPreviewActivity) obj).show();
                } else {
                    ((CameraPreviewActivity) obj).clearFrameBackground();
                }

                // This call runs after both branches, so the tag is passed whether the ad was
                // shown or the frame was cleared.
                CameraPreviewActivity.loadInterstitialAd((CameraPreviewActivity) obj, "no_frame");
                break;
            case 1:
                if (CameraPreviewActivity.getInterstitialAd((CameraPreviewActivity) obj).isAdLoaded()) {
                    CameraPreviewActivity.getInterstitialAd((CameraPreviewActivity) obj).show();
                } else {
                    ((CameraPreviewActivity) obj).onBackPressed();
                }
                CameraPreviewActivity.loadInterstitialAd((CameraPreviewActivity) obj, "back");
                break;
            case 2:
                if (CameraPreviewActivity.getInterstitialAd((CameraPreviewActivity) obj).isAdLoaded()) {
                    CameraPreviewActivity.getInterstitialAd((CameraPreviewActivity) obj).show();
                } else {
                    CameraPreviewActivity.checkStoragePermission((CameraPreviewActivity) obj);
                }
                CameraPreviewActivity.loadInterstitialAd((CameraPreviewActivity) obj, "save");
                break;
            case 3:
                if (CameraPreviewActivity.getInterstitialAd((CameraPreviewActivity) obj).isAdLoaded()) {
                    CameraPreviewActivity.getInterstitialAd((CameraPreviewActivity) obj).show();
                } else {
                    CameraPreviewActivity.toggleFrameList((CameraPreviewActivity) obj);
                }
                CameraPreviewActivity.loadInterstitialAd((CameraPreviewActivity) obj, "frameSelect");
                break;
            case 4:
                if (CameraPreviewActivity.getInterstitialAd((CameraPreviewActivity) obj).isAdLoaded()) {
                    CameraPreviewActivity.getInterstitialAd((CameraPreviewActivity) obj).show();
                } else {
                    CameraPreviewActivity.showEffectScreen((CameraPreviewActivity) obj);
                }
                CameraPreviewActivity.loadInterstitialAd((CameraPreviewActivity) obj, "effectSelect");
                break;
            default:
                // throw null raises a NullPointerException, so an id outside 0 to 4 fails on click
                // instead of being ignored.
                throw null;
        }
    }
}
