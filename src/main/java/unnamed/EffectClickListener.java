/*
 * Routes clicks on the effect screen's back, save and seek-close buttons to an EffectActivity
 * stored as an Object. Each case shows the activity's interstitial ad if it is loaded and
 * otherwise performs the action. It then calls loadInterstitialAd with a tag for that action.
 */
package unnamed;

import android.view.View;

import com.app.snapcamerasticker.activity.EffectActivity;

public final class EffectClickListener implements View.OnClickListener {
    public EffectClickListener(int id, Object obj) {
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
                if (EffectActivity.getInterstitialAd((EffectActivity) obj).isAdLoaded()) {
                    EffectActivity.getInterstitialAd((EffectActivity) obj).show();
                } else {
                    ((EffectActivity) obj).onBackPressed();
                }
                EffectActivity.loadInterstitialAd((EffectActivity) obj, "back");
                break;
            case 1:
                if (EffectActivity.getInterstitialAd((EffectActivity) obj).isAdLoaded()) {
                    EffectActivity.getInterstitialAd((EffectActivity) obj).show();
                } else {
                    EffectActivity.saveAndFinishActivity((EffectActivity) obj);
                }
                EffectActivity.loadInterstitialAd((EffectActivity) obj, "saveImage");
                break;
            case 2:
                if (EffectActivity.getInterstitialAd((EffectActivity) obj).isAdLoaded()) {
                    EffectActivity.getInterstitialAd((EffectActivity) obj).show();
                } else {
                    // The seek panel comes from a static getter that takes no activity argument,
                    // while its slide-down animation is taken from this activity. The panel is
                    // hidden before the animation starts.
                    EffectActivity.getRlEffectSeek().setVisibility(View.INVISIBLE);
                    EffectActivity.getRlEffectSeek().startAnimation(EffectActivity.getSlideDownAnim((EffectActivity) obj));
                }
                EffectActivity.loadInterstitialAd((EffectActivity) obj, "seek_back");
                break;
            default:
                // Any id other than 0, 1 or 2 throws a NullPointerException.
                throw null;
        }
    }
}
