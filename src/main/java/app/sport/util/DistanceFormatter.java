/*
 * Formats a distance in meters as short text in English or Chinese units. The string overload
 * parses its input first, and the $default variants set isEnglish to true when the mask asks for
 * the default.
 */
package app.sport.util;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;


public final class DistanceFormatter {
    // Uses isEnglish = true when bit 2 of the mask is set.
    public static String formatDistance$default(String distance, boolean isEnglish, int mask, Object marker) {
        if ((mask & 2) != 0) {
            isEnglish = true;
        }

        return formatDistance(distance, isEnglish);
    }

    @NotNull
    public static final String formatDistance(@NotNull String distance, boolean isEnglish) {
        Intrinsics.checkNotNullParameter(distance, "distance");
        // Non-numeric text throws NumberFormatException here.
        double distanceDouble = Double.parseDouble(distance);
        return formatDistanceMeters(distanceDouble, isEnglish);
    }

    // Uses isEnglish = true when bit 2 of the mask is set.
    public static String formatDistanceMeters$default(double meters, boolean isEnglish, int mask, Object marker) {
        if ((mask & 2) != 0) {
            isEnglish = true;
        }

        return formatDistanceMeters(meters, isEnglish);
    }

    @NotNull
    public static final String formatDistanceMeters(double meters, boolean isEnglish) {
        String meterUnit = isEnglish ? "m" : "米";
        String kilometerUnit = isEnglish ? "km" : "公里";
        String distanceText = "";
        // Zero yields an empty string rather than "0m".
        if (meters == 0) {
            distanceText = "";
        } else if (meters < 1000) {
            // The int cast truncates, so 523.7 gives "523m"; negative values also land here, with
            // -5 giving "-5m".
            distanceText = String.valueOf((int)meters) + meterUnit;
        } else if (meters < 100000) {
            // One decimal place, rounded, with the default locale's separator: 1234 gives "1.2km",
            // and 99960 gives "100.0km" while 100000 gives "100km".
            String formatted = String.format("%.1f", meters / 1000.0);
            Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
            distanceText = formatted + kilometerUnit;
        } else {
            double kilometers = meters / 1000.0;
            // The result is truncated to whole kilometers, so 123456 gives "123km".
            distanceText = String.valueOf((int)kilometers) + kilometerUnit;
        }

        return distanceText;
    }
}
