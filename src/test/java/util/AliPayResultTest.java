/*
 * Hand-built maps shaped like a payV2 answer (resultStatus, result, memo) are fed to AliPayResult
 * and PayResult. Their status, paid flag and trade code are then checked, with parse called before
 * isPaid.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** Reading Alipay's payV2 answer: paid only on 9000; missing or odd answers stay unpaid. */
public class AliPayResultTest {

    /**
     * HashMap keeps null values, which lets a case pass a null result and expect empty text back.
     */
    private static Map<String, String> answer(String status, String result) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", status);
        map.put("result", result);
        map.put("memo", "");
        return map;
    }

    @Test
    public void paidOnlyWhenStatusIs9000() {
        AliPayResult paid = new AliPayResult(answer("9000", "{}"));
        paid.parse();
        assertTrue(paid.isPaid());
        AliPayResult cancelled = new AliPayResult(answer("6001", null));
        cancelled.parse();
        assertFalse(cancelled.isPaid());
        assertEquals("6001", cancelled.getResultStatus());
        assertEquals("", cancelled.getResult());
    }

    @Test
    public void noAnswerIsNotPaid() {
        AliPayResult none = new AliPayResult(null);
        none.parse();
        assertFalse(none.isPaid());
        // A null answer map gives an empty status instead of throwing.
        assertEquals("", new PayResult(null, true).getResultStatus());
    }

    @Test
    public void checkReadsTheTradeCodeInsideBrackets() {
        // The trade code comes from "code" inside the nested alipay_trade_app_pay_response object;
        // a result that is not JSON gives an empty code.
        PayResult result = new PayResult(answer("9000",
                "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}"), true);
        assertEquals("9000", result.getResultStatus());
        assertEquals("10000", result.getResultCode());
        assertEquals("", new PayResult(answer("4000", "no json"), true).getResultCode());
    }
}
