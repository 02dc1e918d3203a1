/*
 * Holds one constant string, "NestedViewScrollLayout", exposed as TAG.
 */
package app.dialog2;

public final class NestedViewScrollLayoutTags {
    public static final String TAG = "NestedViewScrollLayout";
}
