/*
 * Holds one string constant, on_back_pressed, and an empty Companion object that is created at
 * class initialisation. The class defines nothing else.
 */
package app.flutter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class NativeToFlutter {
    /**
     * This is a compile-time constant, so its value is copied into callers when they compile.
     */
    @NotNull
    public static final String ON_BACK_PRESSED = "on_back_pressed";
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
