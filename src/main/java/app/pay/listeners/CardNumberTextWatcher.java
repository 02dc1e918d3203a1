/*
 * Reformats typed text into space-separated groups of four and keeps the cursor in place.
 * beforeTextChanged flags the deletion of a lone space. onTextChanged then also drops the
 * character before that space and rebuilds the text with formatWithSpaces, which leaves the new
 * cursor index in cursorPos. It then pushes the text and cursor to owner.A. selfChanging guards
 * that push, so any nested change event raised during it is ignored.
 */
package app.pay.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.unionpay.mobile.android.widgets.af_2;
import com.unionpay.mobile.android.widgets.u_2;

public final class CardNumberTextWatcher implements TextWatcher {
    public final af_2 owner;
    /**
     * Starts true, so formatting is active; it is cleared only while onTextChanged pushes its
     * result.
     */
    public boolean selfChanging;
    /**
     * Set by beforeTextChanged, then consumed and reset by the next onTextChanged.
     */
    public boolean pendingDelete;
    /**
     * Written by formatWithSpaces and read right after it returns, so the two calls must stay in
     * that order.
     */
    public int cursorPos;

    public CardNumberTextWatcher(af_2 owner) {
        this.owner = owner;
        this.selfChanging = true;
        this.pendingDelete = false;
    }

    // Groups the non-space characters in blocks of four and records where the cursor lands.
    private String formatWithSpaces(CharSequence text, int cursor) {
        int length = text.length();
        StringBuffer buffer = new StringBuffer();
        int charCount = 0;

        int index;
        char current;
        for (index = 0; index < length; ++index) {
            current = text.charAt(index);
            if (current != ' ') {
                ++charCount;
                // A space goes before the 5th, 9th, 13th and later non-space characters. For
                // example, "12345" with cursor 5 gives "1234 5" and a cursorPos of 6.
                if (index != 0 && (charCount & 3) == 1) {
                    buffer.append(' ');
                }
            }

            // The cursor is recorded after any space inserted for this character, so a cursor on a
            // group's first character lands after the separator.
            if (index == cursor) {
                this.cursorPos = buffer.length();
            }

            if (current != ' ') {
                buffer.append(current);
            }
        }

        // A cursor at the very end is never reached inside the loop, so it is mapped to the end of
        // the output here.
        if (cursor == length) {
            this.cursorPos = buffer.length();
        }

        return buffer.toString();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // Only a one-character deletion of a space sets the flag; typing or deleting a digit
        // leaves it unchanged.
        if (count == 1 && after == 0 && text.charAt(start) == ' ') {
            this.pendingDelete = true;
        }

    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        if (this.selfChanging) {
            // Removing only the separator would be undone by reformatting, so the character before
            // it is removed as well. Deleting the space in "1234 5" arrives as "12345" with start
            // 4; this step makes "1235" with start 3, and formatting then yields "1235" with
            // cursor 3.
            if (this.pendingDelete) {
                CharSequence head = text.subSequence(0, start - 1);
                if (start < text.length()) {
                    text = head.toString() + text.subSequence(start, text.length());
                } else {
                    text = head;
                }

                --start;
                this.pendingDelete = false;
            }

            this.selfChanging = false;
            // start + count is the index just past the newly inserted text, which is where the
            // cursor sits now.
            String formatted = this.formatWithSpaces(text, start + count);
            this.owner.A.c(formatted);
            u_2 input = this.owner.A;
            int selection = this.cursorPos;
            // However long the formatted text is, the cursor index passed on never exceeds 23.
            if (selection > 23) {
                selection = 23;
            }

            input.b(selection);
            this.selfChanging = true;
        }

    }
}
