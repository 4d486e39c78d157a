/*
 * Robolectric tests for FinalActivity and ImagePreviewActivity, both opened with a "path" extra
 * naming a green 200x100 PNG written under external storage before each test. Button tests read
 * the next started activity and whether the screen is finishing; with InterstitialAd.setTestFill
 * on, the step waits until the main looper is idled, and fill is cleared after each test. The zoom
 * test sends hand-built multi-finger MotionEvents to TouchImageView and reads scale and
 * translation back from its image matrix, checking each value by hand.
 */
package com.app.snapcamerasticker.finalscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.app.facestickercamera.R;
import com.app.snapcamerasticker.activity.CollectionActivity;
import com.app.snapcamerasticker.activity.FinalActivity;
import com.app.snapcamerasticker.activity.ImagePreviewActivity;
import com.app.snapcamerasticker.activity.MainActivity;
import com.app.snapcamerasticker.widget.TouchImageView;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Final screen and image preview: share, home, My Work, delete, back, ads, zoom and drag. */
@RunWith(RobolectricTestRunner.class)
public class FinalAndPreviewTest {
    /**
     * Rewritten before every test, so a test that deletes it does not affect the next one.
     */
    private File image;

    @Before
    public void writeImage() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Face Sticker Camera");
        // mkdirs makes the folder if it is missing, so the write below has somewhere to go.
        dir.mkdirs();
        image = new File(dir, "sticker.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Opaque green; only the size, 200x100, is checked later.
        bitmap.eraseColor(0xFF00FF00);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void noAds() {
        InterstitialAd.setTestFill(false);
    }

    private <T extends Activity> T open(Class<T> type) {
        // Both screens find the picture through the "path" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("path", image.getPath());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // or null when nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Checks the chooser wraps ACTION_SEND with type "image/jpg", the subject and the file Uri;
     * decoding that Uri's path to width 200 shows it points at the written picture.
     */
    private void assertSharesImage(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        assertEquals("Face Sticker Camera", send.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Uri.fromFile(image), stream);
        assertEquals(200, BitmapFactory.decodeFile(stream.getPath()).getWidth());
    }

    @Test
    public void finalScreenShowsAndSharesTheImage() {
        FinalActivity activity = open(FinalActivity.class);
        TouchImageView view = activity.findViewById(R.id.touch_img);
        // The drawable's intrinsic size equals the file's 200x100, so the screen shows that file.
        assertEquals(200, view.getDrawable().getIntrinsicWidth());
        assertEquals(100, view.getDrawable().getIntrinsicHeight());
        activity.findViewById(R.id.rl_share).performClick();
        assertSharesImage(activity);
        // Sharing leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void finalScreenHomeMyWorkAndBack() {
        FinalActivity home = open(FinalActivity.class);
        // Home starts MainActivity and finishes; My Work starts CollectionActivity and finishes;
        // back starts nothing and finishes.
        home.findViewById(R.id.rl_home).performClick();
        assertEquals(MainActivity.class.getName(), started(home));
        assertTrue(home.isFinishing());

        FinalActivity myWork = open(FinalActivity.class);
        myWork.findViewById(R.id.rl_mywork).performClick();
        assertEquals(CollectionActivity.class.getName(), started(myWork));
        assertTrue(myWork.isFinishing());

        FinalActivity back = open(FinalActivity.class);
        back.findViewById(R.id.rl_back).performClick();
        assertNull(started(back));
        assertTrue(back.isFinishing());
    }

    @Test
    public void finalScreenAdDismissalRunsTheStep() {
        InterstitialAd.setTestFill(true);
        FinalActivity myWork = open(FinalActivity.class);
        // With an ad loaded, nothing starts and the screen stays until idle runs the ad's
        // dismissal, after which the step runs.
        myWork.findViewById(R.id.rl_mywork).performClick();
        assertNull(started(myWork));
        assertFalse(myWork.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CollectionActivity.class.getName(), started(myWork));
        assertTrue(myWork.isFinishing());

        FinalActivity back = open(FinalActivity.class);
        back.findViewById(R.id.rl_back).performClick();
        assertFalse(back.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(back.isFinishing());
    }

    @Test
    public void previewSharesGoesHomeAndBack() {
        ImagePreviewActivity share = open(ImagePreviewActivity.class);
        // The preview shows the same 200-wide picture and shares it like the final screen.
        assertEquals(200, ((TouchImageView) share.findViewById(R.id.img)).getDrawable().getIntrinsicWidth());
        share.findViewById(R.id.rl_share).performClick();
        assertSharesImage(share);

        ImagePreviewActivity home = open(ImagePreviewActivity.class);
        home.findViewById(R.id.rl_home).performClick();
        assertEquals(MainActivity.class.getName(), started(home));
        assertTrue(home.isFinishing());

        ImagePreviewActivity back = open(ImagePreviewActivity.class);
        back.findViewById(R.id.rl_back).performClick();
        assertNull(started(back));
        assertTrue(back.isFinishing());
    }

    @Test
    public void previewDeletesOnlyAfterYes() {
        ImagePreviewActivity activity = open(ImagePreviewActivity.class);
        activity.findViewById(R.id.rl_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No closes the dialog and keeps both the file and the screen.
        dialog.findViewById(R.id.rl_no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(image.exists());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.rl_delete).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Yes deletes the file, finishes the screen and sends a media scanner broadcast for it,
        // the only broadcast in this test.
        dialog.findViewById(R.id.rl_yes).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(image.exists());
        assertTrue(activity.isFinishing());
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(image), scan.getData());
    }

    @Test
    public void previewAdDismissalOpensDeleteDialog() {
        InterstitialAd.setTestFill(true);
        ImagePreviewActivity activity = open(ImagePreviewActivity.class);
        activity.findViewById(R.id.rl_delete).performClick();
        // With an ad loaded, the dialog appears only after idle, and the file stays because the
        // dialog is not answered.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(image.exists());
    }

    private static void touch(View view, long time, int action, float... xy) {
        // Each x, y pair is one pointer; ids run 0, 1, ... in order, so a pointer's index equals
        // its id.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        // Every event shares down time 0 and is dispatched straight to the view, bypassing any
        // parent.
        MotionEvent event = MotionEvent.obtain(0, time, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
    }

    private static float[] values(TouchImageView view) {
        // Returns scale x, translation x and translation y, the three values the zoom checks
        // compare.
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return new float[] {values[Matrix.MSCALE_X], values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    @Test
    public void zoomedImageDragsButStaysInsideTheView() {
        TouchImageView view = open(FinalActivity.class).findViewById(R.id.touch_img);
        // Laid out at 400x300 so the image is fitted to a known size before any gesture.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 300);
        // 200x100 fitted into 400x300: scale 2, 400x200, centred 50 down.
        assertArrayEquals(new float[] {2f, 0f, 50f}, values(view));

        // Pinch: span 200, then 240 (starts), then 360 = 1.5 times; zoom about the centre (200,150).
        pinch(view, 0, 100, 120, 180);
        // Image now 600x300: x = 200 - 200 * 1.5 = -100, y = 150 - 100 * 1.5 = 0.
        assertArrayEquals(new float[] {3f, -100f, 0f}, values(view));

        // The counter sits in an array so the lambda can change it.
        int[] clicks = {0};
        view.setOnClickListener(v -> clicks[0]++);
        // Drag from (200,150) to (150,170): dx -50 moves the image, and the dy of +20 is ignored
        // because the 300-high image equals the view's height.
        touch(view, 1000, MotionEvent.ACTION_DOWN, 200, 150);
        touch(view, 1010, MotionEvent.ACTION_MOVE, 150, 170);
        // x moves by -50; y does not move while the image height fits the view.
        assertArrayEquals(new float[] {3f, -150f, 0f}, values(view));
        touch(view, 1020, MotionEvent.ACTION_MOVE, 50, 170);
        // -250 would open a gap at the right edge: held at 400 - 600 = -200.
        assertArrayEquals(new float[] {3f, -200f, 0f}, values(view));
        // A +200 move from -200 reaches 0, the left edge, which is allowed.
        touch(view, 1030, MotionEvent.ACTION_MOVE, 250, 170);
        assertArrayEquals(new float[] {3f, 0f, 0f}, values(view));
        // Releasing after a drag is not a click.
        touch(view, 1040, MotionEvent.ACTION_UP, 250, 170);
        assertEquals(0, clicks[0]);

        // A tap: release 2.9 px from the press is a click, 3 px is not.
        touch(view, 2000, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, 2010, MotionEvent.ACTION_UP, 102.9f, 100);
        assertEquals(1, clicks[0]);
        touch(view, 3000, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, 3010, MotionEvent.ACTION_UP, 103f, 100);
        assertEquals(1, clicks[0]);

        // 1.5 x (720 / 240) = 4.5 is held at the maximum 3: the image doubles about (200,150).
        pinch(view, 4000, 100, 120, 360);
        assertArrayEquals(new float[] {6f, -200f, -150f}, values(view));
    }

    /** Two fingers at 200 -/+ each half span on y = 150: press, spread, lift. */
    private static void pinch(View view, long t, float h0, float h1, float h2) {
        // The pointer index, 1, encoded into the action for the second finger's down and up.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(view, t, MotionEvent.ACTION_DOWN, 200 - h0, 150);
        touch(view, t + 10, MotionEvent.ACTION_POINTER_DOWN | second, 200 - h0, 150, 200 + h0, 150);
        // The zoom counts from this span of 240, not from the 200 at the press, so the later 360
        // gives 1.5 times.
        touch(view, t + 20, MotionEvent.ACTION_MOVE, 200 - h1, 150, 200 + h1, 150);
        touch(view, t + 30, MotionEvent.ACTION_MOVE, 200 - h2, 150, 200 + h2, 150);
        // The second finger lifts first, then the first, so the gesture ends with no finger down.
        touch(view, t + 40, MotionEvent.ACTION_POINTER_UP | second, 200 - h2, 150, 200 + h2, 150);
        touch(view, t + 50, MotionEvent.ACTION_UP, 200 - h2, 150);
    }

    private static void assertArrayEquals(float[] expected, float[] actual) {
        // Matrix values are floats, so they are compared within 0.01.
        org.junit.Assert.assertArrayEquals(expected, actual, 0.01f);
    }
}
