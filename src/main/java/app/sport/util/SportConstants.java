/*
 * Fixed string constants for the sport feature: an app id and key names.
 */
package app.sport.util;

public final class SportConstants {
    public static final String APP_ID = "100025";

    //sports
    public static final String SPORTS_TYPE = "sports";
    public static final String OBJECT_ID_KEY = "OBJECT_ID";

}
