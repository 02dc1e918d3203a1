// Stands in for the UnionPay SDK's instalment row (com.unionpay.mobile.android.widgets.p, named p_2 by the
// decompiler): a choice dialog and the index chosen.
package com.unionpay.mobile.android.widgets;

import android.app.Dialog;
import android.content.Context;

public class p_2 extends WidgetBase {
    private Dialog choiceDialog;
    private Dialog listDialog;
    private int selected = -1;

    public p_2(Context context, String name) {
        super(context, name);
    }

    public void setDialogs(Dialog choiceDialog, Dialog listDialog) {
        this.choiceDialog = choiceDialog;
        this.listDialog = listDialog;
    }

    public int getSelected() {
        return selected;
    }

    public static void a(p_2 row, int position) {
        row.selected = position;
    }

    public static Dialog a(p_2 row) {
        return row.choiceDialog;
    }

    public static Dialog b(p_2 row) {
        return row.listDialog;
    }

    public static Dialog c(p_2 row) {
        return row.listDialog;
    }
}
