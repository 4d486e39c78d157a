/*
 * Describes one segment of an animation: its start and end values, the frames where it starts and
 * ends, and an interpolator, where null means a hold. getStartProgress and getEndProgress turn
 * frames into fractions of the composition's length and cache the results, with getEndProgress
 * building on getStartProgress. containsProgress tests a progress against that range.
 */
package animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {

    public final LottieComposition composition;

    public float startValueFloat = -3.9876458E6f;
    public float endValueFloat = -3.9876458E6f;
    public int startValueInteger = 784923401;
    public int endValueInteger = 784923401;

    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final float startFrame;
    public Float endFrame;

    /**
     * Float.MIN_VALUE marks a progress that is not yet computed; the getters fill these on their
     * first call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public PointF pathStartPoint = null;
    public PointF pathEndPoint = null;

    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Example: a composition starting at frame 0 and 100 frames long, with startFrame 25, gives 25
     * / 100 = 0.25. Without a composition the keyframe starts at 0.
     */
    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        // With endFrame 50 in the example above, end progress is 0.25 + (50 - 25) / 100 = 0.5. A
        // null endFrame stretches the keyframe to 1.
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float startProgress = getStartProgress();
                float endValueProgress = (endFrame - startFrame) / composition.getDurationFrames();
                endProgress = startProgress + endValueProgress;
            }
        }
        return endProgress;
    }

    /**
     * The range is half-open, so a progress equal to the end progress falls outside this keyframe.
     */
    public boolean containsProgress(float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public boolean isHold() {
        return interpolator == null;
    }

     /**
      * Builds a constant keyframe: the same start and end value, no composition and no
      * interpolator. It therefore covers 0 to 1 and counts as a hold.
      */
     public Keyframe(T startValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    @Override public String toString() {
        return "Keyframe{" + "startValue=" + startValue +
            ", endValue=" + endValue +
            ", startFrame=" + startFrame +
            ", endFrame=" + endFrame +
            ", interpolator=" + interpolator +
            '}';
    }
}
