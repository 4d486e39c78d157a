/*
 * Holds a fixed value of type T plus a LottieFrameInfo. updateValue copies its seven frame
 * arguments into that info and returns the stored value, so the result never depends on the
 * progress passed in.
 */
package animation.keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

public class AnimatedValue<T> {

    public final LottieFrameInfo<T> updater = new LottieFrameInfo<>();
    /**
     * Public and mutable; updateValue returns whatever this holds at the time of the call.
     */
    public T value = null;

    public AnimatedValue(T value) {
        this.value = value;
    }

    public final void addUpdateListener(BaseKeyframeAnimation<?, ?> listener) {
    }

    // Fills the frame info and returns the stored value unchanged.
    public final T updateValue(float startFrame, float endFrame, T startValue, T endValue,
                          float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        updater.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress);
        return value;
    }
}
