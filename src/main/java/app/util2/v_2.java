package app.util2;

/**
 * Marker type of the synthetic constructors that Kotlin adds for default arguments (its
 * DefaultConstructorMarker under a shortened name): callers always pass null.
 */
public final class v_2 {
   private v_2() {
   }
}
