// Stands in for the UnionPay SDK's card-number row (com.unionpay.mobile.android.widgets.af, named af_2 by
// the decompiler).
package com.unionpay.mobile.android.widgets;

import android.content.Context;

public class af_2 extends aa_2 {
    public af_2(Context context, String name, String hint) {
        super(context, name, hint);
    }
}
