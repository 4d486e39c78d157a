package app.ads.listeners;

import android.view.View;

import com.app.snapcamerasticker.activity.CollectionActivity;

/** Back button on the CollectionActivity screen: shows the interstitial ad if loaded, else goes back. */
public final class CollectionAdClickListener implements View.OnClickListener
{
    public final CollectionActivity activity;

    public CollectionAdClickListener(CollectionActivity otherActivity)
    {
        activity = otherActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // If the interstitial is not loaded yet, the screen goes back at once without showing it.
        if (CollectionActivity.getInterstitialAd(activity).isAdLoaded())
        {
            CollectionActivity.getInterstitialAd(activity).show();
        }
        else
        {
            activity.onBackPressed();
        }

        // Runs in both branches, after the ad is shown or after going back.
        CollectionActivity.onBackClicked(activity);
    }
}
