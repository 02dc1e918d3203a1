package util;

import java.util.regex.Pattern;

/**
 * Small string checks shared by the screens.
 */
public final class StringUtil {
    /** A scheme ("http", "https", "greenway"...) followed by "://" and at least one more character. */
    private static final Pattern URL = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*://\\S+$");

    private StringUtil() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** The text itself, or "" for null. */
    public static String getNonNullString(String text) {
        return text == null ? "" : text;
    }

    /** True when the text is a link with a scheme, such as http://... or greenway://... */
    public static boolean isUrl(String text) {
        return text != null && URL.matcher(text.trim()).matches();
    }
}
