package com.norlebex.greenway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collect.holder.LiveThemeAdapter;
import app.util3.FormatUtils;
import app.util3.UrlSchemeDispatcher;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.network.model.Article;
import com.norlebex.greenway.system.GreenwayApplication;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The link greenway://live_home opens the live home, whose first page lists the live shows from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class LiveHomeActivityTest {

    @Test
    public void liveHomeListsTheShows() throws Exception {
        AccountTestServer.get();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The dispatcher only starts an activity here; the Intent it recorded is what the home
        // screen is built from below.
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(from, "greenway://live_home");
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(LiveHomeActivity.class.getName(), next.getComponent().getClassName());

        // visible() attaches the window, so the decor view and the list get real widths for the
        // width comparison below.
        LiveHomeActivity home = Robolectric.buildActivity(LiveHomeActivity.class, next).setup().visible().get();
        RecyclerView list = home.findViewById(R.id.live_home_recycleView);
        // Waits for more than one item because the card assertions read the list's second child,
        // not its first.
        AccountTestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        assertTrue(list.getAdapter().getItemCount() > 1);
        // the list takes the page's width; a show's card gives its name and, under it, what it is about
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the main thread is idled, the list must span the whole decor view's width.
        assertEquals(home.getWindow().getDecorView().getWidth(), list.getWidth());
        android.view.View card = list.getChildAt(1);
        assertEquals("Lake at dawn", ((TextView) card.findViewById(R.id.item_live_home_title_txt)).getText().toString());
        assertEquals("Sunrise over the water from the causeway.",
                ((TextView) card.findViewById(R.id.item_live_home_subtitle_txt)).getText().toString());
    }

    @Test
    public void themeRowsShowTheStartTimeOfShowsNotLive() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is given the RecyclerView it serves and is then set on it, so created rows
        // have a parent context for inflation.
        LiveThemeAdapter adapter = new LiveThemeAdapter(list);
        list.setAdapter(adapter);
        // All three rows share this start time, so formatRelativeDay(start) gives one expected
        // text for every row.
        long start = System.currentTimeMillis();
        ArrayList<Article> themes = new ArrayList<>();
        // "2" a show still to come, "3" one that has ended, "1" one live now
        for (String status : new String[]{"2", "3", "1"}) {
            Article theme = new Article();
            theme.setTitle("Greenway seasons");
            theme.setOpstatus(status);
            theme.setStartTime(start);
            themes.add(theme);
        }
        adapter.setArticles(themes);
        for (int position = 0; position < 3; position++) {
            // Each row is created and bound directly, without layout, so every position is checked
            // whatever would fit on screen.
            BaseViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(row, position);
            TextView time = row.itemView.findViewById(R.id.item_live_theme_time_tv);
            // Only position 2, status "1", is live: its time view is GONE, while positions 0 and 1
            // keep it VISIBLE.
            boolean live = position == 2;
            assertEquals(live ? View.GONE : View.VISIBLE, time.getVisibility());
            // The text is set for the live row too, even though it is hidden.
            assertEquals(FormatUtils.formatRelativeDay(start), time.getText().toString());
        }
    }
}
