package app.util2;

/**
 * The null checks of decompiled Kotlin code under their longer names: a not-null parameter or
 * expression that is null throws, naming it.
 */
public final class NullChecks {
	private NullChecks() {
	}

	public static void checkParameterNotNull(Object value, String parameterName) {
		i0_2.f(value, parameterName);
	}

	public static void checkValueNotNull(Object value, String expression) {
		i0_2.a(value, expression);
	}

	/** A value asserted non-null with !! was null. */
	public static void throwNullPointer() {
		throw new NullPointerException();
	}
}
