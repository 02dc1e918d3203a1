// Stands in for the UnionPay SDK's discount row (com.unionpay.mobile.android.widgets.aj, named aj_2 by the
// decompiler): a dialog of discount kinds and a record of which was chosen.
package com.unionpay.mobile.android.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class aj_2 extends WidgetBase {
    private Dialog dialog;
    private final Map<String, Integer> chosen = new HashMap<>();
    private View lastClicked;

    public aj_2(Context context, String name) {
        super(context, name);
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public Map<String, Integer> getChosen() {
        return chosen;
    }

    public View getLastClicked() {
        return lastClicked;
    }

    public static Dialog a(aj_2 row) {
        return row.dialog;
    }

    /** Records the chosen kind of discount under the given key. */
    public static void a(aj_2 row, int type, String key) {
        row.chosen.put(key, type);
    }

    /** Records the chosen entry of a kind under the given key. */
    public static void a(aj_2 row, int type, int position, String key) {
        row.chosen.put(key + "_" + type, position);
    }

    /** Marks the entry of the kind as the selected one. */
    public static void a(aj_2 row, int type, int position) {
        row.chosen.put("selected_" + type, position);
    }

    public static void a(aj_2 row, View clicked) {
        row.lastClicked = clicked;
        if (row.dialog != null) row.dialog.show();
    }
}
