/*
 * Checks NavigationBar's bottom tabs. A tap on a tab's button selects that tab's views, clears the
 * others and reports the tab's index to the listener. setSelectedStatus ignores indexes outside
 * the tabs, and setRemindVisible shows or hides the message dot.
 */
package com.norlebex.greenway.widget;

import android.view.View;

import com.norlebex.greenway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NavigationBarTest {

    @Test
    public void tapSelectsItsTabAndTellsTheListener() {
        NavigationBar bar = new NavigationBar(RuntimeEnvironment.getApplication());
        List<Integer> selected = new ArrayList<>();
        // The method reference collects every reported index in order, so an extra or a missing
        // report changes the list.
        bar.setOnNavigationListener(selected::add);

        bar.findViewById(R.id.navigation_btn_find).performClick();

        // The find button reports index 2, and only once.
        assertEquals(List.of(2), selected);
        assertTrue(bar.findViewById(R.id.navigation_find_txt).isSelected());
        assertFalse(bar.findViewById(R.id.navigation_home_txt).isSelected());
    }

    @Test
    public void outOfRangeSelectionIsIgnoredAndTheRemindDotToggles() {
        NavigationBar bar = new NavigationBar(RuntimeEnvironment.getApplication());
        // Index 3 selects the mine tab; 4 and -1 lie outside the tabs and must leave that
        // selection as it was.
        bar.setSelectedStatus(3);
        bar.setSelectedStatus(4);
        bar.setSelectedStatus(-1);
        assertTrue(bar.findViewById(R.id.navigation_mine_img).isSelected());

        bar.setRemindVisible(true);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.messageRemind).getVisibility());
        bar.setRemindVisible(false);
        assertEquals(View.GONE, bar.findViewById(R.id.messageRemind).getVisibility());
    }
}
