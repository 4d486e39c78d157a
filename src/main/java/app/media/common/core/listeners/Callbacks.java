package app.media.common.core.listeners;

/** Callback types the screens' listeners implement. */
public final class Callbacks {
    /** Marks a callback bound to an activity; it declares nothing. */
    public interface ActivityCallback {
    }
}
