/*
 * A static hook with an empty body; calling onExit does nothing.
 */
package com.app.snapcamerasticker.activity;

public final class ExitHandler {
    // Runs before finish() on back; nothing to release.
    public static void onExit() {}
}
