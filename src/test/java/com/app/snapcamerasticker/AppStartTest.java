/*
 * Runs the launcher under Robolectric: it sets up SplashActivity, advances the main looper past
 * the splash delay, and checks that the splash finished and started MainActivity. It then builds
 * MainActivity from that same intent and fixes a 1080x1920 window so its views have sizes. It
 * checks the camera, collection and banner views, then draws the whole window into a PNG file.
 */
package com.app.snapcamerasticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.app.facestickercamera.R;
import com.app.snapcamerasticker.activity.MainActivity;
import com.app.snapcamerasticker.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's start: the launcher shows the splash, then the main menu, pictured in target/. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherReachesMainMenu() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // 3 s of looper time passes the 2000 ms delay, so the posted navigator has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.get().isFinishing());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View root = main.getWindow().getDecorView();
        // The sizes checked below come from this explicit measure and layout, not from any screen
        // the test runs on.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (int id : new int[] {R.id.ll_camera, R.id.ll_collection, R.id.banner_container}) {
            View view = main.findViewById(id);
            // Each view must be on screen and laid out with a non-zero width and height.
            assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // FileOutputStream does not create the target folder, so it must already exist; each run
        // overwrites the file.
        try (FileOutputStream out = new FileOutputStream(new File("target", "main-screen.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
