/*
 * Checks that PayMethods.buildPayOptions turns a list of pay type codes into PayItems, each with
 * its type, display name and icon, in the order given.
 */
package app.pay;

import static org.junit.Assert.assertEquals;

import com.norlebex.greenway.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The pay ways the checkout offers, built from the server's comma-separated pay types. */
public class PayMethodsTest {

    @Test
    public void offersUnionPayAndAlipayInTheServersOrder() {
        List<PayItem> ways = PayMethods.buildPayOptions(Arrays.asList("Alipay", "UAC"));
        assertEquals(2, ways.size());
        assertEquals("Alipay", ways.get(0).getPayType());
        assertEquals("支付宝支付", ways.get(0).getPayName());
        assertEquals(R.drawable.icon_alipay, ways.get(0).getIcon());
        assertEquals("UAC", ways.get(1).getPayType());
        assertEquals("云闪付", ways.get(1).getPayName());
    }

    @Test
    public void unknownOrEmptyPayTypesOfferNothing() {
        // Matching is exact and case-sensitive: WXPay, an empty string and a lowercase uac each
        // give no option, and an empty list gives an empty result.
        assertEquals(0, PayMethods.buildPayOptions(Arrays.asList("WXPay", "", "uac")).size());
        assertEquals(0, PayMethods.buildPayOptions(Collections.<String>emptyList()).size());
    }
}
