/*
 * Checks the points history, the free grade privileges and the shipping address form for a member
 * logged in on the test server. The test application is set to BaseApplication through @Config.
 * Each test builds its activity, waits for the asynchronous server answer, lays out by hand where
 * list text is read, and compares the shown text. The local textIn collects the text of a view
 * tree.
 */
package com.norlebex.greenway.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.MobileLoginActivityTest;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.GreenWayServer;

/**
 * The member centre's screens on the server stand-in, as a logged-in member opens them: the points
 * history, the free member grades with their privileges, and the shipping address form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MemberScreensTest {

    /**
     * Test server instance, kept from setup and used for the login.
     */
    private GreenWayServer server;

    @Before
    public void loggedIn() throws Exception {
        server = AccountTestServer.get();
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(server, "13900002222");
    }

    /**
     * Depth-first walk: a TextView gives its text plus a newline, a ViewGroup joins its children's
     * results in order, and any other view gives an empty string. EditTexts and Buttons are
     * TextViews, so their text is included.
     */
    private static String textIn(View root) {
        if (root instanceof TextView) {
            return ((TextView) root).getText().toString() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(textIn(group.getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void pointsDetailListsTheSignUpBonus() throws Exception {
        Activity points = Robolectric.buildActivity(PointsDetailActivity.class).setup().visible().get();
        RecyclerView list = points.findViewById(R.id.recyclerView);
        AccountTestServer.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // measure(0, 0) passes UNSPECIFIED for both sides, so the list sizes to its content;
        // layout then fixes it at 1080 by 1920 so rows are bound.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        String shown = textIn(list);
        assertTrue(shown, shown.contains("Sign-up bonus"));
        assertTrue(shown, shown.contains("+100"));
        assertEquals("积分明细", ((com.norlebex.greenway.widget.TitleBar) points.findViewById(R.id.titleBar)).getCenterTxt().getText().toString());
    }

    @Test
    public void freeMemberPrivilegesShowEachGrade() throws Exception {
        // The caller names the Sapling grade to show first and passes an empty privilege id.
        Intent intent = new Intent().putExtra("SELECTED_MEMBER_GRADE_ID", "Sapling")
                .putExtra("SELECTED_MEMBER_PRIVILEGE_ID", "");
        FreeMemberPrivilegeActivity privileges = Robolectric.buildActivity(FreeMemberPrivilegeActivity.class, intent)
                .setup().visible().get();
        androidx.viewpager.widget.ViewPager pager = privileges.findViewById(R.id.viewPager);
        AccountTestServer.waitFor(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // the grade the caller names is the page shown first
        assertEquals(1, pager.getCurrentItem());
        // the page shown gets the screen below the title and the page indicator
        View screen = privileges.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        // Above 1500 of the 1920 px means the pager takes most of the screen after the title and
        // the page indicator.
        assertTrue(pager.getHeight() + "", pager.getHeight() > 1500);
        // the member's own grade's privilege is unlocked, the next grade's not yet
        String shown = textIn(privileges.getWindow().getDecorView());
        // Reads the whole decor view: ViewPager keeps the pages beside the current one attached,
        // so the Sprout page's text is there along with Sapling's.
        assertTrue(shown, shown.contains("享1项Sprout特权") && shown.contains("享0项Sapling特权"));
    }

    @Test
    public void shippingAddressIsSavedOnlyWithAValidPhone() throws Exception {
        ShippingAddressActivity form = Robolectric.buildActivity(ShippingAddressActivity.class).setup().visible().get();
        // no address yet: the form starts from the member's phone
        AccountTestServer.waitFor(() -> ((EditText) form.findViewById(R.id.phone)).getText().length() > 0);
        assertEquals("13900002222", ((EditText) form.findViewById(R.id.phone)).getText().toString());
        assertEquals("保存", ((TextView) form.findViewById(R.id.save)).getText().toString());
        ((EditText) form.findViewById(R.id.name)).setText("Li Lei");
        ((EditText) form.findViewById(R.id.address)).setText("1 Garden Road");
        ((EditText) form.findViewById(R.id.phone)).setText("12345");
        // A five-digit phone must be refused with a toast, before any save reaches the server.
        form.findViewById(R.id.save).performClick();
        assertEquals("请填写正确的收货人手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.phone)).setText("13900002222");
        // Without this wait the second click would fall inside the one-second guard and be
        // ignored.
        Thread.sleep(1100); // the save button takes one click a second
        form.findViewById(R.id.save).performClick();
        // The success toast comes after the server answers, so it is waited for rather than read
        // at once.
        AccountTestServer.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // opened again, the form shows the saved address
        ShippingAddressActivity again = Robolectric.buildActivity(ShippingAddressActivity.class).setup().visible().get();
        AccountTestServer.waitFor(() -> ((EditText) again.findViewById(R.id.address)).getText().length() > 0);
        assertEquals("1 Garden Road", ((EditText) again.findViewById(R.id.address)).getText().toString());
        // Once an address exists, the form opens with the save button hidden.
        assertEquals(View.GONE, again.findViewById(R.id.save).getVisibility());
    }
}
