/*
 * Holds the argument key under which the points details type is stored.
 */
package app.member.fragment;

public final class PointsDetailsArgs {
    public static final String TYPE_KEY = "POINTS_DETAILS_TYPE";
}
