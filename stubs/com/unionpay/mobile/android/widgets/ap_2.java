// Stands in for the UnionPay SDK's SMS-code row (com.unionpay.mobile.android.widgets.ap, named ap_2 by the
// decompiler): its button asks a listener for a code and a handler counts the wait down.
package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.os.Handler;

public class ap_2 extends WidgetBase {

    public interface CodeListener {
        void a(ap_2 row);
    }

    private CodeListener listener;
    private Handler handler;

    public ap_2(Context context, String name) {
        super(context, name);
    }

    public void setListener(CodeListener listener) {
        this.listener = listener;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public static CodeListener a(ap_2 row) {
        return row.listener;
    }

    public static Handler b(ap_2 row) {
        return row.handler;
    }
}
