package app.ads.listeners;

import android.content.Intent;

import com.app.snapcamerasticker.activity.MainActivity;
import com.app.snapcamerasticker.activity.SplashActivity;

/** Navigator that starts the MainActivity after the splash screen and closes the splash. */
public final class SplashNavigator implements Runnable
{
    public final SplashActivity activity;

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Finishing after the start keeps Back in MainActivity from returning to the splash.
        activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
        activity.finish();
    }
}
