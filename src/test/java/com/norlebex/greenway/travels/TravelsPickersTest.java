/*
 * Opens the topic picker and the place picker against the seeded server. A small subscriber,
 * standing in for the note editor, listens for what they post on the default EventBus. Each list
 * is waited on until the server's rows arrive, then laid out so the rows exist as child views to
 * tap. A tap or the confirm button posts the chosen topic or place, and the activity then
 * finishes.
 */
package com.norlebex.greenway.travels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.SocialTestSupport;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.network.model.ScenicList;
import com.norlebex.greenway.network.model.TypeVoItem;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.travels.event.ChoosePlaceEvent;
import com.norlebex.greenway.travels.event.PartakeTravelsEvent;
import com.norlebex.greenway.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The note editor's two pickers against the server's seed: the topic to take part in (all topics,
 * a keyword search, a tap hands the topic back) and the place (one row selected at a time, nothing
 * is handed back before a pick).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class TravelsPickersTest {
    /** What the note editor hears from the pickers. */
    public static class Editor {
        /**
         * Null until the matching event arrives, so null means nothing was handed back.
         */
        TypeVoItem topic;
        ScenicList place;

        @Subscribe
        public void onTopic(PartakeTravelsEvent e) {
            topic = e.getData();
        }

        @Subscribe
        public void onPlace(ChoosePlaceEvent e) {
            place = e.getData();
        }
    }

    private final Editor editor = new Editor();

    @Before
    public void setUp() throws Exception {
        // Runs before the subscriber is registered and before any activity is built, so the first
        // list load is served from the seed.
        SocialTestSupport.server();
        EventBus.getDefault().register(editor);
    }

    @After
    public void tearDown() {
        // Without this, the default bus would keep referring to this test's editor after the test
        // ends.
        EventBus.getDefault().unregister(editor);
    }

    /**
     * A RecyclerView creates row views only once it is measured and laid out; without this,
     * getChildAt returns null. The fixed 1080 by 1920 pixels leave room for every row.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aSearchedTopicIsHandedBackOnATap() throws Exception {
        PartakeTravelsActivity activity = Robolectric.buildActivity(PartakeTravelsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The seed has three topics, so the list reaches three rows once the first load is done.
        AccountTestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("请选择话题", ((com.norlebex.greenway.widget.TitleBar) activity.findViewById(R.id.titleBar)).getCenterTxt().getText().toString());

        ClearEditText box = activity.findViewById(R.id.clearEditText);
        box.setText("tea");
        // Triggers the search directly, as the keyboard's search key would; "tea" leaves one
        // topic.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AccountTestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());

        layout(list);
        // Tapping the row posts the topic and closes the picker.
        list.getChildAt(0).performClick();
        assertEquals("tp3", editor.topic.getTypeId());
        assertEquals("Tea country", editor.topic.getTypeName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onePlaceIsSelectedAtATimeAndNothingIsHandedBackBeforeAPick() throws Exception {
        PlaceTravelsActivity activity = Robolectric.buildActivity(PlaceTravelsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        AccountTestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Confirming with nothing picked posts no place and leaves the picker open.
        activity.findViewById(R.id.rightView).performClick();
        assertNull(editor.place);
        assertFalse(activity.isFinishing());

        layout(list);
        // Picks the second row, then the first; the list is laid out again in between because a
        // pick can rebind the rows.
        list.getChildAt(1).performClick();
        layout(list);
        list.getChildAt(0).performClick();
        activity.findViewById(R.id.rightView).performClick();

        // Only the last pick, s1, is handed back, and it arrives marked as selected.
        assertEquals("s1", editor.place.getId());
        assertTrue(editor.place.isSelected());
        assertTrue(activity.isFinishing());
    }
}
