/*
 * Builds a real horizontal RecyclerView in a Robolectric activity and drives it with synthetic
 * touch events. These check that RecyclerTouchListener reports a tap as a click and a long hold as
 * a long click, by adapter position. They also check that a touch on no item reports nothing, and
 * that SpacingItemDecoration offsets the items. The list helper supplies both tests with a
 * laid-out list of four fixed-size items. The press helper advances the main looper between the
 * down and up events, so gesture timeouts run as they would on a device.
 */
package com.app.snapcamerasticker.helpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.*;
import android.view.*;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.camera.gesture.RecyclerTouchListener;
import app.ui.spacing.SpacingItemDecoration;

import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Taps and long presses on list items, and the spacing between items, on a laid-out list. */
@RunWith(RobolectricTestRunner.class)
public class ListHelpersTest {
    /** A horizontal list 300 px wide of four items 60x100 px, laid out in an activity. */
    private static RecyclerView list(RecyclerView.ItemDecoration decoration) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        // The adapter creates four blank 60x100 items and binds nothing, so only position and size
        // matter.
        rv.setAdapter(new RecyclerView.Adapter<ViewHolder>() {
            @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(60, 100));
                // ViewHolder is abstract, so an empty anonymous subclass is enough here.
                return new ViewHolder(item) { };
            }
            @Override public void onBindViewHolder(ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 4; }
        });
        if (decoration != null) rv.addItemDecoration(decoration);
        // The fixed 300x100 size gives the list room for all four items.
        activity.setContentView(rv, new ViewGroup.LayoutParams(300, 100));
        // Idling the main looper runs the pending layout pass, so the children exist and have
        // bounds before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return rv;
    }

    /** Presses at x, holds for holdMs, lifts; the looper runs past the double-tap timeout. */
    private static void press(RecyclerView rv, float x, long holdMs) {
        // Both events share one down time, so the system treats them as a single gesture.
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, 50f, 0));
            // After the down event the looper runs for holdMs, so a hold at least as long as the
            // long-press timeout fires a long press. After the up event it runs 1000 ms, so a
            // single tap is confirmed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(action == MotionEvent.ACTION_UP ? 1000 : holdMs));
        }
    }

    @Test
    public void tapClicksAndLongPressLongClicks() {
        RecyclerView rv = list(null);
        List<String> calls = new ArrayList<>();
        rv.addOnItemTouchListener(new RecyclerTouchListener(rv.getContext(), rv,
                new RecyclerTouchListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int i) { calls.add("click " + i); }
                    @Override public void onItemLongClick(View view, int i) { calls.add("long " + i); }
                }));
        press(rv, 90f, 0);    // a tap on the second item (60..120)
        press(rv, 270f, 0);   // a tap on the empty space after the last item (240..): nothing
        press(rv, 200f, 1000); // held past the long-press timeout on the fourth item (180..240)
        // The tap on empty space adds nothing, and the calls arrive in the order of the presses.
        assertEquals(List.of("click 1", "long 3"), calls);
    }

    @Test
    public void spaceOnTheRightOfEachItemAndOnTheLeftOfTheLast() {
        // Space 8: lefts 0, 60+8 = 68, 68+68 = 136, and the last 136+68 + 8 (its own left) = 212.
        RecyclerView rv = list(new SpacingItemDecoration(8));
        int[] lefts = {0, 68, 136, 212};
        // All four fit in the 300 px width, since the last item ends at 212 + 60 = 272, so no
        // child is left unlaid.
        assertEquals(4, rv.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(lefts[i], rv.getChildAt(i).getLeft());
            // Every top is 0, so the decoration adds no vertical offset.
            assertEquals(0, rv.getChildAt(i).getTop());
        }
    }
}
