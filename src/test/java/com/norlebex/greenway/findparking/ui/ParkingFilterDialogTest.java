/*
 * Two tests build the filter dialog and the car type dialog directly on a plain Application, with
 * no activity, and record what their listeners receive. The filter test hosts the dialog in a
 * MapContentView that the listener hides on every callback. It checks that confirming reports the
 * shown choice and that each reopening after updateSelectionIcons starts again from all car parks.
 * The car type test checks that confirm reports the currently chosen type, with ordinary as the
 * default.
 */
package com.norlebex.greenway.findparking.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.ixrovex.widget.MapContentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The parking map's filter panel (all car parks / only free ones) and the reserve screen's car type panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParkingFilterDialogTest {

    @Test
    public void filterPanelOpensOnAllParksAndConfirmsTheChoiceShownInThePanel() {
        Application app = RuntimeEnvironment.getApplication();
        MapContentView panel = new MapContentView(app);
        SelectDialog dialog = new SelectDialog(app);
        List<String> heard = new ArrayList<>();
        // Both callbacks hide the panel as a host would, so isShowing can be checked after a
        // confirm.
        dialog.setOnSelectListener(new SelectDialog.SelectDialogListener() {
            @Override
            public void onDel() {
                heard.add("closed");
                panel.hide();
            }

            @Override
            public void onSelect(boolean all) {
                heard.add(all ? "all" : "free only");
                panel.hide();
            }
        });

        panel.show(dialog);
        assertTrue(panel.isShowing());
        assertTrue(panel.hasOverlay());
        assertEquals("全部停车场", ((TextView) dialog.findViewById(R.id.tv_all_parking)).getText().toString());
        assertEquals("有空位的停车场", ((TextView) dialog.findViewById(R.id.tv_empty_parking)).getText().toString());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.tv_sure)).getText().toString());

        // Confirming before any tap reports "all", the default choice.
        dialog.findViewById(R.id.tv_sure).performClick();
        dialog.updateSelectionIcons();
        panel.show(dialog);
        // Tapping the free option twice still reports "free only", so a second tap does not toggle
        // it back.
        dialog.findViewById(R.id.tv_empty_parking).performClick();
        dialog.findViewById(R.id.tv_empty_parking).performClick();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(panel.isShowing());

        // Reopening resets the panel to all car parks.
        dialog.updateSelectionIcons();
        // Reopened after updateSelectionIcons, the panel confirms "all" again without a tap. The
        // close icon then reports "closed".
        panel.show(dialog);
        dialog.findViewById(R.id.tv_sure).performClick();
        dialog.findViewById(R.id.iv_del).performClick();

        assertEquals(List.of("all", "free only", "all", "closed"), heard);
        // The last callback hid the panel, leaving its visibility GONE.
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void carTypePanelSwitchesBetweenOrdinaryAndChargingSpaces() {
        Application app = RuntimeEnvironment.getApplication();
        SelectCarTypeDialog dialog = new SelectCarTypeDialog(app);
        List<Boolean> ordinary = new ArrayList<>();
        dialog.setOnSelectListener(new SelectCarTypeDialog.SelectCarTypeListener() {
            @Override
            public void onDel() {
            }

            @Override
            public void onSelect(boolean isCommonSelect) {
                ordinary.add(isCommonSelect);
            }
        });

        // The sequence confirms before any tap, then after charging, then after ordinary, giving
        // true, false, true.
        dialog.findViewById(R.id.tv_sure).performClick();
        dialog.findViewById(R.id.tv_charge).performClick();
        dialog.findViewById(R.id.tv_sure).performClick();
        dialog.findViewById(R.id.tv_common).performClick();
        dialog.findViewById(R.id.tv_sure).performClick();

        assertEquals(List.of(true, false, true), ordinary);
    }
}
