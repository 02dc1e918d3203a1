/*
 * Logs a fixed phone account in through the shared test server before each test, then exercises
 * the help screens. The first test waits for the list's three requests, lays it out so every row
 * binds, checks the first row, and opens its detail through a result intent. There it checks each
 * label against its value, then cancels and expects the page to finish with a fixed result code.
 * The second test opens a handled request's detail directly by id and checks that the reply is
 * shown and the cancel button is hidden.
 */
package com.norlebex.greenway.forhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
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
import org.robolectric.shadows.ShadowActivity;

import server.GreenWayServer;

/**
 * The user's requests for help: the list from the server, a request's detail, and cancelling one
 * that is still being handled.
 */
@RunWith(RobolectricTestRunner.class)

public class ForHelpMainActivityTest {

    /**
     * Kept from setup so the login call targets the same server instance the screens use.
     */
    private GreenWayServer server;

    @Before
    public void loggedIn() throws Exception {
        server = AccountTestServer.get();
        // Logout first, so loginByPhone always starts from no session.
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(server, "13800000021");
    }

    @Test
    public void listThenDetailThenCancel() throws Exception {
        ForHelpMainActivity main = Robolectric.buildActivity(ForHelpMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rcv_for_help);
        // The list fills asynchronously, so its backing list is polled until it holds all three
        // requests.
        AccountTestServer.waitFor(() -> main.helpList.size() == 3);
        assertEquals(3, main.helpList.size());
        assertEquals("My help requests", ((com.norlebex.greenway.widget.TitleBar) main.findViewById(R.id.titleBar)).getCenterTxt().getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());

        // a row opens its detail for a result
        list.measure(0, 0);
        // Measured with zero, unspecified specs and then laid out at 1080 by 1920, the list binds
        // all three rows. The non-null holder for position 2 proves the third row got one.
        list.layout(0, 0, 1080, 1920);
        // each request is a row of its own, with its number, item, time and state
        org.junit.Assert.assertNotNull(list.findViewHolderForAdapterPosition(2));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2024-05-01 10:20", ((TextView) row.findViewById(R.id.item_for_help_time)).getText().toString());
        assertEquals(main.getString(R.string.str_status_handleing), ((TextView) row.findViewById(R.id.item_for_help_status)).getText().toString());
        // The row starts the detail for a result and passes its request id as the "help_detail_id"
        // extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("fh1", next.intent.getStringExtra("help_detail_id"));

        ForHelpDetailActivity detail = Robolectric.buildActivity(ForHelpDetailActivity.class, next.intent).setup().get();
        // The number text fills in once the server replies, so the test waits for it before
        // reading the other fields.
        AccountTestServer.waitFor(() -> "H001".contentEquals(((TextView) detail.findViewById(R.id.tv_help_num)).getText()));
        assertEquals("H001", ((TextView) detail.findViewById(R.id.tv_help_num)).getText().toString());
        assertEquals("求助详情", ((com.norlebex.greenway.widget.TitleBar) detail.findViewById(R.id.titleBar)).getCenterTxt().getText().toString());
        assertEquals(detail.getString(R.string.str_status_handleing),
                ((TextView) detail.findViewById(R.id.tv_help_status)).getText().toString());
        // each value under its label
        android.view.ViewGroup box = (android.view.ViewGroup) detail.findViewById(R.id.tv_help_num).getParent();
        // The two arrays are parallel. Each value view's sibling just before it in the same parent
        // must carry the label at the same index, so a label moved away from its value fails this
        // check.
        int[] values = {R.id.tv_help_num, R.id.tv_help_status, R.id.tv_help_man, R.id.tv_help_man_phone, R.id.tv_help_des, R.id.tv_help_time};
        String[] labels = {"求助编号", "求助状态", "求助人", "联系电话", "求助内容", "求助时间"};
        for (int i = 0; i < values.length; i++) {
            assertEquals(labels[i], ((TextView) box.getChildAt(box.indexOfChild(detail.findViewById(values[i])) - 1)).getText().toString());
        }
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_btn_cancel_for_help).getVisibility());
        assertEquals("取消求助", AccountTestServer.label(detail.findViewById(R.id.ll_btn_cancel_for_help)));

        // Cancelling finishes the page once the server replies, and the exact result code it sets
        // is then compared.
        detail.findViewById(R.id.ll_btn_cancel_for_help).performClick();
        AccountTestServer.waitFor(detail::isFinishing);
        assertEquals(5, shadowOf(detail).getResultCode());
    }

    @Test
    public void handledRequestShowsTheReplyAndCannotBeCancelled() throws Exception {
        // The detail is built from a hand-made intent for the second request, skipping the list,
        // while the session from setup still applies.
        android.content.Intent intent = new android.content.Intent();
        intent.putExtra("help_detail_id", "fh2");
        ForHelpDetailActivity detail = Robolectric.buildActivity(ForHelpDetailActivity.class,
                intent.setClassName(org.robolectric.RuntimeEnvironment.getApplication(), ForHelpDetailActivity.class.getName())).setup().get();
        AccountTestServer.waitFor(() -> "H002".contentEquals(((TextView) detail.findViewById(R.id.tv_help_num)).getText()));
        assertEquals(detail.getString(R.string.str_status_handle),
                ((TextView) detail.findViewById(R.id.tv_help_status)).getText().toString());
        assertEquals("处理回复", ((TextView) detail.findViewById(R.id.tv_handle_reply_title)).getText().toString());
        assertEquals("A ranger fixed the tyre.", ((TextView) detail.findViewById(R.id.tv_handle_reply)).getText().toString());
        assertEquals("2024-05-02 09:40", ((TextView) detail.findViewById(R.id.tv_handle_reply_time)).getText().toString());
        // For a handled request, the cancel button is GONE rather than merely disabled.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_btn_cancel_for_help).getVisibility());
        // Viewing a handled request leaves the session logged in.
        assertTrue(LoginManager.getInstance().isLogin());
    }
}
