package util;

import java.util.Map;

/**
 * Alipay's payV2 answer read for checking: resultStatus, and from the result JSON text the
 * business code of alipay_trade_app_pay_response ("10000" when the trade succeeded). With
 * removeBrackets the surrounding braces of each value are dropped first.
 */
public final class PayResult {
    private String resultStatus = "";
    private String result = "";
    private String resultCode = "";

    public PayResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (removeBrackets && value.startsWith("{") && value.endsWith("}")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = value;
            } else if ("result".equals(entry.getKey())) {
                result = value;
            }
        }
        resultCode = field(result, "code");
    }

    /** The value of "name":"value" in a flat JSON-like text, or "" when absent. */
    static String field(String text, String name) {
        String key = "\"" + name + "\":\"";
        int start = text.indexOf(key);
        if (start < 0) {
            return "";
        }
        start += key.length();
        int end = text.indexOf('"', start);
        return end < 0 ? "" : text.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getResultCode() {
        return resultCode;
    }
}
