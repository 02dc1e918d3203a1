package app.util2;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin null checks that the decompiled classes call under this short name: {@code f} checks a
 * parameter, {@code a} the value of an expression, {@code k} reports a lateinit property read before
 * it was set. Each throws as Kotlin's own {@link Intrinsics} does.
 */
public final class i0_2 {
    private i0_2() {
    }

    public static void f(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void k(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
