// Stands in for the UnionPay SDK's input row (com.unionpay.mobile.android.widgets.aa, named aa_2 by the
// decompiler): a labelled u_2 field whose changes go to a watcher.
package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.text.Editable;

public class aa_2 extends WidgetBase {

    public interface TextWatcher {
        void a(u_2 field, String text);
    }

    public final u_2 A;
    private final String hint;
    private TextWatcher watcher;
    private String value = "";

    public aa_2(Context context, String name, String hint) {
        super(context, name);
        this.hint = hint;
        A = new u_2(context, true);
        addView(A);
    }

    public void setTextWatcher(TextWatcher watcher) {
        this.watcher = watcher;
    }

    /** The hint shown while the field is empty. */
    public String f() {
        return hint;
    }

    /** Keeps the text last entered. */
    public void a(Editable editable) {
        value = editable == null ? "" : editable.toString();
    }

    public String getValue() {
        return value;
    }

    public static TextWatcher a(aa_2 row) {
        return row.watcher;
    }
}
