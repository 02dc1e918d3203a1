package app.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates and time spans as the order list shows them. */
object DateTimeUtils {

    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(date)

    /**
     * A time span left, to the second: "HH:mm:ss", with the days in front ("2天03:04:05") from one
     * day up; nothing left gives "00:00:00".
     */
    @JvmStatic
    fun formatRemaining(millis: Long): String {
        val seconds = maxOf(0L, millis / 1000)
        val days = seconds / 86400
        val clock = String.format(Locale.US, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60)
        return if (days > 0) "${days}天$clock" else clock
    }
}
