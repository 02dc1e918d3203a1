/*
 * Opens CardDetailActivity as the app does: a companion start method asks a host activity to start
 * it, and the test replays that intent into a visible activity. open waits until the title text
 * has arrived from the account server. The tests then read each section's texts, follow clicks to
 * the next started intent, watch the video player across lifecycle steps, scroll a tips list, and
 * recreate the screen while the voice dialog is up. texts joins the texts of visible TextViews in
 * a subtree. find returns the first TextView whose text matches exactly.
 */
package com.norlebex.greenway.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.video.manager.MediaPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.util3.DrawableUtils;
import static org.robolectric.Shadows.shadowOf;

/** A scenic area's card and the green road's card, started as the app starts them, show their lists from the server. */
@RunWith(RobolectricTestRunner.class)
public class CardDetailActivityTest {

    @Test
    public void scenicCardShowsItsName() throws Exception {
        // Gets the shared account server before the card sends its requests.
        AccountTestServer.get();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CardDetailActivity.Companion.startWithScenicId(host, "s1");
        // startWithScenicId only asks the host to start the card. The intent is read back and the
        // activity is built here.
        CardDetailActivity card = open(shadowOf(host).getNextStartedActivity());
        assertEquals("West Lake Greenway", ((TextView) card.findViewById(R.id.card_detail_title_tv)).getText().toString());
        // its spots, tips, routes, videos and best photo spots
        assertTrue(texts(card.findViewById(R.id.card_detail_scenic_csv)).contains("Broken Bridge"));
        assertTrue(texts(card.findViewById(R.id.card_detail_tips_slv)).contains("A day by the lake"));
        assertTrue(texts(card.findViewById(R.id.card_detail_lines_slv)).contains("Cycling circuit"));
        assertTrue(texts(card.findViewById(R.id.card_detail_video_slv)).contains("Lake at dawn"));
        assertTrue(texts(card.findViewById(R.id.card_detail_best_spot_csv)).contains("Broken Bridge"));
        // the spots side by side, each with its picture's room; the section's arrow shows and opens the area's spots
        View spots = card.findViewById(R.id.card_detail_scenic_csv);
        assertTrue(texts(spots).contains("Causeway Willows"));
        // A cover height above 20 px shows the image got real room from layout rather than
        // collapsing to zero.
        assertTrue(spots.findViewById(R.id.item_card_scenic_cover_iv).getHeight() > 20);
        View arrow = spots.findViewById(R.id.common_viewpager_headerarrow_aiv);
        // A positive width shows the header arrow is laid out, not gone.
        assertTrue(arrow.getWidth() > 0);
        arrow.performClick();
        assertEquals("com.norlebex.greenway.ui.ScenicSpotListActivity", shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        // a best photo spot opens its place on the map, with its address
        View spot = find(card.findViewById(R.id.card_detail_best_spot_csv), "Causeway Willows");
        while (!spot.isClickable()) spot = (View) spot.getParent();
        spot.performClick();
        // The map screen receives the spot's address in the subtitle extra.
        assertEquals("1 Beishan Road, Hangzhou", shadowOf(card).getNextStartedActivity().getStringExtra("subtitle"));

        // the green road's card (no scenic area) lists the scenic areas
        CardDetailActivity.Companion.start(host);
        CardDetailActivity green = open(shadowOf(host).getNextStartedActivity());
        assertEquals("City Greenway", ((TextView) green.findViewById(R.id.card_detail_title_tv)).getText().toString());
        assertTrue(texts(green.findViewById(R.id.card_detail_scenic_csv)).contains("West Lake Greenway"));
    }

    @Test
    public void theCardsVideoStaysThroughALeaveAndReturnAndIsReleasedAtTheEnd() throws Exception {
        AccountTestServer.get();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CardDetailActivity.Companion.startWithScenicId(host, "s1");
        ActivityController<CardDetailActivity> controller =
                Robolectric.buildActivity(CardDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible();
        CardDetailActivity card = controller.get();
        // The player view exists only once the card's data has filled the layout, so the test
        // waits for it before reading it.
        AccountTestServer.waitFor(() -> card.findViewById(R.id.layout_card_medial_mpv) != null);
        MediaPlayerView player = card.findViewById(R.id.layout_card_medial_mpv);
        assertFalse(player.isReleased());
        // another screen over the card, then back to it: its video can still play
        controller.pause().stop().restart().start().resume();
        assertFalse(player.isReleased());
        // closing the card frees the player
        controller.pause().stop().destroy();
        assertTrue(player.isReleased());
    }

    @Test
    public void aListScrolledPastHalfACardScalesTheCardsBesideTheNearestOne() throws Exception {
        AccountTestServer.get();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CardDetailActivity.Companion.start(host);
        CardDetailActivity green = open(shadowOf(host).getNextStartedActivity());
        RecyclerView tips = green.findViewById(R.id.card_detail_tips_slv).findViewById(R.id.common_viewpager_headerrv);
        // The scroll is three quarters of a 280 dp card width. For example, if 280 dp is 280 px,
        // then 280 × 3 / 4 = 210 px. Multiplying before dividing keeps the integer result exact
        // whenever the width is a multiple of 4.
        tips.scrollBy(DrawableUtils.dpToPxInt(280) * 3 / 4, 0);
        // the second tip is now the nearest card: the largest, the third one beside it scaled down
        assertTrue(tips.findViewHolderForAdapterPosition(2).itemView.getScaleY()
                < tips.findViewHolderForAdapterPosition(1).itemView.getScaleY());
    }

    @Test
    public void theVoiceChoiceRestoredAfterARotationClosesInsteadOfDroppingTheChoice() throws Exception {
        AccountTestServer.get();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CardDetailActivity.Companion.start(host);
        ActivityController<CardDetailActivity> controller =
                Robolectric.buildActivity(CardDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible();
        TextView title = controller.get().findViewById(R.id.card_detail_title_tv);
        AccountTestServer.waitFor(() -> title.getText().length() > 0);
        // The voice switch opens the choice dialog. waitFor gives it time to appear.
        controller.get().findViewById(R.id.audio_player_control_switch_ll).performClick();
        AccountTestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // turned: the dialog comes back without the card's callback, so it offers no choice it would drop
        controller.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No ChoiceGenderDialog fragment remains after the rebuild.
        assertFalse(controller.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof voice.ChoiceGenderDialog));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static CardDetailActivity open(Intent intent) throws Exception {
        // The title gains text only when the server's card data arrives, so waiting on it means
        // the sections are filled when open returns.
        CardDetailActivity card = Robolectric.buildActivity(CardDetailActivity.class, intent).setup().visible().get();
        TextView title = card.findViewById(R.id.card_detail_title_tv);
        AccountTestServer.waitFor(() -> title.getText().length() > 0);
        return card;
    }

    private static View find(View view, String text) {
        // Searches depth-first, so the first exact match in child order wins. Returns null when
        // nothing matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE contributes nothing, and neither do its children. Each text
        // is followed by a newline.
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
