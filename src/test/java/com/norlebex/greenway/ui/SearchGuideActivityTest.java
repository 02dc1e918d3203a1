package com.norlebex.greenway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.ixrovex.IxroVexActivity;
import com.norlebex.greenway.widget.TitleBar;
import com.norlebex.greenway.system.GreenwayApplication;

import app.search.SimpleSearchResultAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The guide's search (the guide map's search button): a typed word gets the server's suggestions; a
 * tapped suggestion is searched in full (each place with its scenic area), and the chosen place opens on its area's guide map;
 * a word without places shows the empty state in the list's place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class SearchGuideActivityTest {

    @Test
    public void typedWordSuggestedSearchedAndThePlaceOpensOnItsGuideMap() throws Exception {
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
        // the row shows the place and, under it, its scenic area
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Broken Bridge", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.name)).getText().toString());
        assertEquals("West Lake Greenway", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tags)).getText().toString());

        // the chosen place opens on its scenic area's guide map, alone, with its card and commentary
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(IxroVexActivity.class.getName(), opened.getComponent().getClassName());
        IxroVexActivity map = Robolectric.buildActivity(IxroVexActivity.class, opened).setup().get();
        AccountTestServer.waitFor(() -> map.findViewById(R.id.map_guide_map_content_view).isShown());
        assertEquals(1, map.mTencentMap.getMapScreenMarkers().size());
        assertEquals("Broken Bridge", ((TitleBar) map.findViewById(R.id.map_guide_title_bar)).getCenterTxt().getText().toString());
        assertTrue(map.findViewById(R.id.map_guide_map_content_view).isShown());
        assertEquals("Broken Bridge", ((android.widget.TextView) map.findViewById(R.id.map_info_detail_name_tv)).getText().toString());
        assertTrue(map.findViewById(R.id.map_info_detail_audio_btn).isShown());

        // a word without places then shows the empty state over the old rows, which it covers
        android.widget.EditText box = search.findViewById(R.id.clearEditText);
        box.setText("zzzz");
        AccountTestServer.waitFor(() -> search.findViewById(R.id.searchHome).isShown());
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // the loading state shows first, over the search home; the answer replaces it
        AccountTestServer.waitFor(() -> AccountTestServer.seen(search.getWindow().getDecorView()).contains("没有找到相关内容"));
        java.util.List<String> seen = AccountTestServer.seen(search.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("没有找到相关内容") && !seen.contains("Broken Bridge"));
    }

    @Test
    public void aListsSearchFindsItsOwnKind() throws Exception {
        // the lives' search (the live list's search button) finds lives, and a live opens its page
        AccountTestServer.get();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SearchGuideActivity.launchWithType(from, SearchGuideActivity.FROM_TYPE_LIVE, true, null);
        SearchGuideActivity search = Robolectric.buildActivity(SearchGuideActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        SimpleSearchResultAdapter results = (SimpleSearchResultAdapter) ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter();
        // its hot words are those that find lives
        android.view.ViewGroup hot = search.findViewById(R.id.hotHistoryContainer);
        AccountTestServer.waitFor(() -> hot.getChildCount() > 0);
        assertEquals("[lake, tea]", AccountTestServer.seen(hot).toString());
        android.widget.EditText box = search.findViewById(R.id.clearEditText);
        box.setText("lake");
        AccountTestServer.waitFor(() -> !results.records.isEmpty());
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AccountTestServer.waitFor(() -> !results.compact);
        assertEquals("[Lake at dawn]", results.records.stream().map(r -> r.getTitle()).collect(java.util.stream.Collectors.toList()).toString());
        ((RecyclerView) search.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("com.norlebex.greenway.ui.LiveDetailActivity", shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
