/*
 * Checks how Keyframe turns its start and end frames into progress through a LottieComposition's
 * frame range, and how it treats a missing end frame and a missing interpolator. It also checks
 * the single-value constant keyframe, which covers 0 to 1. Last, it checks that
 * AnimatedValue.updateValue returns its fixed value and keeps all seven arguments on its updater.
 */
package com.app.snapcamerasticker.helpers;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import animation.keyframe.AnimatedValue;
import animation.keyframe.Keyframe;
import com.airbnb.lottie.LottieComposition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Keyframe progress against its composition, the constant keyframe, AnimatedValue updates. */
@RunWith(RobolectricTestRunner.class)
public class KeyframeTest {
    @Test
    public void progressIsFractionOfComposition() {
        // Frames 10..70: frames 40..55 are (40-10)/60 = 0.5 to 0.5 + 15/60 = 0.75, end excluded.
        LottieComposition composition = new LottieComposition();
        // The arguments after the empty bounds are the start frame 10, the end frame 70 and the
        // frame rate 30; every argument after those is null.
        composition.init(new Rect(), 10f, 70f, 30f, null, null, null, null, null, null, null);
        Keyframe<String> span = new Keyframe<>(composition, "a", "b", new LinearInterpolator(), 40f, 55f);
        assertEquals(0.5f, span.getStartProgress(), 1e-6f);
        assertEquals(0.75f, span.getEndProgress(), 1e-6f);
        assertTrue(span.containsProgress(0.5f) && span.containsProgress(0.74f));
        // The range is half-open: 0.75 (the end) and 0.49 (below the start) are both outside. An
        // interpolator is given, so this keyframe is not a hold.
        assertFalse(span.containsProgress(0.75f) || span.containsProgress(0.49f) || span.isHold());

        // No end frame: runs to the composition's end; no interpolator: a hold.
        Keyframe<String> last = new Keyframe<>(composition, "b", null, null, 55f, null);
        // With no end frame the end progress is exactly 1, and 0.75 is inside because the start is
        // included.
        assertEquals(1f, last.getEndProgress(), 0f);
        assertTrue(last.containsProgress(0.75f) && last.isHold());
    }

    @Test
    public void constantKeyframeAndAnimatedValue() {
        // A constant keyframe spans the whole 0..1 range with 1 excluded, has no interpolator, and
        // keeps its one value as endValue.
        Keyframe<Integer> constant = new Keyframe<>(7);
        assertEquals(0f, constant.getStartProgress(), 0f);
        assertEquals(1f, constant.getEndProgress(), 0f);
        assertTrue(constant.containsProgress(0f) && constant.isHold());
        assertFalse(constant.containsProgress(1f));
        assertEquals(Integer.valueOf(7), constant.endValue);

        AnimatedValue<Integer> value = new AnimatedValue<>(42);
        // The argument order is start frame, end frame, start value, end value, linear progress,
        // interpolated progress and overall progress, as the next assertion reads them back.
        assertEquals(Integer.valueOf(42), value.updateValue(3f, 9f, 1, 5, 0.5f, 0.25f, 0.8f));
        assertEquals("3.0 9.0 1 5 0.5 0.25 0.8", value.updater.getStartFrame() + " " + value.updater.getEndFrame()
                + " " + value.updater.getStartValue() + " " + value.updater.getEndValue() + " "
                + value.updater.getLinearKeyframeProgress() + " " + value.updater.getInterpolatedKeyframeProgress()
                + " " + value.updater.getOverallProgress());
    }
}
