package util;

import java.util.Map;

/**
 * The answer of Alipay's payV2: resultStatus ("9000" paid, "8000" processing, "6001" cancelled,
 * "6002" network error, "4000" failed), the result text and a memo. parse() reads them from the
 * map the SDK returns; a null map leaves them empty.
 */
public final class AliPayResult {
    private final Map<String, String> rawResult;
    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    public AliPayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    public void parse() {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = value;
            } else if ("result".equals(entry.getKey())) {
                result = value;
            } else if ("memo".equals(entry.getKey())) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public boolean isPaid() {
        return "9000".equals(resultStatus);
    }
}
