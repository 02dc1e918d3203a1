package com.norlebex.greenway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.network.model.Record;
import com.norlebex.greenway.system.GreenwayApplication;

import app.search.SimpleSearchResultAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The guide's search (the guide map's search button): a typed word gets the server's suggestions; a
 * tapped suggestion is searched in full (each place with its scenic area), and the chosen result goes back to the guide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class SearchGuideActivityTest {

    @Test
    public void typedWordSuggestedSearchedAndTheResultHandedBack() throws Exception {
        AccountTestServer.get();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchGuideActivity.launchWithType(from, SearchGuideActivity.FROM_TYPE_GUIDE);
        SearchGuideActivity search = Robolectric.buildActivity(SearchGuideActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        SimpleSearchResultAdapter results = (SimpleSearchResultAdapter) list.getAdapter();

        ((android.widget.EditText) search.findViewById(R.id.clearEditText)).setText("Bridge");
        AccountTestServer.waitFor(() -> !results.records.isEmpty());
        assertTrue(results.compact);
        assertEquals("Broken Bridge", results.records.get(0).getTitle());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AccountTestServer.waitFor(() -> !results.compact && !results.records.isEmpty());
        assertEquals("greenway://scenery_detail?id=p1", results.records.get(0).getLinked());
        // the row shows the place and, under it, its scenic area
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("West Lake Greenway", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tags)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity shown = shadowOf(search);
        assertEquals(Activity.RESULT_OK, shown.getResultCode());
        assertEquals("p1", ((Record) shown.getResultIntent().getSerializableExtra("SEARCH_GUIDE_RESULT")).getId());
        assertTrue(search.isFinishing());
    }
}
