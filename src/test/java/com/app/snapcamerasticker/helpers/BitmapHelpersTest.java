/*
 * Checks two bitmap helpers under Robolectric: CameraActivity.rotateBitmap, for every EXIF
 * orientation value from 0 to 8, on a 2x3 picture of six colours; and CameraPreviewActivity's
 * captureView, on a view that has not been measured, one that has, and an empty one. The rows
 * helper turns any result into a letter string, so each expected layout can be written as text
 * such as "AB/CD/EF" and compared in one assertion.
 */
package com.app.snapcamerasticker.helpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.*;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.snapcamerasticker.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** CameraActivity.rotateBitmap by EXIF orientation, and CameraPreviewActivity.captureView. */
@RunWith(RobolectricTestRunner.class)
public class BitmapHelpersTest {
    /**
     * The index of a colour in this array gives its letter, 'A' + index, so RED is A and MAGENTA
     * is F.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    /** Pixels named A..F by colour, row by row: the test picture is "AB/CD/EF". */
    private static String rows(Bitmap bitmap) {
        StringBuilder sb = new StringBuilder();
        for (int y = 0; y < bitmap.getHeight(); y++) {
            // A slash goes before every row except the first, so a 2-wide, 3-high bitmap reads as
            // three groups.
            sb.append(y > 0 ? "/" : "");
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // The search stops at 6 when no colour matches, so a pixel that is none of the six
                // reads as 'G' and makes the comparison fail.
                int i = 0;
                while (i < 6 && COLORS[i] != bitmap.getPixel(x, y)) i++;
                sb.append((char) ('A' + i));
            }
        }
        return sb.toString();
    }

    @Test
    public void rotateBitmapTurnsPictureUpright() {
        // The camera permission is granted before the activity is built, so its setup runs with
        // the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Upright per the EXIF spec (stored row 0 / column 0 at): 2 top/right, 3 bottom/right,
        // 4 bottom/left, 5 left/top, 6 right/top, 7 right/bottom, 8 left/bottom; 1 and 0 (no tag;
        // the front-camera mirror runs only up to Android P) as stored.
        String[] upright = {"AB/CD/EF", "AB/CD/EF", "BA/DC/FE", "FE/DC/BA", "EF/CD/AB", "ACE/BDF",
                "ECA/FDB", "FDB/ECA", "BDF/ACE"};
        for (int orientation = 0; orientation <= 8; orientation++) {
            Bitmap original = Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888);
            // Column i % 2 and row i / 2 fill the grid row by row: i = 3 goes to (1,1) as YELLOW,
            // which reads as D.
            for (int i = 0; i < 6; i++) original.setPixel(i % 2, i / 2, COLORS[i]);
            // Orientations 5 to 8 swap width and height: 6 gives a 3-wide, 2-high result whose top
            // row reads E, C, A.
            Bitmap result = activity.rotateBitmap(original, orientation);
            assertEquals("orientation " + orientation, upright[orientation], rows(result));
            // Only orientation 1 hands back the input itself; otherwise the input is recycled.
            assertEquals(orientation == 1, result == original);
            assertEquals(orientation != 1, original.isRecycled());
        }
    }

    @Test
    public void captureViewDrawsMeasuredAndUnmeasuredViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View red = new View(activity);
        red.setBackgroundColor(Color.RED);
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setPadding(10, 0, 0, 0);
        layout.addView(red, new RelativeLayout.LayoutParams(30, 20));

        // Unmeasured: sized by its content, padding 10 + child 30 = 40 wide, 20 high.
        Bitmap wrapped = CameraPreviewActivity.Companion.captureView(layout);
        assertEquals("40x20", wrapped.getWidth() + "x" + wrapped.getHeight());
        // x = 5 lies inside the 10 px left padding, so nothing is drawn there; x = 25 lies inside
        // the child at 10..40.
        assertEquals(Color.TRANSPARENT, wrapped.getPixel(5, 10));
        assertEquals(Color.RED, wrapped.getPixel(25, 10));

        // Measured and placed at 5,7 with size 50x40: drawn at that size from its own origin.
        layout.setBackgroundColor(Color.BLUE);
        layout.measure(View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        layout.layout(5, 7, 55, 47);
        // The placement at 5,7 is ignored: the bitmap is 50x40, not 55x47, and it is drawn from
        // the view's own top-left corner.
        Bitmap sized = CameraPreviewActivity.Companion.captureView(layout);
        assertEquals("50x40", sized.getWidth() + "x" + sized.getHeight());
        assertEquals(Color.BLUE, sized.getPixel(5, 10));
        // (5,10) is in the padding and (45,35) is below and right of the 30x20 child, so both show
        // the blue background.
        assertEquals(Color.BLUE, sized.getPixel(45, 35));

        // An unmeasured empty view has no size: no bitmap, null.
        assertNull(CameraPreviewActivity.Companion.captureView(new View(activity)));
    }
}
