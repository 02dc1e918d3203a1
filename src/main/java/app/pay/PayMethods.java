/*
 * Holds shared extra keys and a request code for the payment flow, and turns a list of payment
 * type keys into display options. buildPayOptions keeps the input order, maps only "UAC" and
 * "Alipay" to an option with its icon and fixed label, and drops any other key.
 */
package app.pay;

import com.norlebex.greenway.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PayMethods {
    @NotNull
    public static final String EXTRA_ORDER_TYPE = "ORDER_TYPE";
    @NotNull
    public static final String EXTRA_ORDER_FORM = "ORDER_FORM";
    @NotNull
    public static final String EXTRA_ORDER_ID = "ORDER_ID";

    public static final int REQUEST_CODE = 38183;

    @NotNull
    public static final List<PayItem> buildPayOptions(@NotNull List<String> payType) {
        Intrinsics.checkParameterIsNotNull(payType, "payType");
        List<PayItem> payOptionList = new ArrayList<>();
        // Duplicate keys give duplicate options and an empty list gives an empty result; a null
        // element makes the string switch throw NullPointerException.
        for (String item : payType) {
            switch (item) {
                case "UAC":
                    payOptionList.add(new PayOption(R.drawable.icon_uac, "云闪付", item));
                    break;
                case "Alipay":
                    payOptionList.add(new PayOption(R.drawable.icon_alipay, "支付宝支付", item));
                    break;
            }
        }
        return payOptionList;
    }
}
