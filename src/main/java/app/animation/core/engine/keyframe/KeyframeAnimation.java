package app.animation.core.engine.keyframe;

/**
 * An animation over keyframes of type K giving values of type A; AnimatedValue only names it as
 * the listener it accepts.
 */
public class KeyframeAnimation<K, A> {
}
