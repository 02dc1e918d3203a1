/*
 * Checks MyOrderActivity's list of a member's orders. Before each test, the member with phone
 * 13900006666 is logged in afresh and places an order for product 103 through MallViewModel, and
 * setup waits until the order id comes back. open() starts the activity on a given tab, and
 * textIn() gathers all the text of a view tree. Both tests wait on AccountTestServer.waitFor
 * before asserting, because rows and titles fill in only after the server answers.
 */
package com.norlebex.greenway.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.MobileLoginActivityTest;
import com.norlebex.greenway.member.viewmodel.MallViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/**
 * My orders: an order placed in the mall stays unpaid (the billing stand-ins never pay), so it
 * shows under "to pay" with its cancel button and its pay button to the checkout; the "done" tab
 * lists no unpaid order, only a member's received one (to be commented).
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Before
    public void loggedInWithAnOrder() throws Exception {
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13900006666");
        MallViewModel mall = new MallViewModel();
        LifecycleRegistry lifecycle = new LifecycleRegistry(() -> null);
        mall.setOwner(() -> lifecycle);
        AtomicReference<Object> id = new AtomicReference<>();
        mall.createOrder("103", o -> {
            id.set(o);
            return Unit.INSTANCE;
        });
        AccountTestServer.waitFor(() -> id.get() != null);
    }

    /**
     * Collects text depth first: a TextView, including subclasses such as buttons, yields its text
     * plus a newline, and a ViewGroup yields its children's text in child order. Any other view
     * yields an empty string; for example, a row holding a name TextView and a group with a price
     * TextView gives "name\nprice\n".
     */
    private static String textIn(View root) {
        if (root instanceof TextView) {
            return ((TextView) root).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.append(textIn(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * DEFAULT_TAB picks the starting tab (0 and 2 are used below). setup() and visible() attach
     * the window so the recycler lays out rows that findViewById and getChildAt can reach.
     */
    private static MyOrderActivity open(int tab) {
        // the mall opens its orders by its app id
        Intent intent = new Intent().putExtra("APP_ID", "tianfuTheGreenwayRun").putExtra("DEFAULT_TAB", tab);
        return Robolectric.buildActivity(MyOrderActivity.class, intent).setup().visible().get();
    }

    @Test
    public void theUnpaidOrderShowsUnderToPay() throws Exception {
        MyOrderActivity orders = open(0);
        RecyclerView rows = orders.findViewById(R.id.my_order_recycler);
        // The wait covers the row text and the title as well as the item count, so the assertions
        // below read a state where all three are present.
        AccountTestServer.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0
                && textIn(rows).contains("Bike rental hour")
                && "积分商城".equals(((TextView) orders.findViewById(R.id.order_type)).getText().toString()));
        String shown = textIn(rows);
        assertTrue(shown, shown.contains("Bike rental hour"));
        // titled with the kind of orders shown, whose menu stays closed until the title is tapped
        assertEquals("积分商城", ((TextView) orders.findViewById(R.id.order_type)).getText().toString());
        assertEquals(View.GONE, orders.findViewById(R.id.dropdownMenuView).getVisibility());
        assertTrue(shown, shown.contains(orders.getString(R.string.my_order_need_pay)));
        assertTrue(shown, shown.contains("积分商城"));
        // with the kind's picture
        assertEquals("https://media.greenway.example/order/mall.png",
                ((app.myorder.adapter.MyOrderAdapter) rows.getAdapter()).getItems().get(0).getAppImgUrl());
        // getChildAt(0) reads the first laid-out row.
        TextView cancel = rows.getChildAt(0).findViewById(R.id.my_order_apply_refund);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertEquals("取消订单", cancel.getText().toString());
        // the order is paid at its checkout
        TextView pay = rows.getChildAt(0).findViewById(R.id.my_order_immediate_payment);
        assertEquals("立即支付", pay.getText().toString());
        // Tapping pay records the started activity in the shadow instead of launching it. The
        // intent must name CheckoutCounterActivity with ORDER_FORM 3; the 0 passed to getIntExtra
        // is only the default used when the extra is missing.
        pay.performClick();
        Intent checkout = org.robolectric.Shadows.shadowOf(orders).getNextStartedActivity();
        assertEquals(com.norlebex.greenway.pay.CheckoutCounterActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals(3, checkout.getIntExtra("ORDER_FORM", 0));
    }

    @Test
    public void theDoneTabListsOnlyDoneOrders() throws Exception {
        MyOrderActivity orders = open(2);
        // Waits for the empty state, with the recycler hidden and the no-data text filled in,
        // since this member's orders are unpaid.
        AccountTestServer.waitFor(() -> orders.findViewById(R.id.my_order_recycler).getVisibility() == View.GONE
                && ((TextView) orders.findViewById(R.id.noDataTxt)).getText().length() > 0);
        assertEquals(View.GONE, orders.findViewById(R.id.my_order_recycler).getVisibility());
        // the empty state under the tabs, which stay on screen
        View screen = orders.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 1080 by 1920, so the tab bar has a
        // real height and position to check.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        View tabs = orders.findViewById(R.id.my_order_tab);
        int[] at = new int[2];
        tabs.getLocationInWindow(at);
        // Passes when the tab bar has a height and ends above the bottom edge; for example, a top
        // of 200 and a height of 150 end at 350, which is below 1920. On failure the message shows
        // both values.
        assertTrue(at[1] + "+" + tabs.getHeight(), tabs.getHeight() > 0 && at[1] + tabs.getHeight() < 1920);
        assertEquals("暂无订单", ((TextView) orders.findViewById(R.id.noDataTxt)).getText().toString());

        // the seed's member u0000 received a Park pass: done, its comment button offered
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13900070000");
        MyOrderActivity done = open(2);
        RecyclerView rows = done.findViewById(R.id.my_order_recycler);
        // childCount is awaited as well as itemCount because textIn and getChildAt read laid-out
        // rows, not adapter items.
        AccountTestServer.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        String shown = textIn(rows);
        assertTrue(shown, shown.contains("Park pass") && shown.contains("待评论"));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.my_order_comment).getVisibility());
    }
}
