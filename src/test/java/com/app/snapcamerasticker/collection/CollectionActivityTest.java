/*
 * Robolectric tests that drive CollectionActivity against real PNG files and check its rows, the
 * intents it starts, its delete dialog and when it finishes. Before each test two single-colour
 * pictures are written into the folder the screen reads; each test builds a fresh activity, forces
 * a layout through open, and reaches row views by adapter position. InterstitialAd.setTestFill
 * decides whether an ad is loaded at setup; with fill, a button only shows the ad, and its step
 * runs once the main looper is idled. Fill is cleared after every test so it cannot leak into the
 * next.
 */
package com.app.snapcamerasticker.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.facestickercamera.R;
import com.app.snapcamerasticker.activity.CollectionActivity;
import com.app.snapcamerasticker.activity.ImagePreviewActivity;
import com.facebook.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** "My Work": the saved pictures listed, opened, shared, deleted, and the way back. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {
    /**
     * Folder the png helper writes into; twoSavedPicturesGiveTwoRows points it at the external
     * folder partway through, so later png calls in that test land there.
     */
    private File folder;
    /**
     * The tests expect 1000.png at adapter position 0 and 2000.png at position 1.
     */
    private File first;
    private File second;

    @Before
    public void savePictures() throws Exception {
        // Storage is not mounted under Robolectric: CameraPreviewActivity.saveImage then writes
        // to the app's private folder named after the app.
        Application app = RuntimeEnvironment.getApplication();
        // Context.getDir creates the folder if it does not exist, so the writes below cannot fail
        // for a missing directory.
        folder = app.getDir(app.getString(R.string.app_name), Context.MODE_PRIVATE);
        first = png("1000.png", Color.RED);
        second = png("2000.png", Color.BLUE);
    }

    @After
    public void noFill() {
        // Runs after every test, so a test that turned fill on cannot leave an ad loaded for the
        // next one.
        InterstitialAd.setTestFill(false);
    }

    /**
     * PNG is lossless, so the colour read back from any pixel equals the colour written; the 4x3
     * size lets the tests check that the row shows the file's own bitmap.
     */
    private File png(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The RecyclerView creates no row views until it is measured and laid out, so getChildCount
     * and findViewHolderForAdapterPosition see nothing before this pass at 1080x1920.
     */
    private static RecyclerView open(CollectionActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity.findViewById(R.id.rv_collection);
    }

    private static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this throws unless open or relayout ran first.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Runs the tasks queued on the main looper; with fill on, the ad's dismissal and the deferred
     * step run here.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView relayout(CollectionActivity activity) {
        // Idling first lets queued adapter changes apply, so the layout below shows the list after
        // a delete rather than before it.
        idle();
        return open(activity);
    }

    @Test
    public void twoSavedPicturesGiveTwoRows() throws Exception {
        // A file that is not a picture must add no row: the folder holds three files but only two
        // rows appear.
        new File(folder, "notes.txt").createNewFile();
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = open(activity);
        assertEquals(2, list.getChildCount());
        // Width 4 and red at (1,1) show the row displays the decoded 1000.png itself.
        Bitmap shown = ((BitmapDrawable) ((ImageView) row(list, 0, R.id.img_photo)).getDrawable()).getBitmap();
        assertEquals(4, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(1, 1));
        shown = ((BitmapDrawable) ((ImageView) row(list, 1, R.id.img_photo)).getDrawable()).getBitmap();
        assertEquals(Color.BLUE, shown.getPixel(1, 1));
        assertTrue(row(list, 1, R.id.rl_img).isShown());

        // Each new activity reads the folder again: with both pictures deleted it shows no rows.
        first.delete();
        second.delete();
        assertEquals(0, open(Robolectric.buildActivity(CollectionActivity.class).setup().get()).getChildCount());

        // Mounted storage: the folder under external storage, read once it exists.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Written to the private folder while storage is mounted, so the screen does not read it
        // and shows zero rows.
        png("3000.png", Color.RED);
        assertEquals(0, open(Robolectric.buildActivity(CollectionActivity.class).setup().get()).getChildCount());
        // The folder read when storage is mounted; png writes 4000.png here after mkdirs, and only
        // that file gives the single green row.
        folder = new File(Environment.getExternalStorageDirectory() + "/Face Sticker Camera");
        folder.mkdirs();
        png("4000.png", Color.GREEN);
        list = open(Robolectric.buildActivity(CollectionActivity.class).setup().get());
        assertEquals(1, list.getChildCount());
        shown = ((BitmapDrawable) ((ImageView) row(list, 0, R.id.img_photo)).getDrawable()).getBitmap();
        assertEquals(Color.GREEN, shown.getPixel(1, 1));
    }

    @Test
    public void rowOpensPreviewAndShares() {
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = open(activity);
        // Tapping the picture of row 1 starts ImagePreviewActivity with that row's file, 2000.png,
        // as the absolute path in "path".
        row(list, 1, R.id.rl_img).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(second.getAbsolutePath(), next.getStringExtra("path"));

        // Share on row 0 starts a chooser wrapping ACTION_SEND whose stream is the file Uri of
        // 1000.png.
        row(list, 0, R.id.rl_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(first), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAsksThenDeletesOnYesOnly() {
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = open(activity);
        // Delete first asks; No only closes the dialog and the file stays.
        row(list, 0, R.id.rl_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Delete this photo?", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.rl_no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(first.exists());

        row(list, 0, R.id.rl_delete).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Yes deletes only row 0's file and sends a media scanner broadcast for it, which is the
        // last broadcast sent.
        dialog.findViewById(R.id.rl_yes).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(first.exists());
        assertTrue(second.exists());
        List<Intent> sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(Uri.fromFile(first), scan.getData());
        // After the delete one row remains, and position 0 now opens 2000.png.
        list = relayout(activity);
        assertEquals(1, list.getChildCount());
        row(list, 0, R.id.rl_img).performClick();
        assertEquals(second.getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("path"));
    }

    @Test
    public void pictureDeletedInThePreviewLeavesOnReturn() {
        // The controller is kept so this screen can be stopped and restarted as if the preview
        // covered it and then closed.
        ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class).setup();
        CollectionActivity activity = controller.get();
        row(open(activity), 0, R.id.rl_img).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        controller.pause().stop();
        // The preview is built from the very intent the collection sent, so it deletes 1000.png.
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, next).setup().get();
        preview.findViewById(R.id.rl_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_yes).performClick();
        assertFalse(first.exists());
        assertTrue(preview.isFinishing());

        // On return the deleted picture must be gone: one row is left and it opens 2000.png.
        controller.restart().resume();
        RecyclerView list = relayout(activity);
        assertEquals(1, list.getChildCount());
        row(list, 0, R.id.rl_img).performClick();
        assertEquals(second.getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra("path"));
    }

    @Test
    public void loadedAdShowsFirstThenItsDismissalRunsTheStep() {
        // With fill on, the ad is loaded at setup, so the tap below shows it and nothing starts
        // until the looper is idled.
        InterstitialAd.setTestFill(true);
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = open(activity);
        row(list, 1, R.id.rl_img).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(second.getAbsolutePath(), next.getStringExtra("path"));

        // The dismissal reloaded the ad, so the delete button shows it again before asking.
        assertTrue(activity.interstitialAd.isAdLoaded());
        // Delete also shows the ad first; the dialog appears only after idle, and Yes then removes
        // 2000.png, leaving one row.
        row(list, 1, R.id.rl_delete).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.rl_yes).performClick();
        assertFalse(second.exists());
        assertTrue(first.exists());
        assertEquals(1, relayout(activity).getChildCount());
    }

    @Test
    public void backLeavesAtOnceOrAfterTheAd() {
        Activity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // With no ad loaded, back finishes at once.
        activity.findViewById(R.id.rl_back).performClick();
        assertTrue(activity.isFinishing());

        InterstitialAd.setTestFill(true);
        activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // With an ad loaded, back waits for its dismissal before finishing.
        activity.findViewById(R.id.rl_back).performClick();
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(activity.isFinishing());
    }
}
