/*
 * Holds the key string under which the points type is stored.
 */
package app.member.fragment;

public final class PointsDetailsKeys {
    public static final String typeKey = "POINTS_DETAILS_TYPE";
}
