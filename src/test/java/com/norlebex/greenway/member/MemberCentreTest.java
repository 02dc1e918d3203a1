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
 * The member centre as the app opens it: the centre with the member's grade, its growth history from
 * the grade line, and "my points" from a product the member has too few points for.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    @Before
    public void loggedIn() throws Exception {
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13900007774");
    }

    @Test
    public void theCentreShowsTheGradeAndOpensItsGrowthHistory() throws Exception {
        MemberCenterActivity2 centre = Robolectric.buildActivity(MemberCenterActivity2.class).setup().visible().get();
        TextView grade = centre.findViewById(R.id.levelName);
        AccountTestServer.waitFor(() -> grade != null && grade.getText().length() > 0);
        assertEquals("Sprout", grade.getText().toString());

        centre.findViewById(R.id.levelValue).performClick();
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(MemberLevelPointsActivity.class.getName(), open.getComponent().getClassName());
        MemberLevelPointsActivity history = Robolectric.buildActivity(MemberLevelPointsActivity.class, open).setup().visible().get();
        Fragment list = history.getSupportFragmentManager().findFragmentById(R.id.replaceFragment);
        AccountTestServer.waitFor(() -> {
            RecyclerView rows = list.getView() == null ? null : list.getView().findViewById(R.id.recyclerView);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1;
        });
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertTrue(MallTest.textIn(rows), MallTest.textIn(rows).contains("Sign-up bonus"));
    }

    @Test
    public void tooFewPointsForAProductLeadToMyPoints() throws Exception {
        MerchandiseActivity product = Robolectric.buildActivity(MerchandiseActivity.class,
                new Intent().putExtra("PRODUCT_ID", "pd1")).setup().visible().get();
        TextView buy = product.findViewById(R.id.payButton);
        AccountTestServer.waitFor(() -> "积分不足".equals(buy.getText().toString()));
        buy.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = null;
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
        Robolectric.buildActivity(MemberIntegralActivity.class, open).setup().visible();
    }
}
