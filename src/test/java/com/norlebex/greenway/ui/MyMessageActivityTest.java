package com.norlebex.greenway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.SocialTestSupport;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * My messages as a new user sees them: the server's welcome message, unread (the tabs' message dot
 * shows), which a tap marks read (the list reloads with it read, the dot goes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class MyMessageActivityTest {

    @After
    public void tearDown() {
        SocialTestSupport.logout();
    }

    @Test
    public void theWelcomeMessageIsListedUnreadAndATapMarksItRead() throws Exception {
        SocialTestSupport.login("13800000042");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View dot = main.get().findViewById(R.id.messageRemind);
        AccountTestServer.waitFor(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dot.getVisibility());
        MyMessageActivity activity = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        AccountTestServer.waitFor(() -> activity.adapter.getMessages().size() == 1);
        assertEquals(1, activity.adapter.getMessages().size());
        assertEquals("Welcome to GreenWay", activity.adapter.getMessages().get(0).getTitle());
        assertEquals(Integer.valueOf(0), activity.adapter.getMessages().get(0).isRead());

        RecyclerView list = activity.findViewById(R.id.my_message_recycler);
        assertEquals("My messages", ((com.norlebex.greenway.widget.TitleBar) activity.findViewById(R.id.titleBar)).getCenterTxt().getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // the row shows the message's text and when it came
        assertEquals("Share your walks as travel notes and collect the places you like.",
                ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.msg)).getText().toString());
        assertTrue(((android.widget.TextView) list.getChildAt(0).findViewById(R.id.time)).getText().toString().startsWith("今天 "));
        list.getChildAt(0).performClick();
        // it opens the travel notes it speaks of
        assertEquals("com.norlebex.greenway.travels.TravelsActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AccountTestServer.waitFor(() -> Integer.valueOf(1).equals(activity.adapter.getMessages().get(0).isRead()));
        assertEquals(Integer.valueOf(1), activity.adapter.getMessages().get(0).isRead());
        main.pause().resume();
        AccountTestServer.waitFor(() -> dot.getVisibility() == View.GONE);
        assertEquals(View.GONE, dot.getVisibility());
        // the main screen goes to the background: later tests' events find no screen of this one taking their answers
        main.pause().stop();
    }
}
