// Stands in for ExoPlayer's utilities (com.google.android.exoplayer2.util.Util): the time formatting the audio
// controls use.
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.C;

import java.util.Formatter;

public final class Util {
    private Util() {
    }

    /** "m:ss", or "h:mm:ss" from an hour on; an unset time counts as 0. */
    public static String getStringForTime(StringBuilder builder, Formatter formatter, long timeMs) {
        if (timeMs == C.TIME_UNSET) {
            timeMs = 0;
        }
        String prefix = timeMs < 0 ? "-" : "";
        timeMs = Math.abs(timeMs);
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        builder.setLength(0);
        return hours > 0
                ? formatter.format("%s%d:%02d:%02d", prefix, hours, minutes, seconds).toString()
                : formatter.format("%s%02d:%02d", prefix, minutes, seconds).toString();
    }
}
