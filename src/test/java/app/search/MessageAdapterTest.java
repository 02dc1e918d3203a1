/*
 * Checks how one message row is bound and shown. bind builds an adapter that holds a single item,
 * creates a holder on a throwaway FrameLayout parent and binds position 0. time reads the bound
 * time text back. The tests compare the time label, the unread marker, the link area and the body
 * text against the item's fields.
 */
package app.search;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.MessageItem;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/** A row of "my messages": the time shown, the unread marker and the link area. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageAdapterTest {

    /**
     * The item must be in getMessages() before binding, because onBindViewHolderImpl reads
     * position 0 from that list. View type 0 is the only type these tests create.
     */
    private static BaseViewHolder bind(MessageItem item) {
        MessageAdapter adapter = new MessageAdapter();
        adapter.getMessages().add(item);
        BaseViewHolder holder = adapter.onCreateViewHolderImpl(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolderImpl(holder, 0);
        return holder;
    }

    private static String time(BaseViewHolder holder) {
        return ((TextView) holder.findViewById(R.id.time)).getText().toString();
    }

    @Test
    public void todaysMessageShowsTheTimeAndAnOlderOneTheDate() {
        // Both expected strings are built with the default time zone and locale when the test
        // runs, so they match whatever the adapter formats on the same machine. The timestamp goes
        // into the item as a decimal string of epoch milliseconds.
        long now = System.currentTimeMillis();
        assertEquals("今天 " + new SimpleDateFormat("HH:mm").format(new Date(now)),
                time(bind(new MessageItem("m1", "Hi", "", String.valueOf(now), 1, null))));

        // Forty days back is 40 × 24 × 3600 × 1000 = 3,456,000,000 ms. That is above
        // Integer.MAX_VALUE (2,147,483,647), so the 40L literal keeps the product in long. A date
        // that old gets the full year-month-day form.
        long old = now - 40L * 24 * 3600 * 1000;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(old)),
                time(bind(new MessageItem("m2", "Hi", "", String.valueOf(old), 1, null))));
    }

    @Test
    public void onlyAnUnreadMessageCarriesTheMarkerAndOnlyALinkShowsTheLinkArea() {
        // In this test the fifth field 0 marks the message unread, and the link is non-empty, so
        // both the marker and the link area are visible.
        BaseViewHolder unread = bind(new MessageItem("m1", "New", "Welcome", null, 0, "greenway://scan"));
        assertEquals(View.VISIBLE, unread.findViewById(R.id.iv_title).getVisibility());
        assertEquals(View.VISIBLE, unread.findViewById(R.id.look_layout).getVisibility());
        assertEquals("Welcome", ((TextView) unread.findViewById(R.id.msg)).getText().toString());

        // A value of 1 and an empty link string hide both views, so an empty link counts as no
        // link.
        BaseViewHolder read = bind(new MessageItem("m2", "Old", "", null, 1, ""));
        assertEquals(View.GONE, read.findViewById(R.id.iv_title).getVisibility());
        assertEquals(View.GONE, read.findViewById(R.id.look_layout).getVisibility());

        // A null state is not treated as unread: the marker stays hidden.
        BaseViewHolder unknown = bind(new MessageItem("m3", "?", "", null, null, null));
        assertEquals(View.GONE, unknown.findViewById(R.id.iv_title).getVisibility());
    }
}
