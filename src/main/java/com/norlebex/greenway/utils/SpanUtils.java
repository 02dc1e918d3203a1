package com.norlebex.greenway.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds a styled text for a TextView piece by piece: append a piece, then style that last piece
 * (bold, size in pixels); create() puts the text on the view.
 */
public final class SpanUtils {
    private final TextView view;
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private int pieceStart;

    private SpanUtils(TextView view) {
        this.view = view;
    }

    public static SpanUtils with(TextView view) {
        return new SpanUtils(view);
    }

    public SpanUtils append(CharSequence piece) {
        pieceStart = text.length();
        text.append(piece == null ? "" : piece);
        return this;
    }

    /** A blank of the given width in pixels, drawn as spaces. */
    public SpanUtils appendSpace(int widthPx) {
        float spaceWidth = Math.max(1f, view.getPaint().measureText(" "));
        int count = Math.max(1, Math.round(widthPx / spaceWidth));
        StringBuilder spaces = new StringBuilder();
        for (int i = 0; i < count; i++) {
            spaces.append(' ');
        }
        return append(spaces);
    }

    public SpanUtils setBold() {
        text.setSpan(new StyleSpan(Typeface.BOLD), pieceStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setFontSize(int sizePx) {
        text.setSpan(new AbsoluteSizeSpan(sizePx), pieceStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        view.setText(text);
        return text;
    }
}
