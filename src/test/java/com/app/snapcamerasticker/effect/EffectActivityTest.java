/*
 * Robolectric tests for EffectActivity, the filter editor, fed a picture of one colour so every
 * expected pixel can be worked out by hand. The picture goes in through the static
 * SharedCameraState, with "type_activity" set to "camera" in the intent, and the editor's result
 * comes back through the same state. Thumbnails are built on a background thread, so open polls
 * the main looper until the adapter is set before any test touches the list. Filter and bar
 * results are checked at the centre pixel, and ads are switched by InterstitialAd.setTestFill and
 * cleared after each test.
 */
package com.app.snapcamerasticker.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.gesture.SharedCameraState;
import com.app.facestickercamera.R;
import com.app.snapcamerasticker.activity.CameraPreviewActivity;
import com.app.snapcamerasticker.activity.EffectActivity;
import com.facebook.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The effect editor, opened from the preview's ll_effect. Pictures are of one colour, (200, 100, 50). */
@RunWith(RobolectricTestRunner.class)
public class EffectActivityTest {
    /**
     * Every pixel has this colour, so the centre pixel stands for the whole picture.
     */
    private static final int COLOUR = Color.rgb(200, 100, 50);
    /** Adele's saturation -100 gives grey = 0.299 * 200 + 0.587 * 100 + 0.114 * 50 = 124.2. */
    private static final int ADELE = Color.rgb(124, 124, 124);

    @After
    public void noAds() {
        // Cleared after every test, so an ad loaded by one test never defers steps in another.
        InterstitialAd.setTestFill(false);
    }

    private static Bitmap picture() {
        // Not square, so the 80x80 thumbnails cannot simply be the picture at its own size.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(COLOUR);
        return picture;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the editor with the intent given and waits for FilterLoader's thread to set the thumbnail adapter. */
    private static EffectActivity open(Intent intent) throws InterruptedException {
        EffectActivity effect = Robolectric.buildActivity(EffectActivity.class, intent).setup().get();
        RecyclerView list = effect.findViewById(R.id.recyclerView);
        // Polls at most 1000 times, 10 ms apart, for about ten seconds; each idle lets the adapter
        // set from the loader thread take effect, and assertNotNull fails the test if it never
        // does.
        for (int i = 0; i < 1000 && list.getAdapter() == null; i++) {
            idle();
            Thread.sleep(10);
        }
        assertNotNull(list.getAdapter());
        return effect;
    }

    /** The editor as showEffectScreen starts it, on a picture of COLOUR. */
    private static EffectActivity open() throws InterruptedException {
        // The editor reads this static picture; the tests leave it set and later compare against
        // it to show filters run on a copy.
        SharedCameraState.setCameraImage(picture());
        return open(new Intent(RuntimeEnvironment.getApplication(), EffectActivity.class).putExtra("type_activity", "camera"));
    }

    /** Row i of the thumbnail list, laid out wide enough for all 17 rows. */
    private static View row(EffectActivity effect, int i) {
        // Idling first lets a selection change from an earlier tap rebind before the rows are
        // read; a row not laid out has no view holder and this would throw.
        idle();
        RecyclerView list = effect.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(104, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 104);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void tap(EffectActivity effect, int i) {
        // Clicks the thumbnail image inside the row, which is the view that carries the filter's
        // click.
        row(effect, i).findViewById(R.id.thumbnail).performClick();
    }

    private static Bitmap bitmap(View image) {
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    private static int centre(Bitmap bitmap) {
        // For a 200x100 bitmap this reads the pixel at (100, 50).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void thumbnailsShowNormalThenTheSixteenGroupsInOrder() throws Exception {
        EffectActivity effect = open();
        // Row 0 is Normal, followed by the sixteen filters; the count and order must both match.
        String[] names = {"Normal", "Struck", "Clarendon", "Oldman", "Mars", "Rise", "April", "Amazon", "Starlit",
                "Whisper", "Lime", "Haan", "Bluemess", "Adele", "Cruz", "Metropolis", "Audrey"};
        assertEquals(names.length, ((RecyclerView) effect.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            View row = row(effect, i);
            TextView label = row.findViewById(R.id.filter_name);
            assertEquals(names[i], label.getText().toString());
            // Only the selected row (the first) is framed and named.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, label.getVisibility());
            assertEquals(i == 0 ? R.drawable.dra_selected_stroke : R.drawable.dra_normal_stroke,
                    shadowOf(row.findViewById(R.id.rl_filter).getBackground()).getCreatedFromResId());
            // thumbnail_size is 80dp, 80 px at mdpi.
            Bitmap thumbnail = bitmap(row.findViewById(R.id.thumbnail));
            assertEquals(80, thumbnail.getWidth());
            assertEquals(80, thumbnail.getHeight());
        }
        // Normal leaves the colour unchanged, and row 13, Adele, gives the grey from ADELE.
        assertEquals(COLOUR, centre(bitmap(row(effect, 0).findViewById(R.id.thumbnail))));
        assertEquals(ADELE, centre(bitmap(row(effect, 13).findViewById(R.id.thumbnail))));
    }

    /** A media store that refuses every picture, as without storage. */
    public static class RefusingMediaStore extends ContentProvider {
        /**
         * Registered in place of the media store: query and insert answer null, delete and update
         * change nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void thumbnailsLoadWhenTheMediaStoreRefusesThePicture() throws Exception {
        // The provider is registered for this test only; the editor must still load all 17
        // thumbnails.
        Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        EffectActivity effect = open();
        assertEquals(17, ((RecyclerView) effect.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aThumbnailFiltersAFreshCopyResetsAndRevealsTheBars() throws Exception {
        EffectActivity effect = open();
        ImageView preview = effect.findViewById(R.id.image_preview);
        View bars = effect.findViewById(R.id.rl_effect_seek);
        SeekBar brightness = effect.findViewById(R.id.seekbar_brightness);
        // The bars stay hidden until a thumbnail is picked.
        assertEquals(View.INVISIBLE, bars.getVisibility());

        // Picking Adele greys the preview, shows the bars and moves the name label from row 0 to
        // row 13.
        tap(effect, 13);
        assertEquals(ADELE, centre(bitmap(preview)));
        assertEquals(View.VISIBLE, bars.getVisibility());
        assertEquals(View.VISIBLE, row(effect, 13).findViewById(R.id.filter_name).getVisibility());
        assertEquals(View.GONE, row(effect, 0).findViewById(R.id.filter_name).getVisibility());

        // Mars (contrast 1.5, then exposure +10) runs on the picture, not on Adele's grey:
        // (200-128)*1.5+128+10 = 246, (100-128)*1.5+128+10 = 96, (50-128)*1.5+128+10 = 21.
        brightness.setProgress(150);
        tap(effect, 4);
        assertEquals(Color.rgb(246, 96, 21), centre(bitmap(preview)));
        // 100 is the bars' neutral value; picking a filter puts brightness back there, so the
        // earlier +50 is not in Mars's result.
        assertEquals(100, brightness.getProgress());
        // The shared picture itself is unchanged, so the filter worked on a copy.
        assertEquals(COLOUR, centre(SharedCameraState.getCameraImage()));
    }

    @Test
    public void barsPreviewReleaseComposesAllThreeAndSaveHandsItToThePreview() throws Exception {
        // The camera screen composes the selected bitmap with the overlay; a fully transparent
        // overlay leaves COLOUR.
        SharedCameraState.setSelectedCameraBitmap(picture());
        SharedCameraState.setSelectedCameraOverlay(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        CameraPreviewActivity camera = Robolectric.buildActivity(CameraPreviewActivity.class).setup().get();
        ImageView imgCamera = camera.findViewById(R.id.img_camera);
        // img_camera gets its drawable off the main thread, so this polls up to 500 times, 10 ms
        // apart.
        for (int i = 0; i < 500 && imgCamera.getDrawable() == null; i++) {
            idle();
            Thread.sleep(10);
        }
        // ll_effect starts the editor with type "camera" and puts the composed picture, still
        // COLOUR, into SharedCameraState.
        camera.findViewById(R.id.ll_effect).performClick();
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals("camera", next.getStringExtra("type_activity"));
        assertEquals(COLOUR, centre(SharedCameraState.getCameraImage()));

        EffectActivity effect = open(next);
        ImageView preview = effect.findViewById(R.id.image_preview);
        // Picking Normal reveals the bars over the unfiltered picture.
        tap(effect, 0);
        // Each bar previews its own change alone: brightness +50, then contrast 1.5 on the picture.
        ((SeekBar) effect.findViewById(R.id.seekbar_brightness)).setProgress(150);
        // Progress 150 is 50 over the neutral 100: (200+50, 100+50, 50+50).
        assertEquals(Color.rgb(250, 150, 100), centre(bitmap(preview)));
        ((SeekBar) effect.findViewById(R.id.seekbar_contrast)).setProgress(5);
        // Contrast is applied to the picture, not to the brightened one: (200-128)*1.5+128 = 236,
        // (100-128)*1.5+128 = 86, (50-128)*1.5+128 = 11.
        assertEquals(Color.rgb(236, 86, 11), centre(bitmap(preview)));
        // A touch at the saturation bar's right end: 3.0. Grey 124.2; 124.2 - 24.2 * 3 = 51.6; the rest clamp.
        SeekBar saturation = effect.findViewById(R.id.seekbar_saturation);
        // Two whole press and release touches at x equal to the bar's width; the saved result
        // below matches one composition, so the second release does not stack on the first.
        for (int release = 0; release < 2; release++) {
            long now = SystemClock.uptimeMillis();
            saturation.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, saturation.getWidth(), 5, 0));
            saturation.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, saturation.getWidth(), 5, 0));
        }
        // 30 is the bar's end, the 3.0 of the comment above.
        assertEquals(30, saturation.getProgress());
        // Saturation alone on the picture: red 124.2 + 75.8 * 3 = 351.6 clamps to 255, green 51.6
        // rounds to 52, blue 124.2 - 74.2 * 3 is below 0 and clamps to 0.
        assertEquals(Color.rgb(255, 52, 0), centre(bitmap(preview)));
        // Dragged again after a release: brightness 0 previews the picture, not the released result.
        ((SeekBar) effect.findViewById(R.id.seekbar_brightness)).setProgress(100);
        assertEquals(COLOUR, centre(bitmap(preview)));

        // Save puts the composed result in SharedCameraState and on the camera screen's image,
        // then finishes the editor.
        effect.findViewById(R.id.rl_save).performClick();
        // Both releases compose all three on the picture: (250, 150, 100), contrast 1.5 -> (255, 161, 86),
        // saturation 3: grey 180.556, 180.556 - 19.556 * 3 = 121.89, the rest clamp.
        Bitmap saved = SharedCameraState.getCameraImage();
        // Red 180.556 + 74.444 * 3 clamps to 255 and blue 180.556 - 94.556 * 3 clamps to 0.
        assertEquals(Color.rgb(255, 122, 0), centre(saved));
        // The very bitmap saved is the one now shown in the camera screen's img_camera.
        assertSame(saved, bitmap(imgCamera));
        assertTrue(effect.isFinishing());
    }

    @Test
    public void seekBackHidesTheBarsBackClosesAndAnAdDefersEachStep() throws Exception {
        EffectActivity effect = open();
        View bars = effect.findViewById(R.id.rl_effect_seek);
        tap(effect, 0);
        // Seek back only hides the bars; the editor stays open until back is pressed.
        effect.findViewById(R.id.rl_seek_back).performClick();
        assertEquals(View.INVISIBLE, bars.getVisibility());
        effect.findViewById(R.id.rl_back).performClick();
        assertTrue(effect.isFinishing());

        // With an interstitial loaded, each button shows it and the step runs on its dismissal.
        InterstitialAd.setTestFill(true);
        effect = open();
        bars = effect.findViewById(R.id.rl_effect_seek);
        tap(effect, 13);
        effect.findViewById(R.id.rl_seek_back).performClick();
        // With the ad loaded, the bars stay visible until idle runs the dismissal.
        assertEquals(View.VISIBLE, bars.getVisibility());
        idle();
        assertEquals(View.INVISIBLE, bars.getVisibility());
        effect.findViewById(R.id.rl_back).performClick();
        // Back likewise waits for the ad's dismissal before finishing.
        assertFalse(effect.isFinishing());
        idle();
        assertTrue(effect.isFinishing());

        effect = open();
        // Save sets its result on the static CameraPreviewActivity.imgCamera, so the test gives it
        // a view before saving, as no camera screen was built for this editor.
        CameraPreviewActivity.imgCamera = new ImageView(effect);
        tap(effect, 13);
        effect.findViewById(R.id.rl_save).performClick();
        // The save waits for the ad; after idle the shared picture is Adele's grey, it is shown on
        // imgCamera, and the editor finishes.
        assertFalse(effect.isFinishing());
        idle();
        assertEquals(ADELE, centre(SharedCameraState.getCameraImage()));
        assertSame(SharedCameraState.getCameraImage(), bitmap(CameraPreviewActivity.imgCamera));
        assertTrue(effect.isFinishing());
    }
}
