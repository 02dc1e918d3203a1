// Part of the UnionPay payment-control stand-in (com.unionpay.mobile.android.widgets): the common base of
// its form rows. The UnionPay SDK's own payment screens cannot be had; these rows only hold their views
// and state so that the project's listeners for them run. No payment is ever made through them.
package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.widget.LinearLayout;

public class WidgetBase extends LinearLayout {
    private final String name;

    public WidgetBase(Context context, String name) {
        super(context);
        this.name = name;
    }

    /** The row's name, which the SDK puts in front of its event names. */
    public String n() {
        return name;
    }
}
