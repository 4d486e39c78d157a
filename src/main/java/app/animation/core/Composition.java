package app.animation.core;

/**
 * The frame range of an animation: its first frame and its length in frames. Keyframe turns its
 * frames into progress fractions with them.
 */
public class Composition {
    public final float startFrame;
    private final float durationFrames;

    public Composition(float startFrame, float durationFrames) {
        this.startFrame = startFrame;
        this.durationFrames = durationFrames;
    }

    public float getDurationFrames() {
        return durationFrames;
    }
}
