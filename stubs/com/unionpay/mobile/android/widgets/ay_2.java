// Stands in for the UnionPay SDK's action row (com.unionpay.mobile.android.widgets.ay, named ay_2 by the
// decompiler): its button runs the listener's action.
package com.unionpay.mobile.android.widgets;

import android.content.Context;

public class ay_2 extends WidgetBase {

    public interface ActionListener {
        void l();
    }

    private ActionListener listener;

    public ay_2(Context context, String name) {
        super(context, name);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public static ActionListener a(ay_2 row) {
        return row.listener;
    }
}
