/*
 * Html.TagHandler that colours and resizes the text inside one tag name, matched without regard to
 * case. At the opening tag it records the output length as the start. At the closing tag it spans
 * from there to the current length, using the color and size attributes. Those attributes are read
 * by reflection from the parser's current element into a shared map. Nested tags of the same name
 * share one start index.
 */
package app.games;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler {
    public String tagName;
    public int startIndex = 0;
    public int endIndex = 0;
    /**
     * Holds the attributes of the latest element read; it is emptied only when a reflective read
     * succeeds.
     */
    public final HashMap<String, String> attributes = new HashMap<String, String>();

    public HtmlTagHandler(String tagName) {
        super();
        this.tagName = tagName;
    }

    /**
     * Reads the attributes of the current element out of the parser's
     * internal fields via reflection.
     */
    private void parseAttributes(XMLReader xmlReader) {
        // If any field is missing or a cast fails, the exception is swallowed and the map keeps
        // its previous contents.
        try {
            Field elementField = xmlReader.getClass().getDeclaredField(
                    "theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int len = (Integer) lengthField.get(atts);

            attributes.clear();
            for (int i = 0; i < len; i++) {
                // The data array holds five slots per attribute, with the name at offset 1 and the
                // value at offset 4. For example, the second attribute (i = 1) has its name at 6
                // and its value at 9.
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception ignored) {
        }
    }

    public void applySpans(String tag, Editable output, XMLReader xmlReader) {
        endIndex = output.length();
        String color = attributes.get("color");
        String size = attributes.get("size");
        // "16px" becomes "16". A size without px is used whole; a decimal one is cut to whole
        // pixels, and one in another unit is skipped, as a colour that cannot be read.
        String fontSize = size == null ? null : size.split("px")[0];
        if (!TextUtils.isEmpty(color)) {
            try {
                // Color.parseColor throws IllegalArgumentException for text it cannot read, and
                // then no colour span is added.
                output.setSpan(new ForegroundColorSpan(Color.parseColor(color)),
                        startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException ignored) {
            }
        }
        if (!TextUtils.isEmpty(fontSize)) {
            try {
                // The single-argument AbsoluteSizeSpan takes pixels; "14.7" becomes 14.
                output.setSpan(new AbsoluteSizeSpan((int) Float.parseFloat(fontSize)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public void recordStart(String tag, Editable output, XMLReader xmlReader) {
        startIndex = output.length();
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase(tagName)) {
            // Attributes are read on both the opening and the closing call, and applySpans uses
            // whatever the closing call left in the map.
            parseAttributes(xmlReader);
            if(opening)
                recordStart(tag, output, xmlReader);
            else
                applySpans(tag, output, xmlReader);
        }
    }

}
