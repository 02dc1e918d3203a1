// Stands in for the UnionPay SDK's phone-number row (com.unionpay.mobile.android.widgets.ah, named ah_2 by
// the decompiler): its "change phone" button hands the number to a listener.
package com.unionpay.mobile.android.widgets;

import android.content.Context;

public class ah_2 extends WidgetBase {

    public interface PhoneListener {
        void e(String phone);
    }

    private PhoneListener listener;
    private String phone = "";

    public ah_2(Context context, String name) {
        super(context, name);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setListener(PhoneListener listener) {
        this.listener = listener;
    }

    public static PhoneListener a(ah_2 row) {
        return row.listener;
    }

    public static String b(ah_2 row) {
        return row.phone;
    }
}
