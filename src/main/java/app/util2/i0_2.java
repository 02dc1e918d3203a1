package app.util2;

/**
 * Null and equality checks that the decompiled Kotlin code calls (the runtime's Intrinsics under its
 * shortened name): parameter and expression checks throw, {@link #a(Object, Object)} compares.
 */
public final class i0_2 {
   private i0_2() {
   }

   /** A value that Kotlin declared not null turned out null: throws with the expression's text. */
   public static void a(Object value, String expression) {
      if (value == null) {
         throw sanitize(new NullPointerException(expression + " must not be null"));
      }
   }

   /** Null-safe equality, as Kotlin's {@code ==}. */
   public static boolean a(Object first, Object second) {
      return first == null ? second == null : first.equals(second);
   }

   /** Marks a reified type use (inline function body compiled without its type): nothing to check at run time. */
   public static void a(int operation, String typeParameter) {
   }

   /** A not-null parameter received null: throws naming the parameter. */
   public static void f(Object value, String parameterName) {
      if (value == null) {
         throw sanitize(new NullPointerException("Parameter specified as non-null is null: parameter " + parameterName));
      }
   }

   /** A value asserted non-null with !! was null. */
   public static void f() {
      throw sanitize(new NullPointerException());
   }

   /** A lateinit property was read before it was set. */
   public static void k(String propertyName) {
      throw sanitize(new IllegalStateException("lateinit property " + propertyName + " has not been initialized"));
   }

   private static <T extends Throwable> T sanitize(T throwable) {
      StackTraceElement[] trace = throwable.getStackTrace();
      if (trace.length > 1) {
         StackTraceElement[] rest = new StackTraceElement[trace.length - 1];
         System.arraycopy(trace, 1, rest, 0, rest.length);
         throwable.setStackTrace(rest);
      }
      return throwable;
   }
}
