/*
 * Drives the comment list, its post dialog, the spot and note pages and the comment detail under
 * Robolectric against the account test server, logging a different phone number in for each test.
 * Each test opens the list through openList, which waits until at least two comments have loaded.
 * Before reading any row, a test lays its RecyclerView out with layout, so that the rows exist and
 * show current data. tearDown logs out after every test, so each test starts with no session.
 */
package com.norlebex.greenway.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.SocialTestSupport;
import com.norlebex.greenway.comment.model.Comment;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.photo.Photo;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.travels.TravelsDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * A logged-in user on the comment list of spot p1: a comment written with a picked picture is
 * posted with the uploaded picture's address and heads the list; a praise raises the row's count
 * (once: a note page's comment praised twice counts once); a reply (the list row's reply button
 * opens the comment's detail with the reply box) is kept under that comment, not in the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class CommentPostTest {

    /**
     * Runs after every test, pass or fail, so the login a test makes does not carry into the next
     * one.
     */
    @After
    public void tearDown() {
        SocialTestSupport.logout();
    }

    /**
     * Opens the list for spot p1 with the id and type extras and returns only once mList holds two
     * or more comments, because callers index mList straight away.
     */
    private static CommentListActivty openList() throws Exception {
        CommentListActivty activity = Robolectric.buildActivity(CommentListActivty.class,
                new Intent().putExtra("id", "p1").putExtra("type", "scenicSpot")).setup().get();
        AccountTestServer.waitFor(() -> activity.mList.size() >= 2);
        return activity;
    }

    /**
     * Measures the list at an exact 1080 by 1920 and lays it out at that size, so getChildAt finds
     * bound rows; tests call it again after a data change because rows are rebound on the next
     * layout. It is package-visible so CommentScreensTest can reuse it.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aCommentWithAPictureIsPostedAndHeadsTheList() throws Exception {
        SocialTestSupport.login("13800000051");
        CommentListActivty activity = openList();
        // The post is confirmed by the list growing by exactly one from this size.
        int before = activity.mList.size();

        activity.findViewById(R.id.comment_list_send_tv).performClick();
        // The dialog's view exists only after its fragment is shown, so the test waits for it
        // before looking up the picture button and input.
        AccountTestServer.waitFor(() -> activity.mCommentDialog.getView() != null);
        View dialog = activity.mCommentDialog.getView();

        // pick one picture: the picker hands back what the user chose
        dialog.findViewById(R.id.view_live_comment_pic_aiv).performClick();
        // The picture button shows the picker fragment under the tag photo_select; the test then
        // hands that fragment a result directly instead of going through the picker's own screen.
        AccountTestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("photo_select") != null);
        Fragment picker = activity.getSupportFragmentManager().findFragmentByTag("photo_select");
        File picture = File.createTempFile("sunrise", ".jpg");
        // A six-byte file that begins with the JPEG start marker and ends with the end marker.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 7, 7, (byte) 0xFF, (byte) 0xD9});
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo(picture.getPath(), "10", "10", "6"));
        // Delivers the result as if the picker's request with code 10001 came back OK, with the
        // picked list under result_data.
        picker.onActivityResult(10001, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("result_data", picked));

        ((EditText) dialog.findViewById(R.id.view_live_comment_post_input_edt)).setText("Mist over the water.");
        TextView send = dialog.findViewById(R.id.view_live_comment_post_submit_txt);
        // With a picture and text set, send must be enabled before it is clicked.
        assertTrue(send.isEnabled());
        send.performClick();

        // Waits for exactly one more entry; the new comment is then expected at index 0, since the
        // list is newest first.
        AccountTestServer.waitFor(() -> activity.mList.size() == before + 1);
        Comment posted = activity.mList.get(0);
        assertEquals("Mist over the water.", posted.getContent());
        assertEquals(1, posted.imageList().size());
        // The picture now reads as an http address instead of the local file path that was picked.
        assertTrue(String.valueOf(posted.imageList().get(0)).startsWith("http"));

        // and heads the spot's page, newest first
        app.util3.UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(activity, "greenway://scenery_detail?id=p1");
        Activity spot = Robolectric.buildActivity(com.norlebex.greenway.home.detail.ScenicSpotDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        // The spot page's comment widget holds its own RecyclerView, and its first row must show
        // the new comment.
        RecyclerView rows = spot.findViewById(R.id.commentView).findViewById(R.id.recyclerView);
        AccountTestServer.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        layout(rows);
        assertEquals("Mist over the water.", ((TextView) rows.getChildAt(0).findViewById(R.id.commentContent)).getText().toString());
    }

    @Test
    public void aPraiseRaisesTheRowsCount() throws Exception {
        SocialTestSupport.login("13800000052");
        CommentListActivty activity = openList();
        // Keeps the model object itself: the test waits on first.getUpCount(), so it expects the
        // praise to update this object in place.
        Comment first = activity.mList.get(0);
        int ups = first.getUpCount();
        RecyclerView list = activity.findViewById(R.id.comment_list_recyclerView);
        layout(list);
        // Row 0 binds mList.get(0), so clicking its praise text praises first.
        list.getChildAt(0).findViewById(R.id.item_comment_praise_tv).performClick();

        AccountTestServer.waitFor(() -> first.getUpCount() == ups + 1);
        assertEquals(ups + 1, first.getUpCount());
        assertTrue(first.is_up());
        layout(list);
        // The row's praise text is the bare count, so with ups at 4 it must now read 5.
        assertEquals(String.valueOf(ups + 1), ((TextView) list.getChildAt(0).findViewById(R.id.item_comment_praise_tv)).getText().toString());

        // on a note's page a comment praised twice counts once: the second praise is refused
        TravelsDetailActivity note = Robolectric.buildActivity(TravelsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TravelsDetailActivity.class)
                        .putExtra(TravelsDetailActivity.EXTRA_FROM_ID, "n1")).setup().get();
        RecyclerView rows = note.findViewById(R.id.commentView).findViewById(R.id.recyclerView);
        AccountTestServer.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        layout(rows);
        // Reads the first note row's shown count and works out what one praise should make it, so
        // a count of 3 gives once = "4".
        String likes = ((TextView) rows.getChildAt(0).findViewById(R.id.likeCount)).getText().toString();
        String once = String.valueOf(Integer.parseInt(likes) + 1);
        rows.getChildAt(0).findViewById(R.id.like).performClick();
        // The layout runs inside the poll because the shown count only changes when the row is
        // rebound.
        AccountTestServer.waitFor(() -> {
            layout(rows);
            return once.equals(((TextView) rows.getChildAt(0).findViewById(R.id.likeCount)).getText().toString());
        });
        // The second click must not add: the test waits for the toast text it expects, then checks
        // that the count still equals once.
        rows.getChildAt(0).findViewById(R.id.like).performClick();
        AccountTestServer.waitFor(() -> "已赞过".equals(ShadowToast.getTextOfLatestToast()));
        layout(rows);
        assertEquals(once, ((TextView) rows.getChildAt(0).findViewById(R.id.likeCount)).getText().toString());
    }

    @Test
    public void aReplyIsStoredUnderItsCommentAndNotListedAsOne() throws Exception {
        SocialTestSupport.login("13800000053");
        // the reply button of c2's row in the list opens its detail with the reply box open
        CommentListActivty list = openList();
        // Finds c2's index in mList; if c2 were absent, get would throw IndexOutOfBoundsException
        // and fail the test.
        int at = 0;
        while (!"c2".equals(list.mList.get(at).getComment_id())) {
            at++;
        }
        RecyclerView rows = list.findViewById(R.id.comment_list_recyclerView);
        layout(rows);
        // The child at index at is clicked, so the adapter must lay rows out in mList order.
        rows.getChildAt(at).findViewById(R.id.item_comment_reply_tv).performClick();
        // Builds the detail from the intent the reply click recorded, so it gets whatever id the
        // row put in.
        CommentDetailActivty detail = Robolectric.buildActivity(CommentDetailActivty.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail opens its reply dialog by itself, so the test waits for the dialog's view
        // rather than clicking anything.
        AccountTestServer.waitFor(() -> detail.mCommentDialog.getView() != null);
        assertEquals("c2", detail.mComment.getComment_id());
        View dialog = detail.mCommentDialog.getView();
        ((EditText) dialog.findViewById(R.id.view_live_comment_post_input_edt)).setText("Go early then.");
        dialog.findViewById(R.id.view_live_comment_post_submit_txt).performClick();
        // Posting the reply adds it to the detail's own mReplyList.
        AccountTestServer.waitFor(() -> detail.mReplyList.size() == 1);

        // A fresh detail opened by id reloads the replies, showing the reply was stored and not
        // just held in the first screen's list.
        CommentDetailActivty again = Robolectric.buildActivity(CommentDetailActivty.class,
                new Intent().putExtra("id", "c2")).setup().get();
        AccountTestServer.waitFor(() -> again.mReplyList.size() == 1);
        assertEquals("Go early then.", again.mReplyList.get(0).getContent());
        // Reopens the list and checks every row, so the reply is not listed as a comment of its
        // own.
        for (Comment row : openList().mList) {
            assertTrue(!"Go early then.".equals(row.getContent()));
        }
    }
}
