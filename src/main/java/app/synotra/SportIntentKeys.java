/*
 * Holds the intent extra key for the sport type.
 */
package app.synotra;

import org.jetbrains.annotations.NotNull;

public final class SportIntentKeys {
    @NotNull
    public final static String SPORT_TYPE = "SPORT_TYPE";
}
