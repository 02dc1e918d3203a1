/*
 * Has no members of its own except one Companion object, which is created at class initialisation
 * and holds nothing.
 */
package app.flutter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlutterToNative {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
