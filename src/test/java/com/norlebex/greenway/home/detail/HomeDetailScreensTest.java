package com.norlebex.greenway.home.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util3.UrlSchemeDispatcher;

/**
 * The home part's detail screens on the server stand-in, opened the way the app opens them: the
 * route, travel-guide and spot links through the URL scheme (the spot's share opens the channels),
 * the notice from its id.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDetailScreensTest {

    /**
     * Only serves as the context that dispatches links; its shadow records the intents started
     * from it.
     */
    private Activity host;

    @Before
    public void server() throws Exception {
        // Runs before the host is built, so it comes ahead of any screen's requests; its return
        // value is not kept.
        AccountTestServer.get();
        // setup() takes the activity through create, start and resume, so it can start other
        // activities.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Follows the link from the host and starts the screen it asked for. */
    private Activity open(String url, Class<? extends Activity> expected) {
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(host, url);
        // Takes the oldest started intent not yet read from the host's shadow, so each call gets
        // the intent its own dispatch produced; if nothing was started this is null and the next
        // line throws.
        Intent started = shadowOf(host).getNextStartedActivity();
        // Compares class names, since the started intent holds only a component name, not a class
        // object.
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // visible() attaches the window so views are laid out; the later height and width checks
        // depend on it.
        return Robolectric.buildActivity(expected, started).setup().visible().get();
    }

    private static String text(Activity screen, int id) {
        // The id must name a TextView on that screen, or the cast throws ClassCastException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text just before a view in its parent (its label). */
    private static String label(View value) {
        android.view.ViewGroup parent = (android.view.ViewGroup) value.getParent();
        // Needs the label as the preceding sibling in the same parent; for a first child the index
        // is -1, getChildAt returns null and reading its text throws.
        return ((TextView) parent.getChildAt(parent.indexOfChild(value) - 1)).getText().toString();
    }

    @Test
    public void routeLinkOpensTheRouteWithItsName() throws Exception {
        Activity route = open("greenway://route_detail?id=r1", RouteDetailActivity.class);
        // A non-empty title shows the response has been bound; before that the title is empty and
        // the assertions below would fail.
        AccountTestServer.waitFor(() -> text(route, R.id.title).length() > 0);
        assertEquals("Lake loop", text(route, R.id.title));
        assertEquals("10.5 km", text(route, R.id.mileage));
        assertEquals("Round the whole lake on the shore path.", text(route, R.id.content));
        // A dismissed loading view means the load ended without falling into the error or empty
        // state.
        assertEquals(LoadingView.STATE_DISMISSED, ((LoadingView) route.findViewById(R.id.loadingView)).getState());
    }

    @Test
    public void greenRoadCardLinkShowsItsFigures() throws Exception {
        Activity card = open("greenway://card_detail", BusinessCardActivity.class);
        AccountTestServer.waitFor(() -> text(card, R.id.titleName).length() > 0);
        assertEquals("City Greenway", text(card, R.id.titleName));
        assertEquals("19.3", text(card, R.id.length));
        assertEquals("3", text(card, R.id.area));
        // each figure under its label
        assertEquals("Ecological land", label(card.findViewById(R.id.number)));
        assertEquals("Length (km)", label(card.findViewById(R.id.length)));
        assertEquals("Towns", label(card.findViewById(R.id.town)));
        assertEquals("Parks", label(card.findViewById(R.id.area)));
        // its plan and its functions' icons get room
        assertTrue(card.findViewById(R.id.planImageView).getHeight() > 20);
        // findViewById on the list returns the first matching descendant, so only the first row's
        // icon is measured.
        assertTrue(card.findViewById(R.id.topRecyclerView).findViewById(R.id.imageView).getHeight() > 20);
        // its audio guide and guide map are labelled; the guide map lists the green road's scenic areas
        assertEquals("Audio guide", text(card, R.id.explain));
        assertEquals("Guide map", text(card, R.id.topGuideView));
        // the audio guide plays the green road's commentary in the panel below, which its close button (with room) shuts
        card.findViewById(R.id.explain).performClick();
        View audio = card.findViewById(R.id.audioView);
        assertEquals("City Greenway", ((TextView) audio.findViewById(R.id.title)).getText().toString());
        assertEquals("com.norlebex.greenway.system.service.MusicService",
                shadowOf(card.getApplication()).getNextStartedService().getComponent().getClassName());
        // Runs pending main-looper work, including layout, so the close button has a measured
        // width before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(audio.findViewById(R.id.close).getWidth() > 0);
        audio.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, audio.getVisibility());
        card.findViewById(R.id.topGuideView).performClick();
        // The guide map starts its screen from the card rather than through a link, so the intent
        // is read from the card's shadow.
        Activity guide = Robolectric.buildActivity(com.norlebex.greenway.guide.GuideActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().visible().get();
        // Seeing "River Wetland" anywhere under the decor view marks the scenic area list as
        // loaded.
        AccountTestServer.waitFor(() -> texts(guide.getWindow().getDecorView()).contains("River Wetland"));
        assertTrue(texts(guide.getWindow().getDecorView()).contains("West Lake Greenway"));
        // a scenic area's row opens its page
        RecyclerView areas = guide.findViewById(R.id.guide_page_list);
        // Only the first laid-out row is clicked; the test expects it to be the area with id s1.
        areas.getChildAt(0).performClick();
        assertEquals("s1", shadowOf(guide).getNextStartedActivity().getStringExtra("SCENIC_DETAIL_ID"));
        assertEquals(LoadingView.STATE_DISMISSED, ((LoadingView) card.findViewById(R.id.loadingView)).getState());
    }

    @Test
    public void spotLinkOpensTheSpotWithItsAreaIntroCommentaryAndComments() throws Exception {
        Activity spot = open("greenway://scenery_detail?id=p1", ScenicSpotDetailActivity.class);
        View info = spot.findViewById(R.id.detail_info_view);
        View comments = spot.findViewById(R.id.commentView);
        // Waits on a seeded comment, since comments arrive by their own request after the detail
        // info.
        AccountTestServer.waitFor(() -> texts(comments).contains("Lovely at sunrise."));
        assertEquals("Broken Bridge", ((TextView) info.findViewById(R.id.title)).getText().toString());
        assertEquals("West Lake Greenway", ((TextView) info.findViewById(R.id.distance)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.explain).getVisibility());
        assertTrue(texts(spot.findViewById(R.id.contentView)).contains("Start of the causeway."));
        // both seeded comments (the reply to one is not a comment of the spot), in a block that has room on the page
        assertTrue(texts(comments).contains("Busy on weekends."));
        // "(2)" is the comment count; with the reply also counted it would read differently, and
        // the next line checks the reply text is absent.
        assertTrue(texts(comments).contains("(2)"));
        assertTrue(!texts(comments).contains("Agreed, go before seven."));
        assertTrue(comments.getHeight() > 0);
        // share offers the channels
        TitleBar bar = spot.findViewById(R.id.titleView).findViewById(R.id.titleBar);
        bar.getRightIv().performClick();
        // Idling lets the fragment transaction commit, so the share dialog is listed among the
        // fragments.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((androidx.fragment.app.FragmentActivity) spot).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof app.dialog2.ShareDialog));
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Depth first, in child order: each TextView adds its text plus a newline, so callers can
        // search one string for any shown text.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void guideLinkOpensTheGuideWithItsTitle() throws Exception {
        Activity guide = open("greenway://raiders_detail?id=g1", GuideDetailActivity.class);
        AccountTestServer.waitFor(() -> text(guide, R.id.title).length() > 0);
        assertEquals("A day by the lake", text(guide, R.id.title));
        assertEquals("Start early at the bridge.", text(guide, R.id.content));
        // each reading counts as a view
        int views = Integer.parseInt(text(guide, R.id.views).replace(" views", ""));
        assertTrue(views > 0);
        // Opening the same link a second time must raise the count by exactly one, shown as views
        // + 1.
        Activity again = open("greenway://raiders_detail?id=g1", GuideDetailActivity.class);
        AccountTestServer.waitFor(() -> text(again, R.id.title).length() > 0);
        assertEquals((views + 1) + " views", text(again, R.id.views));
    }

    @Test
    public void spotLinkShowsTheSpotAndItsShareOpensTheChannels() throws Exception {
        Activity spot = open("greenway://scenery_detail?id=p1", ScenicSpotDetailActivity.class);
        AccountTestServer.waitFor(() -> text(spot, R.id.distance).length() > 0);
        assertEquals("West Lake Greenway", text(spot, R.id.distance));
        ((com.norlebex.greenway.home.detail.widget.DetailTitleView) spot.findViewById(R.id.titleView)).getRightIv().performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(((androidx.fragment.app.FragmentActivity) spot).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof app.dialog2.ShareDialog));
    }

    @Test
    public void noticeShowsItsTitleAndText() throws Exception {
        // Notices are not opened by link here; the id goes in under NoticeDetailActivity's extra
        // key.
        Intent intent = new Intent().putExtra(NoticeDetailActivity.EXTRA_NOTICE_ID, "nt1");
        Activity notice = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().visible().get();
        AccountTestServer.waitFor(() -> text(notice, R.id.title).length() > 0);
        assertEquals("Causeway closed for repairs", text(notice, R.id.title));
        assertEquals("The north causeway is closed on Monday morning for repairs.", text(notice, R.id.content));
        assertEquals("2026-12-10 09:00", text(notice, R.id.time));
    }

    @Test
    public void unknownOrMissingIdShowsErrorOrEmpty() throws Exception {
        Intent unknown = new Intent().putExtra(NoticeDetailActivity.EXTRA_NOTICE_ID, "no-such-notice");
        Activity failed = Robolectric.buildActivity(NoticeDetailActivity.class, unknown).setup().visible().get();
        LoadingView failedLoading = failed.findViewById(R.id.loadingView);
        // Waits only until loading stops, whatever the outcome, so the next line can tell error
        // apart from success.
        AccountTestServer.waitFor(() -> failedLoading.getState() != LoadingView.STATE_LOADING);
        assertEquals(LoadingView.STATE_ERROR, failedLoading.getState());

        // With no id in the intent the screen shows the empty state at once, with no wait, and the
        // title stays blank.
        Activity noId = Robolectric.buildActivity(RouteDetailActivity.class, new Intent()).setup().visible().get();
        assertEquals(LoadingView.STATE_EMPTY, ((LoadingView) noId.findViewById(R.id.loadingView)).getState());
        assertEquals("", text(noId, R.id.title));
    }
}
