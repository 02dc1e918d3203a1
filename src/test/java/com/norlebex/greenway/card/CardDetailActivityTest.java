package com.norlebex.greenway.card;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

/** A scenic area's card, started the way the card lists start it (by scenic id), shows the card from the server. */
@RunWith(RobolectricTestRunner.class)
public class CardDetailActivityTest {

    @Test
    public void scenicCardShowsItsName() throws Exception {
        AccountTestServer.get();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CardDetailActivity.Companion.startWithScenicId(host, "s1");
        Intent started = shadowOf(host).getNextStartedActivity();
        CardDetailActivity card = Robolectric.buildActivity(CardDetailActivity.class, started).setup().visible().get();
        TextView title = card.findViewById(R.id.card_detail_title_tv);
        AccountTestServer.waitFor(() -> title.getText().length() > 0);
        assertEquals("West Lake Greenway", title.getText().toString());
    }
}
