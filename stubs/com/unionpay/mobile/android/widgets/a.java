// Stands in for the UnionPay SDK's dialog row (com.unionpay.mobile.android.widgets.a): a row that owns a
// dialog, which its cancel button closes.
package com.unionpay.mobile.android.widgets;

import android.app.Dialog;
import android.content.Context;

public class a extends WidgetBase {
    private Dialog dialog;

    public a(Context context, String name) {
        super(context, name);
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public static Dialog a(a row) {
        return row.dialog;
    }
}
