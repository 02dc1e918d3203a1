package com.norlebex.greenway.travels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.SocialTestSupport;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ui.adapter2.TopicCardAdapter;

/**
 * The travel-note screens against the server's seed (three topics; note n1 "Blossoms on the
 * causeway" under topic tp1): the notes home, a topic's notes, a note's detail, and a note saved from
 * the editor listed in my notes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class TravelsScreensTest {

    @Before
    public void setUp() throws Exception {
        SocialTestSupport.server();
    }

    @After
    public void tearDown() {
        SocialTestSupport.logout();
    }

    @Test
    public void theHomeShowsTheTopicCards() throws Exception {
        TravelsActivity activity = Robolectric.buildActivity(TravelsActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.travels_topics_rv);
        TopicCardAdapter adapter = (TopicCardAdapter) cards.getAdapter();
        AccountTestServer.waitFor(() -> adapter.items.size() == 3);
        assertEquals("Spring walks", adapter.items.get(0).getName());
    }

    @Test
    public void aTopicListsItsPublishedNotes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicsMoreActivity.class)
                .putExtra(TopicsMoreActivity.FROM_ID_KEY, "tp1");
        TopicsMoreActivity activity = Robolectric.buildActivity(TopicsMoreActivity.class, intent).setup().get();
        TopicsMoreAdapter adapter = (TopicsMoreAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        AccountTestServer.waitFor(() -> !adapter.getDataList().isEmpty());
        assertEquals("n1", adapter.getDataList().get(0).getId());
        assertEquals("#Spring walks", ((TextView) activity.findViewById(R.id.topicsMoreTitle)).getText().toString());
    }

    @Test
    public void theDetailShowsTheNote() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelsDetailActivity.class)
                .putExtra(TravelsDetailActivity.EXTRA_FROM_ID, "n1");
        TravelsDetailActivity activity = Robolectric.buildActivity(TravelsDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.travels_detail_title_tv);
        AccountTestServer.waitFor(() -> title.getText().length() > 0);
        assertEquals("Blossoms on the causeway", title.getText().toString());
    }

    @Test
    public void aSavedDraftIsListedInMyNotes() throws Exception {
        SocialTestSupport.login("13800000061");
        CreatTravelsActivity editor = Robolectric.buildActivity(CreatTravelsActivity.class).setup().get();
        ((TextView) editor.findViewById(R.id.travels_title)).setText("Evening by the pagoda");
        editor.findViewById(R.id.rightView).performClick();
        AccountTestServer.waitFor(editor::isFinishing);
        assertTrue(editor.isFinishing());

        MyTravelsActivity mine = Robolectric.buildActivity(MyTravelsActivity.class).setup().get();
        mine.findViewById(R.id.travels_drafts).performClick();
        RecyclerView drafts = mine.findViewById(R.id.recyclerViewDraft);
        MyTravelsActivity.Adapter adapter = (MyTravelsActivity.Adapter) drafts.getAdapter();
        AccountTestServer.waitFor(() -> adapter.getData().size() == 1);
        assertEquals("Evening by the pagoda", adapter.getData().get(0).getName());
    }
}
