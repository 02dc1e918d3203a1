/*
 * Exercises the points mall, product pages and checkout against the shared server, for a guest and
 * for a member logged in by phone. Screens are built with visible() so they get a window. Views
 * that the server fills are awaited with AccountTestServer.waitFor before they are read, and where
 * rows must be read the test measures and lays out at fixed sizes itself. Screen text is gathered
 * with textIn, and the product list is reached through firstTab. The server's stored orders are
 * read over plain HTTP with the member's cookie.
 */
package com.norlebex.greenway.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.MobileLoginActivityTest;

import com.norlebex.greenway.pay.CheckoutCounterActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The points mall as a guest and as a member opens it: the points and when they expire, the group tabs
 * and icons, the first tab's products, and a product's page opened from its row (not enough points
 * for it yet); buying a product makes one unpaid order.
 */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    @Before
    public void loggedIn() throws Exception {
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13900007771");
    }

    /**
     * Concatenates, depth-first, the text of every TextView under root, each followed by a
     * newline; other views add nothing. For example, labels A and B in one layout give A, newline,
     * B, newline.
     */
    public static String textIn(View root) {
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
     * Returns the first merchandise tab fragment that already has a view, in fragment manager
     * order, or null while none exists. Callers wait until it is non-null.
     */
    private static Fragment firstTab(MallActivity mall) {
        for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.member.fragment.MallMerchandiseFragment && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void theMallShowsPointsAndProductsAndOpensAProductPage() throws Exception {
        // The expected expiry text ends with the last day of the current year.
        String yearEnd = java.time.LocalDate.now().getYear() + "-12-31";
        // a guest: no points, and the login text
        LoginManager.getInstance().logout();
        MallActivity guest = Robolectric.buildActivity(MallActivity.class).setup().visible().get();
        TextView guestPoints = guest.findViewById(R.id.pointInfo);
        AccountTestServer.waitFor(() -> guestPoints.getText().length() > 0);
        assertEquals("0 积分  |  0 积分将于" + yearEnd + "过期", guestPoints.getText().toString());
        assertEquals("Log in", ((TextView) guest.findViewById(R.id.loginTv)).getText().toString());
        // the points strip opens a guest's history: none yet
        guest.findViewById(R.id.myPoints).performClick();
        PointsDetailActivity history = Robolectric.buildActivity(PointsDetailActivity.class,
                shadowOf(guest).getNextStartedActivity()).setup().visible().get();
        AccountTestServer.waitFor(() -> textIn(history.getWindow().getDecorView()).contains("暂时还没有收支记录~"));
        String none = textIn(history.getWindow().getDecorView());
        // Passes the whole screen text as the failure message. It also rules out the loading
        // view's network error text, which would show in place of the empty list.
        assertTrue(none, none.contains("暂时还没有收支记录~") && !none.contains(history.getString(R.string.loading_view_network_error)));
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13900007771");

        MallActivity mall = Robolectric.buildActivity(MallActivity.class).setup().visible().get();
        TextView points = mall.findViewById(R.id.pointInfo);
        // Waits for both the points text and the first tab's view, since later steps read both.
        AccountTestServer.waitFor(() -> points.getText().length() > 0 && firstTab(mall) != null);
        assertEquals("100 积分  |  0 积分将于" + yearEnd + "过期", points.getText().toString());
        // the group tabs side by side, each as wide as its name
        View tab = ((RecyclerView) mall.findViewById(R.id.tabLayout)).getChildAt(0);
        // For example, a 300-wide tab in a 1080-wide strip passes because 600 < 1080, while a tab
        // stretched to the full width fails. The message shows both widths.
        assertTrue(tab.getWidth() + " of " + mall.findViewById(R.id.tabLayout).getWidth(), tab.getWidth() * 2 < mall.findViewById(R.id.tabLayout).getWidth());
        // an icon opens the page its link names
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView icons = mall.findViewById(R.id.functionView);
        icons.getChildAt(0).performClick();
        assertEquals(MerchandiseListActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());

        RecyclerView rows = firstTab(mall).getView().findViewById(R.id.recyclerView);
        // The rows come from a server reply, so this waits for a non-empty adapter before laying
        // out.
        AccountTestServer.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Lays the list out at a fixed 1080 by 1920 so it creates child views; without this,
        // getChildAt(0) could be null and textIn would find nothing.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertTrue(rows.getAdapter().getItemCount() + ":" + textIn(rows), textIn(rows).contains("Park pass"));
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(mall).getNextStartedActivity();
        assertEquals(MerchandiseActivity.class.getName(), open.getComponent().getClassName());

        MerchandiseActivity product = Robolectric.buildActivity(MerchandiseActivity.class, open).setup().visible().get();
        TextView name = product.findViewById(R.id.productName);
        AccountTestServer.waitFor(() -> name.getText().length() > 0);
        assertEquals("Park pass", name.getText().toString());
        assertEquals("￥30", ((TextView) product.findViewById(R.id.productCost)).getText().toString());
        // its picture at the top
        assertEquals(java.util.List.of("https://media.greenway.example/product/101.jpg"),
                ((com.norlebex.greenway.member.ImageAdapter) ((RecyclerView) product.findViewById(R.id.recyclerView)).getAdapter()).getItems());
        // with room under its comments on a phone's screen
        View page = product.getWindow().getDecorView();
        page.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 360, 640);
        assertTrue(product.findViewById(R.id.recyclerView).getHeight() > 0);
        // no tags: no blank tag row
        assertEquals(View.GONE, product.findViewById(R.id.ll_tag).getVisibility());
        // 300 points the pass, 100 the member's
        assertEquals("积分不足", ((TextView) product.findViewById(R.id.payButton)).getText().toString());
    }

    @Test
    public void leavingTheLoginStartedByTheOrdersButtonOpensNoOrders() throws Exception {
        LoginManager.getInstance().logout();
        MallActivity guest = Robolectric.buildActivity(MallActivity.class).setup().visible().get();
        // A guest's orders button starts the login screen instead of the orders.
        guest.findViewById(R.id.myOrder).performClick();
        Intent login = shadowOf(guest).getNextStartedActivity();
        assertEquals(com.norlebex.greenway.login.LoginHomeActivity.class.getName(), login.getComponent().getClassName());
        // Cancelling that login must not go on to open the orders, which the null next-started
        // activity below confirms.
        shadowOf(guest).receiveResult(login, android.app.Activity.RESULT_CANCELED, null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(guest).getNextStartedActivity());
    }

    /** The member's orders of one state (0 unpaid, 1 paid) as the server holds them. */
    private static String orders(String type) {
        try {
            return new OkHttpClient().newCall(new Request.Builder()
                    .url(System.getProperty("greenway.api.baseUrl") + "orderListByType?type=" + type)
                    .header("Cookie", LoginManager.getInstance().getCookie()).build()).execute().body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void buyingAProductLeavesAnUnpaidOrder() throws Exception {
        MerchandiseActivity product = Robolectric.buildActivity(MerchandiseActivity.class,
                new Intent().putExtra("PRODUCT_ID", "103")).setup().visible().get();
        TextView buy = product.findViewById(R.id.payButton);
        // Waits for both the buy label and the activated state before clicking.
        AccountTestServer.waitFor(() -> "立即购买".equals(buy.getText().toString()) && buy.isActivated());
        buy.performClick();
        // peek leaves the intent queued, so the get on the next line still returns it.
        AccountTestServer.waitFor(() -> shadowOf(product).peekNextStartedActivity() != null);
        Intent open = shadowOf(product).getNextStartedActivity();
        assertEquals(CheckoutCounterActivity.class.getName(), open.getComponent().getClassName());

        CheckoutCounterActivity checkout = Robolectric.buildActivity(CheckoutCounterActivity.class, open).setup().visible().get();
        TextView pay = checkout.findViewById(R.id.payButton);
        // points only: no money to pay, the button exchanges
        AccountTestServer.waitFor(() -> pay.getText().length() > 0);
        assertEquals("立即兑换", pay.getText().toString());
        assertEquals("¥15", ((TextView) checkout.findViewById(R.id.productCost)).getText().toString());
        // with the product's picture
        java.lang.reflect.Field shownUrl = com.norlebex.greenway.widget.AsyncImageView.class.getDeclaredField("imageUrl");
        shownUrl.setAccessible(true);
        assertEquals("https://media.greenway.example/product/103.jpg", shownUrl.get(checkout.findViewById(R.id.productImage)));
        assertEquals(View.GONE, checkout.findViewById(R.id.paymentMethod).getVisibility());
        assertEquals(false, checkout.findViewById(R.id.recyclerView).isShown());
        // Registers a package under the pay app's name, so the missing-app toast must not appear
        // when paying.
        android.content.pm.PackageInfo alipay = new android.content.pm.PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(checkout.getPackageManager()).installPackage(alipay);
        pay.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // no toast that the pay app is missing; the pay parameters come back without a payment
        AccountTestServer.waitFor(() -> !checkout.loadingDialog.isAdded());
        assertTrue(!"应用未安装".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        AccountTestServer.waitFor(() -> !checkout.loadingDialog.isAdded());
        assertEquals(false, checkout.loadingDialog.isAdded());
        // the order placed on the product page is the one checked out: one order, unpaid
        assertEquals(2, orders("0").split("Bike rental hour").length);
        // The paid list must be empty; the body doubles as the failure message.
        assertTrue(orders("1"), orders("1").contains("\"data\":[]"));
    }
}
