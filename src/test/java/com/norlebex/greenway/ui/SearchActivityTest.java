package com.norlebex.greenway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.SocialTestSupport;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.ClearEditText;
import com.norlebex.greenway.widget.LoadingView;

import app.search.SearchResultAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The search screen against the server's seed: hot words on the home page, a tapped hot word
 * searched with its results listed and kept in the history (newest first, never twice), a word
 * without matches showing the empty state, and a result opening the screen its link names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        SocialTestSupport.server();
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_search_history", 0).edit().clear().commit();
    }

    private static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private static void search(SearchActivity activity, String word) {
        // as a tapped tag or history word does: the text set is searched in full
        activity.setSetText(true);
        ((ClearEditText) activity.findViewById(R.id.clearEditText)).setText(word);
    }

    private static SearchResultAdapter results(SearchActivity activity) {
        return (SearchResultAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    private static String firstTitle(SearchActivity activity) {
        return results(activity).records.isEmpty() ? null : results(activity).records.get(0).getTitle();
    }

    private static String firstWord(LinearLayout container) {
        return ((TextView) container.getChildAt(0).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void aHotWordIsSearchedAndKeptInTheHistory() throws Exception {
        SearchActivity activity = open();
        LinearLayout hot = activity.findViewById(R.id.hotHistoryContainer);
        AccountTestServer.waitFor(() -> hot.getChildCount() == 4);
        assertEquals(4, hot.getChildCount());
        assertEquals("lake", firstWord(hot));
        assertEquals(View.GONE, activity.findViewById(R.id.history_tags).getVisibility());

        hot.getChildAt(0).findViewById(R.id.name).performClick();
        AccountTestServer.waitFor(() -> firstTitle(activity) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchResult).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.searchHome).getVisibility());
        assertEquals("West Lake Greenway", firstTitle(activity));

        // a second word, then the first again: back on the home page the first heads the
        // history and is not doubled
        search(activity, "forest");
        AccountTestServer.waitFor(() -> "Mountain Forest Park".equals(firstTitle(activity)));
        search(activity, "lake");
        AccountTestServer.waitFor(() -> "West Lake Greenway".equals(firstTitle(activity)));
        ((ClearEditText) activity.findViewById(R.id.clearEditText)).setText("");
        LinearLayout history = activity.findViewById(R.id.searchHistoryContainer);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_tags).getVisibility());
        assertEquals(2, history.getChildCount());
        assertEquals("lake", firstWord(history));
    }

    @Test
    public void aNewWordTakesTheOldestOfTenHistoryPlaces() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_search_history", 0).edit()
                .putString("history", "[\"w0\",\"w1\",\"w2\",\"w3\",\"w4\",\"w5\",\"w6\",\"w7\",\"w8\",\"w9\"]").commit();
        SearchActivity activity = open();
        search(activity, "lake");
        AccountTestServer.waitFor(() -> firstTitle(activity) != null);
        ((ClearEditText) activity.findViewById(R.id.clearEditText)).setText("");
        LinearLayout history = activity.findViewById(R.id.searchHistoryContainer);
        // newest first: the word, then the one searched before it; the oldest, w0, is gone
        assertEquals("lake", firstWord(history));
        assertEquals("w9", ((TextView) history.getChildAt(1).findViewById(R.id.name)).getText().toString());
        assertEquals("w1", ((TextView) history.getChildAt(9).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void aWordWithoutMatchesShowsTheEmptyState() throws Exception {
        SearchActivity activity = open();
        search(activity, "lake");
        AccountTestServer.waitFor(() -> firstTitle(activity) != null);
        search(activity, "zzzz");
        LoadingView loading = activity.findViewById(R.id.loadingView);
        AccountTestServer.waitFor(() -> loading.getState() == LoadingView.STATE_EMPTY);
        assertEquals(LoadingView.STATE_EMPTY, loading.getState());
        // the state covers the earlier word's rows
        java.util.List<String> seen = AccountTestServer.seen(activity.getWindow().getDecorView());
        assertTrue(seen.toString(), seen.contains("没有找到相关内容") && !seen.contains("West Lake Greenway"));
    }

    @Test
    public void aResultOpensTheScreenItsLinkNames() throws Exception {
        SearchActivity activity = open();
        search(activity, "West Lake");
        AccountTestServer.waitFor(() -> firstTitle(activity) != null);
        RecyclerView results = activity.findViewById(R.id.recyclerView);
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        // the result's tag names where it lies (a scenic area's city), not its title again; the
        // first result, which has a picture, shows it on a card with room for it
        assertEquals("Hangzhou", ((TextView) results.getChildAt(0).findViewById(R.id.tags)).getText().toString());
        assertEquals("https://media.greenway.example/scenic/s1.jpg", results(activity).records.get(0).getImg());
        assertTrue(results.getChildAt(0).findViewById(R.id.pic).getHeight() > 100);
        results.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("ScenicDetailActivity"));
        assertEquals("s1", next.getStringExtra("SCENIC_DETAIL_ID"));

        // guides are searched too (the box asks for spots, guides and routes): one opens its page
        search(activity, "Where to eat");
        AccountTestServer.waitFor(() -> "Where to eat".equals(firstTitle(activity)));
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        assertEquals("West Lake Greenway", ((TextView) results.getChildAt(0).findViewById(R.id.tags)).getText().toString());
        results.getChildAt(0).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("GuideDetailActivity"));
        assertEquals("g2", next.getStringExtra("GUIDE_ID"));
    }
}
