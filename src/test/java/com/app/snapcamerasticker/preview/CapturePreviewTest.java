/*
 * Runs the camera-to-preview flow end to end under Robolectric. It presses capture on
 * CameraActivity with a fed frame and face, picks and clears frames in CameraPreviewActivity's
 * list, and saves the preview as a PNG through the permission check, the confirm dialog and the
 * loading dialog. startPreview seeds SharedCameraState with a solid picture and a blank overlay,
 * as capture would. save drives the whole save flow and returns the file. Image loading and saving
 * finish off the test thread, so waitFor idles the main looper in real time until a condition
 * holds. assertClose allows small colour shifts from scaling and encoding.
 */
package com.app.snapcamerasticker.preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.gesture.SharedCameraState;
import com.app.facestickercamera.R;
import com.app.snapcamerasticker.activity.CameraActivity;
import com.app.snapcamerasticker.activity.CameraPreviewActivity;
import com.app.snapcamerasticker.activity.FinalActivity;
import com.google.android.gms.vision.Detector;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.vision.face.Face;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Capture, the preview screen's frames, and saving the result to a PNG. */
@RunWith(RobolectricTestRunner.class)
public class CapturePreviewTest {
    private static final int RED = Color.rgb(200, 30, 30), GREEN = Color.rgb(30, 160, 60);
    /**
     * These are the expected colours at the sticker's middle and at the left edge of the frames
     * picked at list positions 2 and 27.
     */
    private static final int EYE_1 = Color.rgb(30, 99, 200), FRAME_3 = Color.rgb(229, 118, 34),
            FRAME_28 = Color.rgb(229, 34, 76);
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * This field is set fresh before each test and is used to grant permissions and to read
     * broadcasts.
     */
    private Application app;

    @Before
    public void setUp() { app = RuntimeEnvironment.getApplication(); }

    /**
     * The ad test fill is static state, so it is turned off after every test; otherwise it would
     * carry over from the test that turns it on.
     */
    @After
    public void tearDown() { InterstitialAd.setTestFill(false); }

    @Test
    public void captureOpensPreviewWithPictureAndSticker() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Front camera, 640x480 preview, overlay 320x283 (scale 0.5, 0.5896). Face at (80,180),
        // 60x120: eye_1 drawn 30x35; mirrored left edge 320 - 0.5 * 110 - 0.5 * 30 = 250, top
        // 0.5896 * (240 - 80) = 94: middle (265,112) of the overlay; unmirrored, (55,112).
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        frame.eraseColor(GREEN);
        Canvas left = new Canvas(frame);
        left.clipRect(0, 0, 320, 480);
        left.drawColor(RED);
        // The frame and the face go straight to the camera source and its detector, so capture has
        // a picture and one face to place the sticker on.
        CameraActivity.getCameraSource(camera).setFrame(frame);
        SparseArray<Face> faces = new SparseArray<>();
        faces.put(7, new Face(7, new PointF(80, 180), 60, 120));
        @SuppressWarnings("unchecked") Detector<Face> detector =
                (Detector<Face>) CameraActivity.getCameraSource(camera).frameProcessor.detector;
        detector.receiveDetections(faces);

        // Capture ends the camera screen and starts the preview screen. The test then builds that
        // screen from the very intent it was sent.
        camera.findViewById(R.id.rl_capture).performClick();

        assertTrue(camera.isFinishing());
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(CameraPreviewActivity.class.getName(), next.getComponent().getClassName());

        CameraPreviewActivity preview = Robolectric.buildActivity(CameraPreviewActivity.class, next).setup().get();
        Bitmap shown = loaded(preview.findViewById(R.id.img_camera));
        assertClose(RED, pixelAt(shown, 0.25f, 0.5f));
        assertClose(GREEN, pixelAt(shown, 0.75f, 0.5f));
        Bitmap shownOverlay = loaded(preview.findViewById(R.id.img_overlay));
        assertClose(EYE_1, pixelAt(shownOverlay, 265 / 320f, 112 / 283f));
        // The unmirrored spot has alpha 0, which shows the sticker was placed mirrored for the
        // front camera.
        assertEquals(0, Color.alpha(pixelAt(shownOverlay, 55 / 320f, 112 / 283f)));
    }

    @Test
    public void pickFrameFromListThenClearIt() throws Exception {
        CameraPreviewActivity preview = startPreview(GREEN);
        View list = preview.findViewById(R.id.rl_rv_frame);
        // The list is shown at once because no ad is loaded. With a loaded ad it waits, as the
        // last test shows.
        preview.findViewById(R.id.ll_frame).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        // The list has just become visible, so the window is given a fixed size and laid out
        // again. This gives its items real bounds to tap.
        layOut(preview);
        RecyclerView rv = preview.findViewById(R.id.rv_frame);
        assertEquals(28, rv.getAdapter().getItemCount());

        // Child 2 is the third item, as long as the list has not scrolled, which is why FRAME_3 is
        // expected.
        tap(rv, rv.getChildAt(2));
        View frameView = preview.findViewById(R.id.rl_frame_ll);
        assertClose(FRAME_3, drawn(frameView, 0.01f, 0.5f));
        // The frame's middle is transparent: the picked frame covers only the edges, so the
        // picture beneath stays visible.
        assertEquals(0, Color.alpha(drawn(frameView, 0.5f, 0.5f)));

        // The last frame can be picked too (the list is not one short).
        rv.scrollToPosition(27);
        // The scroll takes effect only after another layout pass. The next assertion confirms that
        // the last child really is position 27.
        layOut(preview);
        View last = rv.getChildAt(rv.getChildCount() - 1);
        assertEquals(27, rv.getChildAdapterPosition(last));
        tap(rv, last);
        assertClose(FRAME_28, drawn(frameView, 0.01f, 0.5f));

        preview.findViewById(R.id.img_noframe).performClick();
        assertNull(frameView.getBackground());
        // A second click on the same button hides the list again.
        preview.findViewById(R.id.ll_frame).performClick();
        assertEquals(View.GONE, list.getVisibility());

        // Back finishes the screen at once because no ad is loaded.
        preview.findViewById(R.id.rl_back).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void saveWritesPngOfPictureAndOpensFinalScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "Face Sticker Camera");
        File saved = save(startPreview(GREEN));
        assertEquals(folder, saved.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertClose(GREEN, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
        // The first broadcast after the save asks the media scanner to index the new file by its
        // file URI.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
    }

    @Test
    public void saveWithoutMountedStorageUsesPrivateFolderAndNoCancels() throws Exception {
        // With storage unmounted, the save goes to the app's private folder of the same name.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        CameraPreviewActivity preview = startPreview(RED);
        shadowOf(app).grantPermissions(WRITE);
        preview.findViewById(R.id.rl_save).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.rl_no).performClick();
        idle();
        // "No" closes the dialog without saving or opening another screen, so the folder later
        // holds only the one file that save writes.
        assertFalse(confirm.isShowing());
        assertNull(shadowOf(preview).getNextStartedActivity());

        File saved = save(preview);
        File folder = app.getDir("Face Sticker Camera", 0);
        assertEquals(folder, saved.getParentFile());
        assertArrayEquals(new String[] {saved.getName()}, folder.list());
        assertClose(RED, BitmapFactory.decodeFile(saved.getPath()).getPixel(10, 10));
    }

    @Test
    public void aFailedSaveStaysWithAToastAndScansNothing() throws Exception {
        // A file where the folder should be: the PNG cannot be opened. Then a picture view of no
        // width: nothing to capture, and no file is made.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "Face Sticker Camera");
        // A plain file takes the folder's path, so the first attempt cannot open the PNG for
        // writing.
        assertTrue(folder.createNewFile());
        for (int attempt = 0; attempt < 2; attempt++) {
            CameraPreviewActivity preview = startPreview(GREEN);
            if (attempt == 1) {
                assertTrue(folder.delete());
                View shot = preview.findViewById(R.id.rl_ss);
                // The second attempt removes that file and gives the captured view zero width, so
                // capture has nothing to draw.
                shot.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(shot.getHeight(), View.MeasureSpec.EXACTLY));
                shot.layout(0, 0, 0, shot.getHeight());
            }
            shadowOf(app).grantPermissions(WRITE);
            preview.findViewById(R.id.rl_save).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.rl_yes).performClick();
            // The loading dialog closes on failure as well, so its dismissal marks the end of the
            // background save.
            waitFor(() -> !preview.getLoadingDialog().isShowing());
            // Each attempt adds exactly one error toast, and neither starts a screen, finishes or
            // scans a file.
            assertEquals(attempt + 1, ShadowToast.shownToastCount());
            assertEquals("Error saving image file", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(preview).getNextStartedActivity());
            assertFalse(preview.isFinishing());
            assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        }
        // list() returns an empty array, not null, so the folder now exists as a directory, yet
        // the zero-width attempt left no file in it.
        assertArrayEquals(new String[0], folder.list());
    }

    @Test
    public void saveWithoutPermissionRequestsItWithCode2() throws Exception {
        CameraPreviewActivity preview = startPreview(RED);
        // Without the write permission, save asks for it with request code 2 and shows no confirm
        // dialog.
        shadowOf(app).denyPermissions(WRITE);
        preview.findViewById(R.id.rl_save).performClick();
        assertArrayEquals(new String[] {WRITE}, shadowOf(preview).getLastRequestedPermission().requestedPermissions);
        assertEquals(2, shadowOf(preview).getLastRequestedPermission().requestCode);
        assertNull(ShadowDialog.getLatestDialog());

        // Once the user has refused, the rationale toast shows and the prompt is asked for again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        Object first = shadowOf(preview).getLastRequestedPermission();
        preview.findViewById(R.id.rl_save).performClick();
        // A new request object proves the permission was asked for a second time, not left over
        // from the first.
        assertNotSame(first, shadowOf(preview).getLastRequestedPermission());
        assertEquals(2, shadowOf(preview).getLastRequestedPermission().requestCode);
        assertEquals("Access to the external storage is needed for detection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadedAdDefersEachStepToItsDismissal() throws Exception {
        // With the test fill on, the ad is loaded, and the frame button and back both wait:
        // nothing happens until the main looper idles.
        InterstitialAd.setTestFill(true);
        CameraPreviewActivity preview = startPreview(GREEN);
        View list = preview.findViewById(R.id.rl_rv_frame);
        preview.findViewById(R.id.ll_frame).performClick();
        assertEquals(View.GONE, list.getVisibility());
        idle();
        assertEquals(View.VISIBLE, list.getVisibility());

        preview.findViewById(R.id.rl_back).performClick();
        assertFalse(preview.isFinishing());
        idle();
        assertTrue(preview.isFinishing());
    }

    /** rl_save, the confirm dialog's yes, then the final screen; returns the file it names. */
    private File save(CameraPreviewActivity preview) throws Exception {
        // The permission is granted before the click, so save goes straight to the confirm dialog
        // instead of asking for it.
        shadowOf(app).grantPermissions(WRITE);
        preview.findViewById(R.id.rl_save).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Save this photo?", ((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
        confirm.findViewById(R.id.rl_yes).performClick();
        // The loading dialog is up as soon as "yes" is clicked, before the background save has
        // finished.
        assertTrue(preview.getLoadingDialog().isShowing());
        // The next started activity is only peeked at while waiting, so it stays queued for the
        // assertion below.
        waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent next = shadowOf(preview).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(preview.isFinishing());
        assertFalse(confirm.isShowing() || preview.getLoadingDialog().isShowing());
        File saved = new File(next.getStringExtra("path"));
        // The name is 13 digits followed by ".png".
        assertTrue(saved.getName().matches("\\d{13}\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        View shot = preview.findViewById(R.id.rl_ss);
        // The PNG has exactly the size of rl_ss, which shows that view is the one captured.
        assertEquals(shot.getWidth(), png.getWidth());
        assertEquals(shot.getHeight(), png.getHeight());
        return saved;
    }

    /** The preview screen as CameraActivity leaves it: a solid picture, an empty overlay. */
    private CameraPreviewActivity startPreview(int color) throws Exception {
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        SharedCameraState.setSelectedCameraBitmap(picture);
        // A new ARGB_8888 bitmap is fully transparent, so the overlay adds nothing over the
        // picture.
        SharedCameraState.setSelectedCameraOverlay(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        CameraPreviewActivity preview = Robolectric.buildActivity(CameraPreviewActivity.class).setup().get();
        // The picture is waited for here, so every test starts with it already shown.
        loaded(preview.findViewById(R.id.img_camera));
        return preview;
    }

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Idles the main looper until background work (Glide, the save task) has come back. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At 10 ms a round, 6000 rounds cap the wait at about a minute. When time runs out it
        // returns without failing, and the caller's next assertion fails instead.
        for (int i = 0; i < 6000 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10); // real time (SystemClock is Robolectric's own)
        }
    }

    private static Bitmap loaded(ImageView view) throws Exception {
        // Only a BitmapDrawable ends the wait, so a drawable of any other type keeps it waiting.
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void layOut(CameraPreviewActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        // The size 320x470 is fixed here, so item bounds do not depend on Robolectric's default
        // screen.
        root.layout(0, 0, 320, 470);
    }

    /** A finger down and up on the middle of the list item. */
    private static void tap(RecyclerView rv, View child) {
        // The tap lands at the child's centre, in the list's coordinates, which are the ones the
        // list's touch events use.
        float x = (child.getLeft() + child.getRight()) / 2f, y = (child.getTop() + child.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger lifts 50 ms after touching down, well short of the long-press timeout, so
        // this counts as a tap.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static int drawn(View view, float fx, float fy) {
        // The view is drawn at its own size, background included, which is where the picked frame
        // appears.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return pixelAt(b, fx, fy);
    }

    private static int pixelAt(Bitmap b, float fx, float fy) {
        // The fractions scale to pixel indices and are cut down to whole numbers: 0.25 of a 640 px
        // width is column 160.
        return b.getPixel((int) (fx * b.getWidth()), (int) (fy * b.getHeight()));
    }

    private static void assertClose(int expected, int actual) {
        // The actual pixel must be fully opaque, and each colour channel must be within 15 of the
        // expected one.
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), Color.alpha(actual) == 255
                && Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }
}
