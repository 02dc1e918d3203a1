// Stands in for the UnionPay SDK's text field with a clear button (com.unionpay.mobile.android.widgets.u,
// named u_2 by the decompiler): an EditText, its clear button and two focus watchers.
package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class u_2 extends LinearLayout {

    /** Told when the field gains or loses focus. */
    public interface FocusWatcher {
        void a(boolean hasFocus);
    }

    private final EditText edit;
    private final ImageView clear;
    private final boolean clearEnabled;
    private FocusWatcher first;
    private FocusWatcher second;

    public u_2(Context context, boolean clearEnabled) {
        super(context);
        this.clearEnabled = clearEnabled;
        edit = new EditText(context);
        clear = new ImageView(context);
        clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clear.setVisibility(View.GONE);
        addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(clear);
    }

    public void setFocusWatchers(FocusWatcher first, FocusWatcher second) {
        this.first = first;
        this.second = second;
    }

    /** The text. */
    public CharSequence b() {
        return edit.getText();
    }

    /** Replaces the text. */
    public void c(String text) {
        edit.setText(text);
    }

    /** Moves the cursor. */
    public void b(int selection) {
        edit.setSelection(Math.max(0, Math.min(selection, edit.length())));
    }

    /** Empties the field. */
    public void e() {
        edit.setText("");
    }

    public EditText getEditText() {
        return edit;
    }

    public static View a(u_2 field) {
        return field.clear;
    }

    public static boolean b(u_2 field) {
        return field.clearEnabled;
    }

    public static View c(u_2 field) {
        return field.edit;
    }

    public static FocusWatcher d(u_2 field) {
        return field.first;
    }

    public static FocusWatcher e(u_2 field) {
        return field.second;
    }
}
