/*
 * Robolectric tests of CameraActivity: the camera permission, capture, the sticker tabs, stickers
 * drawn on detected faces, the flash, the camera switch and the lifecycle. No frames are analysed.
 * detect hands a SparseArray of Face objects straight to receiveDetections of the running source's
 * detector. box then draws the overlay into a 1280x960 bitmap and finds the bounds of one sticker
 * colour. Every expected box comes from the 640x480 preview on that 1280x960 overlay, a scale of
 * 2, plus the inset of each sticker PNG's solid shape.
 */
package com.app.snapcamerasticker.camera;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.core.view.source.CameraController;
import com.app.facestickercamera.R;
import com.app.snapcamerasticker.activity.CameraActivity;
import com.app.snapcamerasticker.activity.CameraPreviewActivity;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

/** The live camera screen, each job from its button. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /**
     * Exact ARGB values that box searches for, one for each sticker PNG drawn in these tests.
     */
    private static final int EYE_1 = 0xFF1E63C8, MUSTACHE_3 = 0xFF212121, ANIMAL_2 = 0xFF7D4D28;

    @Test
    public void cameraPermissionStartsPreviewOrIsAskedFor() {
        // Built without the camera permission, so no source is created and the permission is
        // requested instead.
        CameraActivity denied = open().get();
        assertNull(denied.getCameraSource());
        ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        // The joined list equals CAMERA only when it is the one permission requested.
        assertEquals(Manifest.permission.CAMERA, String.join(",", request.requestedPermissions));

        // The rationale flag is set on the package manager's shadow, and a new activity is opened
        // so that it reads the flag.
        shadowOf(denied.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        CameraActivity rationale = open().get();
        // After a refusal the prompt is asked for again, with the rationale toast.
        assertEquals(2, shadowOf(rationale).getLastRequestedPermission().requestCode);
        assertEquals(rationale.getString(R.string.permission_camera_rationale), ShadowToast.getTextOfLatestToast());

        // start() grants CAMERA before the activity is built, so the source is running once setup
        // has resumed it.
        CameraController source = start().get().getCameraSource();
        assertTrue(source.isStarted());
        // Facing 1 and 640x480 are the figures that every expected box below is computed from.
        assertEquals("1 640x480", source.facing + " " + source.getPreviewWidth() + "x" + source.getPreviewHeight());
        assertTrue(source.frameProcessor.detector instanceof FaceDetector);
    }

    @Test
    public void grantAtThePromptStartsTheCameraAndCaptureWorks() {
        ActivityController<CameraActivity> controller = open();
        CameraActivity a = controller.get();
        assertEquals(2, shadowOf(a).getLastRequestedPermission().requestCode);
        String[] camera = {Manifest.permission.CAMERA};
        // Each result is passed between a pause and a resume, as it would be with the permission
        // dialog in front.
        controller.pause();
        a.onRequestPermissionsResult(2, camera, new int[] {PackageManager.PERMISSION_DENIED});
        controller.resume();
        assertNull(a.getCameraSource());

        controller.pause();
        // The permission is also granted in the application's shadow, so a check of the granted
        // state passes as well as the result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        a.onRequestPermissionsResult(2, camera, new int[] {PackageManager.PERMISSION_GRANTED});
        controller.resume();
        assertTrue(a.getCameraSource().isStarted());
        // With no ad loaded, a capture click ends with CameraPreviewActivity being started.
        click(a, R.id.rl_capture);
        assertEquals(CameraPreviewActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stickerButtonAndTabsFillTheLists() {
        CameraActivity a = start().get();
        View tool = a.findViewById(R.id.ll_tool);
        // The panel starts visible, so two clicks bring it back to VISIBLE.
        click(a, R.id.rl_sticker);
        assertEquals(View.GONE, tool.getVisibility());
        click(a, R.id.rl_sticker);
        assertEquals(View.VISIBLE, tool.getVisibility());

        // Each row holds the tab, its label, the list it fills and the expected sticker count;
        // crown, eye, head and mustache share rv_sticker, while animal and funny use
        // rv_animal_sticker.
        int[][] tabs = {
            {R.id.ll_crown, R.id.tv_crown, R.id.rv_sticker, 18},
            {R.id.ll_animal, R.id.tv_animal, R.id.rv_animal_sticker, 22},
            {R.id.ll_eye, R.id.tv_eye, R.id.rv_sticker, 22},
            {R.id.ll_head, R.id.tv_head, R.id.rv_sticker, 11},
            {R.id.ll_mustache, R.id.tv_mustache, R.id.rv_sticker, 14},
            {R.id.ll_funny, R.id.tv_funny, R.id.rv_animal_sticker, 15}};
        for (int[] tab : tabs) {
            click(a, tab[0]);
            RecyclerView list = a.findViewById(tab[2]);
            assertTrue(list.isShown());
            // The other list must be hidden, so the two lists are never shown together.
            assertFalse(a.findViewById(tab[2] == R.id.rv_sticker ? R.id.rv_animal_sticker : R.id.rv_sticker).isShown());
            assertEquals(tab[3], list.getAdapter().getItemCount());
            for (int[] t : tabs) {
                // Only the selected tab's label is in hover_color; t == tab compares the row
                // arrays by identity, which is why the same tabs array is walked.
                assertEquals(a.getColor(t == tab ? R.color.hover_color : R.color.normal_color),
                        ((TextView) a.findViewById(t[1])).getCurrentTextColor());
            }
        }
        // Each list has its own hide control; head is clicked first so that rv_sticker is showing
        // when its hide is pressed.
        click(a, R.id.rl_rv_animal_hide);
        assertFalse(a.findViewById(R.id.rv_animal_sticker).isShown());
        click(a, R.id.ll_head);
        click(a, R.id.rl_rv_hide);
        assertFalse(a.findViewById(R.id.rv_sticker).isShown());
    }

    @Test
    public void tappedStickerIsDrawnOnTheFace() {
        CameraActivity a = start().get();
        click(a, R.id.ll_animal);
        // Index 1 is the second animal sticker, the one drawn in ANIMAL_2.
        tap(a, R.id.rv_animal_sticker, 1);
        // Sized after the tap, whose 1080x1920 window layout would otherwise replace the 1280x960
        // size.
        GraphicOverlay overlay = sizedOverlay(a);
        // animal_preview_2 (see below): left 696 + 4*3; animal offset 2*260/1.3 = 400, top 460 - 400.
        detect(a, new Face(7, new PointF(100, 100), 192, 260));
        // The shape spans PNG pixels 3 to 92, 90 pixels, which is 360 view pixels at 4 each and
        // starts 12 in: 708 = 696 + 12, 72 = 60 + 12, 1068 = 708 + 360.
        assertEquals(new Rect(708, 72, 1068, 432), box(overlay, ANIMAL_2, 0, 1280));
    }

    /**
     * Preview 640x480 on a 1280x960 overlay: scale 2. Front camera, so x is mirrored. The 96 px
     * placeholder PNGs are solid shapes: eye_1 over pixels 2..93, the others over 3..92.
     */
    @Test
    public void stickerIsDrawnOnEachTrackedFace() {
        CameraActivity a = start().get();
        // Choosing the mustache tab does not change the drawn sticker: eye_1 is drawn until a
        // sticker is tapped, so the first boxes look for EYE_1.
        click(a, R.id.ll_mustache);
        GraphicOverlay overlay = sizedOverlay(a);
        // Face 7: bitmap 2*192 = 384 px (4 per PNG px); centre x 1280 - 2*196 = 888, left 888 - 192;
        // centre y 2*180 = 360, eye offset 2*240/1.5 = 320, top 40.
        // Face 8: bitmap 192 px; left 1280 - 2*448 - 96 = 288; top 2*260 - 2*120/1.5 = 360.
        detect(a, new Face(7, new PointF(100, 60), 192, 240), new Face(8, new PointF(400, 200), 96, 120));
        // eye_1 spans PNG pixels 2 to 93, 92 pixels, so face 7's box is 368 wide starting 8 in
        // (704 = 696 + 8, 48 = 40 + 8). Face 8 gets 2 view pixels each, 184 wide starting 4 in.
        // The column ranges split the faces at x 640.
        assertEquals(new Rect(704, 48, 1072, 416), box(overlay, EYE_1, 640, 1280));
        assertEquals(new Rect(292, 364, 476, 548), box(overlay, EYE_1, 0, 640));

        // mustache_3; its offset is 240/3: top 360 - 160 = 200. Face 8 went.
        tap(a, R.id.rv_sticker, 2);
        // Sized again because the tap laid the window out at 1080x1920.
        sizedOverlay(a);
        detect(a, new Face(7, new PointF(100, 60), 192, 240));
        // mustache_3 spans PNG pixels 3 to 92, 360 view pixels starting 12 in: 708 = 696 + 12, 212
        // = 200 + 12.
        assertEquals(new Rect(708, 212, 1068, 572), box(overlay, MUSTACHE_3, 0, 1280));
        // Searched across the full width: neither the old sticker on face 7 nor anything for face
        // 8 is left.
        assertNull(box(overlay, EYE_1, 0, 1280));

        // An empty result removes the last graphic.
        detect(a);
        assertNull(box(overlay, MUSTACHE_3, 0, 1280));
    }

    @Test
    public void flashButtonTogglesTorchOrAlertSaysThereIsNone() {
        // Declares the flash feature and adds camera 0, the id whose torch mode is read below.
        CameraManager cameras = withFlash(true);
        CameraActivity a = start().get();
        // With a flash present, start shows no alert.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ImageView icon = a.findViewById(R.id.img_flash);
        click(a, R.id.rl_flash);
        // The torch state is read from CameraManager for camera 0, and the icon is compared pixel
        // by pixel with the drawable.
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertIcon(icon, R.drawable.ic_flash_on);
        click(a, R.id.rl_flash);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertIcon(icon, R.drawable.ic_flash_off);

        // Camera 0 stays registered, but the feature is now off, and a second activity opens the
        // no-flash alert as it starts.
        withFlash(false);
        start();
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The looper is idled so that any posted part of the dismissal has run.
        idle();
        assertFalse(alert.isShowing());
    }

    @Test
    public void cameraButtonSwitchesFacing() {
        CameraActivity a = start().get();
        CameraController front = a.getCameraSource();
        // The switch stops the old controller and starts a new one, so the two references differ.
        click(a, R.id.rl_camera_front);
        CameraController back = a.getCameraSource();
        assertFalse(front.isStarted());
        assertTrue(back.isStarted());
        assertEquals(0, back.facing);
        // Back camera, not mirrored: left 2*448 - 96 = 800.
        GraphicOverlay overlay = sizedOverlay(a);
        detect(a, new Face(8, new PointF(400, 200), 96, 120));
        // eye_1 at 2 view pixels per PNG pixel: 804 = 800 + 4, and the top of 364 is the same as
        // face 8's on the front camera; only x changes with facing.
        assertEquals(new Rect(804, 364, 988, 548), box(overlay, EYE_1, 0, 1280));

        // A second click gives a new front-facing controller.
        click(a, R.id.rl_camera_front);
        assertFalse(back.isStarted());
        assertTrue(a.getCameraSource().isStarted());
        assertEquals(1, a.getCameraSource().facing);
    }

    @Test
    public void pauseStopsPreviewAndTorchResumeRestartsDestroyReleases() {
        CameraManager cameras = withFlash(true);
        ActivityController<CameraActivity> controller = start();
        CameraActivity a = controller.get();
        CameraController source = a.getCameraSource();
        click(a, R.id.rl_flash);
        // Pause and stop halt the source and turn the torch off.
        controller.pause().stop();
        assertFalse(source.isStarted());
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        // Restart and resume start the same controller object again and turn back on the torch
        // that was on before the pause.
        controller.restart().resume();
        assertTrue(source.isStarted());
        assertTrue(shadowOf(cameras).getTorchMode("0"));

        GraphicOverlay overlay = sizedOverlay(a);
        detect(a, new Face(1, new PointF(100, 60), 192, 240));
        assertNotNull(box(overlay, EYE_1, 0, 1280));
        // After destroy nothing in EYE_1 is drawn, so the face's graphic was removed from the
        // overlay.
        controller.pause().stop().destroy();
        assertFalse(source.isStarted());
        assertNull(box(overlay, EYE_1, 0, 1280));
    }

    private static ActivityController<CameraActivity> start() {
        // Granted before the build, so onCreate already has the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return open();
    }

    private static ActivityController<CameraActivity> open() {
        // setup runs create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(CameraActivity.class).setup();
    }

    private static void click(CameraActivity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CameraManager withFlash(boolean flash) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flash);
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        if (flash) {
            shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        }
        return cameras;
    }

    /** Taps the list's child at the given index, in a 1080x1920 window, through its touch listener. */
    private static void tap(CameraActivity a, int listId, int index) {
        // Idles first so pending list updates are in, then forces a 1080x1920 layout so the list
        // has children with positions.
        idle();
        View root = a.getWindow().getDecorView();
        root.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView list = a.findViewById(listId);
        View child = list.getChildAt(index);
        // Centre of the child in the list's coordinates, since getX and getY are relative to the
        // parent.
        float x = child.getX() + child.getWidth() / 2f, y = child.getY() + child.getHeight() / 2f;
        // A down and an up 50 ms apart at one point, sent to the list itself so that its item
        // touch handling sees a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Once the window's pending layout has run, gives the overlay twice the preview size. */
    private static GraphicOverlay sizedOverlay(CameraActivity a) {
        idle();
        GraphicOverlay overlay = a.findViewById(R.id.faceOverlay);
        // 1280x960 is exactly twice the 640x480 preview, so both scale factors become 2; the size
        // change reaches onSizeChanged during layout.
        overlay.measure(makeMeasureSpec(1280, EXACTLY), makeMeasureSpec(960, EXACTLY));
        overlay.layout(0, 0, 1280, 960);
        return overlay;
    }

    @SuppressWarnings("unchecked")
    private static void detect(CameraActivity a, Face... faces) {
        // Keyed by face id: a later call that holds 7 but not 8 is how the test drops face 8.
        SparseArray<Face> found = new SparseArray<>();
        for (Face face : faces) {
            found.put(face.getId(), face);
        }
        ((Detector<Face>) a.getCameraSource().frameProcessor.detector).receiveDetections(found);
    }

    /** Bounds of the drawn pixels of one colour in columns [from, to), or null when there are none. */
    private static Rect box(GraphicOverlay overlay, int colour, int from, int to) {
        // Draws the overlay fresh into a new 1280x960 bitmap on every call.
        Bitmap shot = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(shot));
        int[] pixels = new int[1280 * 960];
        shot.getPixels(pixels, 0, 1280, 0, 0, 1280, 960);
        Rect found = null;
        for (int y = 0; y < 960; y++) {
            // Only columns from to to - 1 are scanned, so two faces on the same rows can be told
            // apart.
            for (int x = from; x < to; x++) {
                if (pixels[y * 1280 + x] == colour) {
                    // Starts from the first match and takes the union of every matching pixel,
                    // giving the smallest Rect with exclusive right and bottom; a single pixel at
                    // 5,5 gives 5,5,6,6.
                    found = found == null ? new Rect(x, y, x + 1, y + 1) : found;
                    found.union(new Rect(x, y, x + 1, y + 1));
                }
            }
        }
        return found;
    }

    private static void assertIcon(ImageView icon, int drawable) {
        // Decoded from the same resource, so sameAs compares the size and pixels of the shown icon
        // with the drawable's.
        Bitmap expected = BitmapFactory.decodeResource(icon.getResources(), drawable);
        assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap().sameAs(expected));
    }
}
