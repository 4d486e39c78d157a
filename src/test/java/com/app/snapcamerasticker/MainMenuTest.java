/*
 * Robolectric tests of the main menu and of the banner on six screens, using
 * InterstitialAd.setTestFill to choose whether loads succeed and ShadowLog to read what was
 * logged. Without fill, each menu button starts its screen at once, and the reload after each tap
 * logs a no-fill error. With fill, a tap shows the ad, the screen starts only after the main
 * looper has run the dismissal, and a new ad is already loaded. The banner test opens each screen
 * with the state and extras it needs.
 */
package com.app.snapcamerasticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.app.facestickercamera.R;
import com.app.snapcamerasticker.activity.CameraActivity;
import com.app.snapcamerasticker.activity.CameraPreviewActivity;
import com.app.snapcamerasticker.activity.CollectionActivity;
import com.app.snapcamerasticker.activity.EffectActivity;
import com.app.snapcamerasticker.activity.FinalActivity;
import com.app.snapcamerasticker.activity.ImagePreviewActivity;
import com.app.snapcamerasticker.activity.MainActivity;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import app.camera.gesture.SharedCameraState;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The main menu's two buttons, with and without a loaded interstitial, and the banners. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    @After
    public void reset() {
        InterstitialAd.setTestFill(false);
        SharedCameraState.cameraImage = null;
        SharedCameraState.selectedCameraBitmap = null;
        SharedCameraState.selectedCameraOverlay = null;
    }

    private static String nextScreen(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start,
        // or null once none are left.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static List<String> errors(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only ERROR entries count; the ad messages checked here, the dismissal too, are
            // logged at that level.
            if (item.type == Log.ERROR) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    @Test
    public void withoutAdEachButtonOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No fill is the default after reset, so the onCreate load leaves no ad loaded.
        assertFalse(main.interstitialAd.isAdLoaded());

        main.findViewById(R.id.ll_camera).performClick();
        assertEquals(CameraActivity.class.getName(), nextScreen(main));
        main.findViewById(R.id.ll_collection).performClick();
        assertEquals(CollectionActivity.class.getName(), nextScreen(main));

        // Each reload after a tap failed (no fill) and was logged; the ad never became loaded.
        assertFalse(main.interstitialAd.isAdLoaded());
        List<String> log = errors("MainActivity");
        // Exactly 2, one for each tap's reload; the count shows that the onCreate load added no
        // such line.
        assertEquals(2, log.stream().filter("Interstitial ad failed to load: No fill"::equals).count());
        // Failed ads leave the menu open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void withLoadedAdTheDismissalOpensTheScreen() {
        InterstitialAd.setTestFill(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first load has no listener, yet it leaves the ad loaded.
        assertTrue(main.interstitialAd.isAdLoaded());

        int[] buttons = {R.id.ll_camera, R.id.ll_collection};
        Class<?>[] screens = {CameraActivity.class, CollectionActivity.class};
        // Both buttons are pressed on the same activity, so the second tap relies on the ad the
        // first tap reloaded.
        for (int i = 0; i < 2; i++) {
            main.findViewById(buttons[i]).performClick();
            // The ad is up: no screen yet; the reload after the tap leaves the next ad loaded.
            assertNull(nextScreen(main));
            assertTrue(main.interstitialAd.isAdLoaded());
            // Running the looper delivers the dismissal, and only then is the screen started.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), nextScreen(main));
            // Exactly one start per dismissal.
            assertNull(nextScreen(main));
        }
        assertTrue(errors("MainActivity").contains("Interstitial ad dismissed."));
    }

    @Test
    public void everyScreenRequestsABannerAndOnlyLogsItsFailure() throws Exception {
        // A real 40x30 PNG in app storage; its path reaches FinalActivity and ImagePreviewActivity
        // as the path extra.
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saved.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // One bitmap fills all three SharedCameraState fields, so each screen in the table finds
        // them set when it is created.
        SharedCameraState.setCameraImage(bitmap);
        SharedCameraState.setSelectedCameraBitmap(bitmap);
        SharedCameraState.setSelectedCameraOverlay(bitmap);
        Intent withPath = new Intent().putExtra("path", png.getPath());

        // Each row holds a screen, the intent with its extras, and the id of the container its
        // banner goes into, which differs between layouts.
        Object[][] screens = {
            {MainActivity.class, new Intent(), R.id.banner_container},
            {CollectionActivity.class, new Intent(), R.id.banner_container},
            {CameraPreviewActivity.class, new Intent(), R.id.banner_container},
            {EffectActivity.class, new Intent(), R.id.adLayout},
            {FinalActivity.class, withPath, R.id.banner_container},
            {ImagePreviewActivity.class, withPath, R.id.banner_container1},
        };
        for (Object[] screen : screens) {
            // Cleared for each screen, so a no-fill line from an earlier screen cannot satisfy the
            // check for this one.
            ShadowLog.clear();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            // The copy gets the component set on it, so the shared withPath intent is left as it
            // is between rows.
            Intent intent = new Intent((Intent) screen[1]).setClass(RuntimeEnvironment.getApplication(), type);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ViewGroup container = activity.findViewById((int) screen[2]);
            // The screen's class name is the failure message, so a failure names the screen.
            assertEquals(type.getName(), 1, container.getChildCount());
            assertTrue(container.getChildAt(0) instanceof AdView);
            boolean logged = false;
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                // The flag is ORed, so a later log line cannot clear an earlier match.
                logged |= item.type == Log.ERROR && item.msg.equals("adError.errorMessage==>No fill");
            }
            assertTrue(type.getName(), logged);
            // A failed banner must not close the screen.
            assertFalse(activity.isFinishing());
        }
    }
}
