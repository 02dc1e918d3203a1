/*
 * Checks product comments on the test server with GreenwayApplication as the test application. One
 * test goes from the comment list to a comment's detail through the captured Intent, reads its
 * replies, posts a reply through CommentDialog, and then opens a product with no comments. The
 * other opens a detail from the product page's own comment list. textIn, layout and allRows serve
 * both tests. allRows scrolls to each position and lays out again, because a RecyclerView only
 * binds the rows within its laid-out area.
 */
package com.norlebex.greenway.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.MobileLoginActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A product's comments on the server stand-in: the list shows the product's comments (replies
 * only under theirs), a tapped comment opens its detail with its replies, and a member replies to it;
 * a product without comments says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.norlebex.greenway.system.GreenwayApplication.class)
public class MerchandiseCommentsTest {

    @Before
    public void loggedIn() throws Exception {
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13900004444");
    }

    /**
     * Same depth-first walk as in the other screen tests: each TextView's text plus a newline,
     * children in order, and nothing for other views.
     */
    static String textIn(View root) {
        if (root instanceof TextView) {
            return ((TextView) root).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.append(textIn(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Measures at exactly 1080 by 1920 and lays out; this has to run again after each scroll for
     * the RecyclerView to bind rows at the new position.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Rows visible at several positions are appended more than once, so the result is only fit for
     * contains checks; it costs one layout per adapter item.
     */
    private static String allRows(RecyclerView rows) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            layout(rows);
            all.append(textIn(rows));
        }
        return all.toString();
    }

    @Test
    public void theListShowsTheCommentsAndOpensOne() throws Exception {
        Intent intent = new Intent().putExtra("PRODUCT_ID", "101");
        MerchandiseCommentListActivity list = Robolectric.buildActivity(MerchandiseCommentListActivity.class, intent)
                .setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Waits for at least two items and then asserts exactly two, so a reply that became a
        // top-level row would fail the test.
        AccountTestServer.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        java.util.List<?> items = ((app.comment.MerchandiseCommentAdapter) rows.getAdapter()).getItems();
        assertEquals(2, items.size()); // the reply shows under its comment, not as a row
        layout(rows);
        assertTrue(textIn(rows).contains("Got in without queueing."));
        // Scrolling and laying out again binds the second comment's row, which holds the second
        // text.
        rows.scrollToPosition(1);
        layout(rows);
        assertTrue(textIn(rows).contains("Worth the points."));

        // findViewHolderForAdapterPosition only finds bound rows, which the scroll and layout
        // above ensure for position 1.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(MerchandiseCommentDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped comment's id travels as the string extra COMMENT_ID.
        assertEquals("902", opened.getStringExtra("COMMENT_ID"));

        MerchandiseCommentDetailActivity detail = Robolectric.buildActivity(MerchandiseCommentDetailActivity.class, opened)
                .setup().visible().get();
        RecyclerView detailRows = detail.findViewById(R.id.recyclerView);
        AccountTestServer.waitFor(() -> textIn(detailRows).contains("Worth the points."));
        assertTrue(textIn(detailRows).contains("cyclist"));
        // its reply below it
        AccountTestServer.waitFor(() -> detailRows.getAdapter().getItemCount() > 0);
        // The same scroll-and-collect walk as allRows, written out inline.
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < detailRows.getAdapter().getItemCount(); i++) {
            detailRows.scrollToPosition(i);
            layout(detailRows);
            all.append(textIn(detailRows));
        }
        assertTrue(all.toString(), all.toString().contains("Agreed!"));

        // a member replies to another's comment
        detail.findViewById(R.id.commentReply).performClick();
        // Idling commits the dialog fragment so it has a view to search.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View reply = null;
        // Keeps the last CommentDialog's view; if none is found, reply stays null and the next
        // line throws.
        for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.mall.ui.CommentDialog) {
                reply = f.getView();
            }
        }
        ((android.widget.EditText) reply.findViewById(R.id.commentEditText)).setText("Me too");
        assertEquals("发送", ((TextView) reply.findViewById(R.id.submit)).getText().toString());
        reply.findViewById(R.id.submit).performClick();
        // The expected toast comes from the string resource rather than a literal, so it follows
        // the app's own text.
        AccountTestServer.waitFor(() -> detail.getString(R.string.comment_send_success)
                .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(detail.getString(R.string.comment_send_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // allRows scrolls through every row on each poll, so the new reply is found wherever it
        // lands in the list.
        AccountTestServer.waitFor(() -> allRows(detailRows).contains("Me too"));
        assertTrue(allRows(detailRows), allRows(detailRows).contains("Me too"));

        // a product without comments: the list says so
        MerchandiseCommentListActivity none = Robolectric.buildActivity(MerchandiseCommentListActivity.class,
                new Intent().putExtra("PRODUCT_ID", "103")).setup().visible().get();
        // Product 103 has no comments, so the list's empty-state text becomes shown.
        AccountTestServer.waitFor(() -> none.findViewById(R.id.noDataTxt).isShown());
        // Running 100 ms of main looper time lets delayed posts finish before
        // AccountTestServer.seen reads the screen.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(AccountTestServer.seen(none.getWindow().getDecorView()).contains("暂无数据"));
    }

    @Test
    public void aCommentOnTheProductPageOpensItsDetail() throws Exception {
        MerchandiseActivity product = Robolectric.buildActivity(MerchandiseActivity.class,
                new Intent().putExtra("PRODUCT_ID", "101")).setup().visible().get();
        RecyclerView comments = product.findViewById(R.id.commentRecyclerView);
        app.comment.MerchandiseCommentAdapter shown = (app.comment.MerchandiseCommentAdapter) comments.getAdapter();
        // Waits on the adapter's items, which arrive from the server, rather than on views.
        AccountTestServer.waitFor(() -> !shown.getItems().isEmpty());
        // Lays out the whole product page so the comment rows are bound and
        // findViewHolderForAdapterPosition finds position 0.
        layout(product.getWindow().getDecorView());
        // The first comment's content is the text the detail screen must show, which ties the
        // detail to the tapped comment.
        String first = ((com.norlebex.greenway.network.model.ProductCommentResponse) shown.getItems().get(0)).getContent();
        comments.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(product).getNextStartedActivity();
        assertEquals(MerchandiseCommentDetailActivity.class.getName(), opened.getComponent().getClassName());

        MerchandiseCommentDetailActivity detail = Robolectric.buildActivity(MerchandiseCommentDetailActivity.class, opened)
                .setup().visible().get();
        RecyclerView detailRows = detail.findViewById(R.id.recyclerView);
        AccountTestServer.waitFor(() -> textIn(detailRows).contains(first));
        assertTrue(first + " in " + textIn(detailRows), textIn(detailRows).contains(first));
    }
}
