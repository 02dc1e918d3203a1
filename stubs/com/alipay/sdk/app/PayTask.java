// Stands in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask). Alipay cannot be reached, so
// every payment answers unpaid: resultStatus 6001, the code Alipay gives when the user cancels.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String RESULT_CANCELLED = "6001";
    public static final String MEMO = "Payment cancelled: Alipay is not available in this build";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Like the SDK, this is meant for a worker thread; it answers at once here. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_CANCELLED);
        result.put("result", "");
        result.put("memo", MEMO);
        return result;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + RESULT_CANCELLED + "};memo={" + MEMO + "};result={}";
    }

    public String getVersion() {
        return "0";
    }
}
