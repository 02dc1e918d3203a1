/*
 * Opens the comment list and detail screens under Robolectric and checks what they show. For spot
 * p1 it checks the seeded comments newest first, with author, date, title and an end-of-list
 * footer; it also checks the empty state for an item with no comments and that both screens close
 * when no id is given. In the detail, praise opens the login screen for a guest and raises the
 * header's count once logged in. setUp prepares SocialTestSupport's server before each test,
 * tearDown logs out after, and the helpers waitFor and open pump the main looper and build
 * activities.
 */
package com.norlebex.greenway.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.SocialTestSupport;
import com.norlebex.greenway.login.LoginHomeActivity;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.TitleBar;
import com.norlebex.greenway.system.GreenwayApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;


/**
 * The comment screens as the comment widgets open them, against the stand-in server's seed
 * (spot p1 has two comments, listed newest first; c1 is "Lovely at sunrise."): the list, the
 * detail, and a praise there shown in the comment's header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class CommentScreensTest {
    @Before
    public void setUp() throws Exception {
        SocialTestSupport.server();
    }

    @After
    public void tearDown() {
        SocialTestSupport.logout();
    }

    /**
     * Polls done up to 500 times, idling the main looper and sleeping 10 ms between checks, so it
     * waits about five seconds at most. On timeout it returns without error and leaves the
     * caller's assertions to fail. The last idle runs any work posted after the condition turned
     * true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Points the caller's intent at type, which changes that intent object, then runs setup, which
     * takes the activity through create, start and resume.
     */
    private static <T extends android.app.Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
    }

    @Test
    public void theListShowsTheItemsCommentsWithTheSendButton() throws Exception {
        CommentListActivty activity = open(CommentListActivty.class,
                new Intent().putExtra("id", "p1").putExtra("type", "scenicSpot")).get();
        RecyclerView list = activity.findViewById(R.id.comment_list_recyclerView);
        // Waits for two or more comments: the seed has two, and other tests may post more.
        waitFor(() -> activity.mList.size() >= 2);

        // newest first: the oldest seeded comment comes last (other tests may post newer ones)
        assertEquals("Lovely at sunrise.", activity.mList.get(activity.mList.size() - 1).getContent());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comment_list_send_tv).getVisibility());
        // Lays the list out the same way CommentPostTest.layout does, so its children exist before
        // they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView content = list.getChildAt(0).findViewById(R.id.item_comment_content_tv);
        assertEquals(activity.mList.get(0).getContent(), content.getText().toString());
        // the seeded comment shows its author and the day it was written
        View oldest = list.getChildAt(activity.mList.size() - 1);
        assertEquals("walker", ((TextView) oldest.findViewById(R.id.item_comment_user_tv)).getText().toString());
        // Only the date's month-day ending is checked.
        assertTrue(((TextView) oldest.findViewById(R.id.item_comment_date_tv)).getText().toString().endsWith("04-03"));
        // the page is titled under its back button, and its one page of comments ends the list
        assertEquals("评论", ((TitleBar) activity.findViewById(R.id.titleBar)).getCenterTxt().getText().toString());
        // The child just after the last comment is a footer whose first child holds the end text,
        // so the adapter has one more item than mList.
        assertEquals("No more", ((TextView) ((ViewGroup) list.getChildAt(activity.mList.size())).getChildAt(0)).getText().toString());
    }

    @Test
    public void anItemWithoutCommentsShowsTheEmptyStateAndNoSendButton() throws Exception {
        CommentListActivty activity = open(CommentListActivty.class,
                new Intent().putExtra("id", "nothing-here").putExtra("type", "scenicSpot")).get();
        LoadingView loading = activity.findViewById(R.id.comment_list_loadingView);
        // Waits until the loading view leaves its loading state, then requires the empty state
        // specifically.
        waitFor(() -> loading.getState() != LoadingView.STATE_LOADING);
        assertEquals(LoadingView.STATE_EMPTY, loading.getState());
        assertEquals(View.GONE, activity.findViewById(R.id.comment_list_send_tv).getVisibility());
        assertEquals(0, activity.mList.size());
    }

    @Test
    public void withoutAnItemIdTheScreensClose() {
        // With no id extra, both screens are already finishing right after setup, with no server
        // wait.
        assertTrue(open(CommentListActivty.class, new Intent().putExtra("type", "scenicSpot")).get().isFinishing());
        assertTrue(open(CommentDetailActivty.class, new Intent()).get().isFinishing());
    }

    @Test
    public void theDetailShowsTheCommentAndPraiseAsksForALoginFirst() throws Exception {
        CommentDetailActivty activity = open(CommentDetailActivty.class, new Intent().putExtra("id", "c1")).get();
        // mComment stays null until the detail has loaded the comment.
        waitFor(() -> activity.mComment != null);
        assertEquals("Lovely at sunrise.", activity.mComment.getContent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comment_detail_content_ll).getVisibility());
        // the praise button is labelled
        assertEquals("赞", ((TextView) activity.findViewById(R.id.comment_detail_praise_tv)).getText().toString());

        activity.findViewById(R.id.comment_detail_praise_tv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // With nobody logged in, clicking praise starts the login home screen instead of praising.
        assertEquals(LoginHomeActivity.class.getName(), next.getComponent().getClassName());

        // logged in, a praise raises the count the comment's header shows
        SocialTestSupport.login("13800000044");
        // Opens a fresh detail after login instead of reusing the guest's screen.
        CommentDetailActivty again = open(CommentDetailActivty.class, new Intent().putExtra("id", "c1")).get();
        waitFor(() -> again.mComment != null);
        RecyclerView rows = again.findViewById(R.id.comment_detail_recycler_rv);
        // The header is child 0 of the detail's list and shows the count before the 赞 suffix; with
        // ups at 2 it reads 2赞, and 3赞 after one praise.
        int ups = again.mComment.getUpCount();
        CommentPostTest.layout(rows);
        assertEquals(ups + "赞", ((TextView) rows.getChildAt(0).findViewById(R.id.view_comment_praise_count_tv)).getText().toString());
        again.findViewById(R.id.comment_detail_praise_tv).performClick();
        // Waits on the praised flag, then lays the list out again so the header is rebound with
        // the new count.
        waitFor(() -> again.mComment.is_up());
        CommentPostTest.layout(rows);
        assertEquals((ups + 1) + "赞", ((TextView) rows.getChildAt(0).findViewById(R.id.view_comment_praise_count_tv)).getText().toString());
    }
}
