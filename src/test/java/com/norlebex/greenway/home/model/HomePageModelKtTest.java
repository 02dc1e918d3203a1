/*
 * Checks how HomePageModelKt turns a home page response into feed rows. initModel makes one row
 * per present section in a fixed order and ends with a WAY_TITLE row that carries the find tabs.
 * createGreenWayModel makes one WAY row per card and updates the title row it is given. The helper
 * types reduces rows to their ItemType so that whole feeds can be compared at once.
 */
package com.norlebex.greenway.home.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norlebex.greenway.network.model.Banner;
import com.norlebex.greenway.network.model.GreenWay;
import com.norlebex.greenway.network.model.HomeResponse2;
import com.norlebex.greenway.network.model.Maps;
import com.norlebex.greenway.network.model.Play;
import com.norlebex.greenway.network.model.Restaurant;
import com.norlebex.greenway.network.model.RouteMap;
import com.norlebex.greenway.network.model.Strategy;
import com.norlebex.greenway.network.model.Topic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The home feed's rows as the home page response makes them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomePageModelKtTest {

    /**
     * Keeps only each row's type, in order, so that a feed can be compared with one list.
     */
    private static List<ItemType> types(List<HomePageModel> models) {
        List<ItemType> result = new ArrayList<>();
        for (HomePageModel m : models) {
            result.add(m.getType());
        }
        return result;
    }

    /**
     * Builds a response with a banner and exactly one item in every section, so that every row
     * type appears once.
     */
    private static HomeResponse2 fullPage() {
        HomeResponse2 page = new HomeResponse2();
        page.setBanner(new Banner(1, "https://example.com/b.png", "Spring", null, "#FFFFFF"));
        page.setPlays(Collections.singletonList(new Play()));
        page.setRestaurants(Collections.singletonList(new Restaurant()));
        Map<String, List<Maps>> maps = Collections.singletonMap("walk", Collections.singletonList(new Maps()));
        page.setRouteMap(new RouteMap(maps));
        page.setStrategies(Collections.singletonList(new Strategy()));
        return page;
    }

    @Test
    public void fullPageGivesEverySectionInFeedOrder() {
        List<HomePageModel> rows = HomePageModelKt.initModel(fullPage());
        // Each section gives one row in this order; the WAY_TITLE row comes last even though the
        // response has no field for it.
        assertEquals(Arrays.asList(ItemType.TOP, ItemType.PLAY, ItemType.FOOD, ItemType.ROUTE, ItemType.GUIDE,
                ItemType.WAY_TITLE), types(rows));
        assertEquals("https://example.com/b.png", rows.get(0).getBanner().getContent());
        // The title row's first find tab is a FindTab.
        assertTrue(rows.get(5).getFindTabs().get(0) instanceof FindTab);
    }

    @Test
    public void emptySectionsAndPageWithoutBannerAreLeftOut() {
        HomeResponse2 page = fullPage();
        // An empty play list, an empty route map and a null strategy list are each left out of the
        // feed.
        page.setPlays(Collections.emptyList());
        page.setRouteMap(new RouteMap(Collections.emptyMap()));
        page.setStrategies(null);
        assertEquals(Arrays.asList(ItemType.TOP, ItemType.FOOD, ItemType.WAY_TITLE),
                types(HomePageModelKt.initModel(page)));

        page.setBanner(null);
        // With no banner the TOP row goes too, and FOOD plus the title row remain.
        assertEquals(Arrays.asList(ItemType.FOOD, ItemType.WAY_TITLE), types(HomePageModelKt.initModel(page)));
    }

    @Test
    public void feedCardsFollowTheTopicsWithTheRecommendedTabFirst() {
        // forceRefresh starts false so the later check shows that createGreenWayModel sets it.
        HomePageModel title = new HomePageModel(ItemType.WAY_TITLE);
        title.setForceRefresh(false);
        GreenWay card = new GreenWay();
        card.setTitle("Lake walk");
        List<Topic> topics = Collections.singletonList(new Topic("t1", "Cycling", false));

        // One card in gives exactly one WAY row, holding that same card object.
        List<HomePageModel> cards = HomePageModelKt.createGreenWayModel(title, topics, Collections.singletonList(card));

        assertEquals(1, cards.size());
        assertEquals(ItemType.WAY, cards.get(0).getType());
        assertSame(card, cards.get(0).getGreenWay());
        assertTrue(title.isForceRefresh());
        // Two tabs for one topic: a FindTab first, then a tab for the topic, which takes the
        // topic's id "t1".
        assertEquals(2, title.getFindTabs().size());
        assertTrue(title.getFindTabs().get(0) instanceof FindTab);
        assertEquals("t1", title.getFindTabs().get(1).getTabId());
    }
}
