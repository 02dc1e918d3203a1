/*
 * Logs a test account in before each test, then drives the vehicle list, the car edit page and its
 * plate keyboard dialog through Robolectric. The test checks that a five-character plate is
 * refused with a toast, that a seven-character plate is accepted and finishes the edit page, and
 * that the rebuilt list then shows the car in its first row. textIn flattens a view tree into
 * newline-separated text so a row can be matched as one string, and key clicks keys in the most
 * recently shown dialog, so the keyboard must be open before any key call.
 */
package com.norlebex.greenway.cytara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.MobileLoginActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Car services: a member adds a car from the vehicle list (the plate typed on the plate keyboard
 * and checked against the plate rules), and the list then shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleManageActivityTest {

    @Before
    public void loggedIn() throws Exception {
        // Logging out first makes loginByPhone start from no session, whatever an earlier test
        // left behind.
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13900005555");
    }

    /**
     * Depth-first walk: a TextView contributes its text plus a newline, a ViewGroup concatenates
     * its children's results in child order, and any other view contributes an empty string. A row
     * holding TextViews "a" and "b" yields "a\nb\n".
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

    /** Taps the plate keyboard's key with this text. */
    private static void key(String text) {
        LicensePlateView keys = ShadowDialog.getLatestDialog().findViewById(R.id.plate_view);
        for (int i = 0; i < keys.getChildCount(); i++) {
            if (text.equals(((TextView) keys.getChildAt(i)).getText().toString())) {
                keys.getChildAt(i).performClick();
                return;
            }
        }
        // Failing here keeps a renamed key label from silently dropping a character from the typed
        // plate.
        throw new AssertionError("no key " + text);
    }

    @Test
    public void aCarAddedOnThePlateKeyboardShowsInTheList() throws Exception {
        // The list loads from the server asynchronously, so the empty state and its action button
        // are only checked once waitFor sees the button shown.
        VehicleManageActivity list = Robolectric.buildActivity(VehicleManageActivity.class).setup().get();
        // no car yet: the page titled, its empty state offers adding one
        AccountTestServer.waitFor(() -> list.loadingView.isActionButtonShown());
        assertEquals("车辆管理", ((com.norlebex.greenway.widget.TitleBar) list.findViewById(R.id.titleBar)).getCenterTxt().getText().toString());
        assertEquals("确认添加", ((TextView) list.loadingView.findViewById(R.id.noDataBtn)).getText().toString());
        list.findViewById(R.id.ll_add_car).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(ModifyCarActivity.class.getName(), add.getComponent().getClassName());

        // The edit page is built from the intent the list started, so whatever extras the list
        // puts there reach it. visible() attaches its window, so clicks and toasts behave as they
        // do on screen.
        ModifyCarActivity modify = Robolectric.buildActivity(ModifyCarActivity.class, add).setup().visible().get();
        assertEquals("车辆信息", ((com.norlebex.greenway.widget.TitleBar) modify.findViewById(R.id.titleBar)).getCenterTxt().getText().toString());
        modify.findViewById(R.id.tv_car_p).performClick();
        for (String k : new String[]{"川", "A", "1", "2", "3"}) {
            key(k);
        }
        // too short for a fuel plate: refused
        modify.findViewById(R.id.ll_add_car_modify).performClick();
        // With only five characters typed, the save button shows the plate tip toast and the page
        // stays open.
        assertEquals(modify.getString(R.string.str_input_plate_tip), ShadowToast.getTextOfLatestToast());

        // Two more keys bring the plate to seven characters, which the page accepts.
        key("4");
        key("5");
        modify.findViewById(R.id.ll_add_car_modify).performClick();
        // The page finishing marks a completed save, so the success toast is read only after that.
        AccountTestServer.waitFor(modify::isFinishing);
        assertEquals("添加车辆成功", ShadowToast.getTextOfLatestToast());

        // On success the edit page starts the list again. Building the list from that intent
        // checks that the new list loads the stored car from the server.
        Intent back = shadowOf(modify).getNextStartedActivity();
        VehicleManageActivity cars = Robolectric.buildActivity(VehicleManageActivity.class, back).setup().visible().get();
        RecyclerView rows = cars.findViewById(R.id.rcv_vehicle_manage);
        AccountTestServer.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Measuring and laying the list out at a fixed 1080 by 1920 creates its row views, so
        // their text and geometry can be read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Passing textIn(rows) as the message prints the whole list text on failure. The substring
        // requires plate, car type and delete label as consecutive texts in that child order.
        assertTrue(textIn(rows), textIn(rows).contains("川A12345\n燃油车\n删除"));
        // the car's row takes the list's width, its delete action waits beyond it for a swipe
        assertEquals(1080, rows.getChildAt(0).getWidth());
        // A left edge at or past 1080 places the delete action outside the visible width of the
        // row.
        assertTrue(rows.getChildAt(0).findViewById(R.id.tv_del_tag).getLeft() >= 1080);
        // its edit button shows its picture
        assertTrue(((android.widget.ImageView) rows.getChildAt(0).findViewById(R.id.iv_modify)).getDrawable() != null);
    }
}
