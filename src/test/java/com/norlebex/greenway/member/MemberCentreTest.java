/*
 * Drives the member centre screens in Robolectric for a member logged in on the account test
 * server, with each test starting from a fresh login. Each test builds an activity and waits with
 * AccountTestServer.waitFor until the asynchronous server answer has filled a view. It then reads
 * text or clicks, and checks the Intent the activity started through
 * shadowOf(...).getNextStartedActivity(). Any screen opened by a click is built from that captured
 * Intent, so it gets the extras its caller set. RecyclerViews are measured and laid out by hand
 * before MallTest.textIn reads them, because rows only exist once the list has a size.
 */
package com.norlebex.greenway.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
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

/**
 * The member centre as the app opens it: the centre with the member's grade, its expiry and tasks, a
 * privilege's page, its growth value and history from the grade line, the paid grade's privileges,
 * and "my points" from a product the member has too few points for.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    @Before
    public void loggedIn() throws Exception {
        // Logging out first keeps a session left by an earlier test from carrying over, so the
        // login below always yields the same member.
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13900007774");
    }

    @Test
    public void theCentreShowsTheGradeAndOpensItsGrowthHistory() throws Exception {
        // setup() runs create, start and resume, and visible() attaches the window, so views can
        // be found, laid out and clicked.
        MemberCenterActivity2 centre = Robolectric.buildActivity(MemberCenterActivity2.class).setup().visible().get();
        // the header (in the list) shows once the server's answer is in
        AccountTestServer.waitFor(() -> centre.findViewById(R.id.levelName) != null
                && ((TextView) centre.findViewById(R.id.levelName)).getText().length() > 0);
        TextView grade = centre.findViewById(R.id.levelName);
        assertEquals("Sprout", grade.getText().toString());
        // The grade expires at the end of the current year, so the expected text is rebuilt from
        // the clock's year rather than fixed.
        String year = String.valueOf(java.time.LocalDate.now().getYear());
        assertEquals("等级有效期至 " + year + "-12-31", ((TextView) centre.findViewById(R.id.levelTime)).getText().toString());
        assertEquals("成长值 Sprout 100", ((TextView) centre.findViewById(R.id.levelValue)).getText().toString());
        // the tasks under the header, each with its way to do it
        RecyclerView tasks = centre.findViewById(R.id.recyclerView);
        // An unattached RecyclerView has no size and binds no rows, so textIn would read nothing;
        // 4000 px of exact height leaves room for every row of this list.
        tasks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        tasks.layout(0, 0, 1080, 4000);
        // textIn joins each TextView's text with a newline in view order, so the expected string
        // lists section title, task name, rule and button in that order.
        String shown = MallTest.textIn(tasks);
        assertTrue(shown, shown.contains("Daily tasks\nGo for a ride\n1 point a kilometre cycled | 成长值+1\n去完成"));
        // each task with room for its icon
        int dp40 = Math.round(40 * centre.getResources().getDisplayMetrics().density);
        for (int i = 0; i < tasks.getChildCount(); i++) {
            View icon = tasks.getChildAt(i).findViewById(R.id.imageView);
            // Only rows holding a carryOut button are task rows; the header and other rows are
            // skipped, and their icons are not checked.
            if (tasks.getChildAt(i).findViewById(R.id.carryOut) != null) {
                assertEquals(dp40, icon.getHeight());
            }
        }
        // and its picture
        for (Object item : ((app.recycler.ListDataAdapter<?>) tasks.getAdapter()).getItems()) {
            if (item instanceof com.norlebex.greenway.network.model.MemberTask) {
                // The cast means every MemberTask item must also be a TaskItem, or the test fails
                // with a ClassCastException.
                assertTrue(((app.comment.TaskItem) item).getTaskIcon().startsWith("https://media.greenway.example/member/task-"));
            }
        }
        // a privilege of the grade opens its page
        RecyclerView privileges = tasks.getChildAt(0).findViewById(R.id.recyclerView);
        privileges.getChildAt(0).performClick();
        // getNextStartedActivity removes the Intent it returns, so each later call sees only
        // starts made after this one.
        assertEquals(FreeMemberPrivilegeActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        // the grade rules mark the member's grade
        centre.findViewById(R.id.levelRule).performClick();
        Intent rules = shadowOf(centre).getNextStartedActivity();
        assertEquals(FreeMemberLevelRuleActivity.class.getName(), rules.getComponent().getClassName());
        // Building the rule page from the captured Intent passes on whatever extras the centre set
        // to mark the current grade.
        FreeMemberLevelRuleActivity rule = Robolectric.buildActivity(FreeMemberLevelRuleActivity.class, rules).setup().visible().get();
        RecyclerView grades = rule.findViewById(R.id.recyclerView);
        AccountTestServer.waitFor(() -> grades.getChildCount() > 0);
        assertTrue(MallTest.textIn(grades), MallTest.textIn(grades).startsWith("Sprout\n当前等级\n"));
        // the grade's card with room for its picture and icon
        grades.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        grades.layout(0, 0, 1080, grades.getMeasuredHeight());
        assertTrue(grades.getChildAt(0).findViewById(R.id.bgImageView).getHeight() > 1);
        assertTrue(grades.getChildAt(0).findViewById(R.id.memberIcon).getHeight() > 1);

        centre.findViewById(R.id.levelValue).performClick();
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(MemberLevelPointsActivity.class.getName(), open.getComponent().getClassName());
        MemberLevelPointsActivity history = Robolectric.buildActivity(MemberLevelPointsActivity.class, open).setup().visible().get();
        TextView growth = history.findViewById(R.id.points);
        // contentEquals compares the CharSequence directly, so styled text matches without a
        // toString.
        AccountTestServer.waitFor(() -> "100".contentEquals(growth.getText()));
        assertEquals("100", growth.getText().toString());
        // The history rows live in a fragment, whose view can still be null while the wait starts,
        // hence the null checks inside the lambda.
        Fragment list = history.getSupportFragmentManager().findFragmentById(R.id.replaceFragment);
        AccountTestServer.waitFor(() -> {
            RecyclerView rows = list.getView() == null ? null : list.getView().findViewById(R.id.recyclerView);
            // Waits for more than one adapter item, not merely a non-empty list.
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1;
        });
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertTrue(MallTest.textIn(rows), MallTest.textIn(rows).contains("Sign-up bonus"));
    }

    @Test
    public void thePaidGradeShowsItsPrivileges() throws Exception {
        MemberPrivilegeActivity paid = Robolectric.buildActivity(MemberPrivilegeActivity.class).setup().visible().get();
        androidx.viewpager.widget.ViewPager pager = paid.findViewById(R.id.viewPager);
        AccountTestServer.waitFor(() -> pager.getAdapter() != null);
        // The paid grade page must hold exactly one pager page.
        assertEquals(1, pager.getAdapter().getCount());
        String shown = MallTest.textIn(pager);
        assertTrue(shown, shown.contains("Green member\n2项Green member特权\nFree parking hour\nDouble points"));
        assertTrue(shown, shown.contains("￥990\n立即开通\n"));
        // its checkout tells the privileges it opens
        pager.findViewById(R.id.buyVip).performClick();
        Intent open = shadowOf(paid).getNextStartedActivity();
        assertEquals(com.norlebex.greenway.pay.CheckoutCounterActivity.class.getName(), open.getComponent().getClassName());
        android.app.Activity checkout = Robolectric.buildActivity(com.norlebex.greenway.pay.CheckoutCounterActivity.class, open).setup().visible().get();
        TextView privileges = checkout.findViewById(R.id.superPrivilege);
        AccountTestServer.waitFor(() -> privileges.getText().length() > 0);
        // The checkout's privilege count must agree with the two privileges listed on the paid
        // grade page.
        assertEquals("开通享2项独家特权", privileges.getText().toString());
    }

    @Test
    public void tooFewPointsForAProductLeadToMyPoints() throws Exception {
        MerchandiseActivity product = Robolectric.buildActivity(MerchandiseActivity.class,
                new Intent().putExtra("PRODUCT_ID", "101")).setup().visible().get();
        TextView buy = product.findViewById(R.id.payButton);
        // Product 101 costs more points than this member has, so the pay button shows the
        // too-few-points label before it is clicked.
        AccountTestServer.waitFor(() -> "积分不足".equals(buy.getText().toString()));
        buy.performClick();
        // Idling the main looper commits the dialog fragment's transaction, so it is among the
        // fragments searched below.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = null;
        // Keeps the last CommonDialog found; if there is none, dialog stays null and getView below
        // throws, failing the test.
        for (Fragment f : product.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.dialog2.CommonDialog) {
                dialog = (DialogFragment) f;
            }
        }
        TextView earn = dialog.getView().findViewById(R.id.tv_dialog_confirm);
        assertEquals("去赚积分", earn.getText().toString());
        earn.performClick();
        Intent open = shadowOf(product).getNextStartedActivity();
        assertEquals(MemberIntegralActivity.class.getName(), open.getComponent().getClassName());
        // Only checks that the points page sets up from that Intent without throwing.
        Robolectric.buildActivity(MemberIntegralActivity.class, open).setup().visible();
    }
}
