/*
 * Checks how CollectTabView picks its selected tab each time bindTabs is handed a list. A previous
 * tab whose key is still in the list stays chosen, otherwise the first tab is chosen, and an empty
 * list yields no tab. The callback records each chosen key, so the test can compare the reported
 * order with the tabs that were returned.
 */
package com.norlebex.greenway.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.norlebex.greenway.network.model.CollectItem;
import com.norlebex.greenway.network.model.CollectTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

/** The tabs of "my collections": which tab stays selected when the data comes again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectTabViewTest {

    private static CollectTab tab(String key) {
        // Key and name are the same string, and each call builds a fresh object, so the previous
        // tab passed in is never the same object as the one in the list.
        return new CollectTab(key, key, new ArrayList<>(Arrays.asList(new CollectItem())));
    }

    @Test
    public void keepsTheChosenTabByKeyElseTheFirst() {
        CollectTabView view = new CollectTabView(RuntimeEnvironment.getApplication());
        ArrayList<String> reported = new ArrayList<>();
        view.setOnTabChangedCallBack(t -> {
            reported.add(t == null ? null : t.getKey());
            // The callback is a Kotlin function type, so the Java lambda has to return Unit
            // explicitly.
            return Unit.INSTANCE;
        });
        ArrayList<CollectTab> tabs = new ArrayList<>(Arrays.asList(tab("strategy"), tab("travel")));

        assertEquals("strategy", view.bindTabs(tabs, null).getKey());
        assertEquals("travel", view.bindTabs(tabs, tab("travel")).getKey());
        assertEquals("strategy", view.bindTabs(tabs, tab("gone")).getKey());
        assertEquals(Arrays.asList("strategy", "travel", "strategy"), reported);
        assertNull(view.bindTabs(new ArrayList<>(), tab("travel")));
    }
}
