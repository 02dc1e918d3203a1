/*
 * Builds a SpannableString colored from a semicolon-separated list of hex color values.
 * isColorName checks a value against a fixed list of color names, and buildColoredText calls it on
 * each part, stopping its scan at the first name it finds.
 */
package app.text;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import util.StringUtil;

import java.util.HashMap;

public final class ColorTextUtils {
    public static final HashMap<String, Integer> colorNames = new HashMap();

    /**
     * Each part is tried as hex after a '#' prefix. A later valid part overrides an earlier one
     * and invalid parts are skipped, so "ff0000;zz;00ff00" ends with 00ff00.
     */
    public static SpannableString buildColoredText(String text, String colors) {
        SpannableString spannable = new SpannableString(text);
        int color = -10066330;
        // The default color span covers the whole text first, so a null colors value returns the
        // text in that default color.
        spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (colors == null) {
            return spannable;
        } else {
            String[] parts = colors.split(";");
            int count = parts.length;

            for (int index = 0; index < count; ++index) {
                String part = parts[index];
                // A color name ends the scan and keeps the color from earlier parts, so
                // "ff0000;red;00ff00" ends with ff0000.
                if (isColorName(part)) {
                    break;
                }

                // Color.parseColor accepts #RRGGBB or #AARRGGBB here and throws
                // IllegalArgumentException on anything else; the exception is caught and the part
                // skipped.
                try {
                    color = Color.parseColor("#" + part);
                } catch (Exception e) {
                    continue;
                }
            }

            // Adds a second whole-text span with the final color; the default span set earlier
            // stays attached as well.
            spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
    }

    /**
     * Case-insensitive match against eleven fixed names, so "Red" or "DARKGRAY" returns true. A
     * value that StringUtil.isEmpty reports as empty returns false without checking the list.
     */
    public static final boolean isColorName(String value) {
        if (!StringUtil.isEmpty(value)) {
            String[] names = new String[]{"black", "darkgray", "gray", "lightgray", "white", "red", "green", "blue", "yellow", "cyan", "magenta"};
            int count = names.length;

            for (int index = 0; index < count; ++index) {
                String name = names[index];
                if (name.equalsIgnoreCase(value)) {
                    return true;
                }
            }
        }

        return false;
    }
}
