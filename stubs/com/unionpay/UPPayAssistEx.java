// Stands in for UnionPay's payment control entry (com.unionpay.UPPayAssistEx). UnionPay cannot be
// reached, so no payment starts: startPay answers that the payment control is not available
// (UnionPay's PLUGIN_NOT_FOUND), and the order stays unpaid.
package com.unionpay;

import android.content.Context;

public final class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    /**
     * Would open UnionPay's payment control for the transaction number tn in mode ("00" live,
     * "01" test). Here it starts nothing and answers PLUGIN_NOT_FOUND.
     */
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
