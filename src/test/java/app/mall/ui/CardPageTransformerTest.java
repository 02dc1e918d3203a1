/*
 * Checks PrivilegeViewPager's defaults and CardPageTransformer's scale and shift at several page
 * positions. The traced numbers show the scale falling with the distance from the centre, 1 at 0
 * and 0.95 at 0.05, but held at 0.93 for 0.5 and for 3. The shift is offsetPx times the position,
 * with the opposite sign.
 */
package app.mall.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.norlebex.greenway.member.widget.PrivilegeViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The privilege card pager: the card in the middle is full size, its neighbours shrink toward it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardPageTransformerTest {

    @Test
    public void neighboursShrinkButNeverBelowTheMinimumAndPullTowardTheCentre() {
        PrivilegeViewPager pager = new PrivilegeViewPager(RuntimeEnvironment.getApplication());
        assertEquals(View.OVER_SCROLL_NEVER, pager.getOverScrollMode());
        assertEquals(5, pager.getOffscreenPageLimit());

        CardPageTransformer transformer = new CardPageTransformer();
        View card = new View(RuntimeEnvironment.getApplication());
        transformer.transformPage(card, 0f);
        assertEquals(1f, card.getScaleX(), 1e-4);
        assertEquals(0f, card.getTranslationX(), 1e-4);

        transformer.transformPage(card, 0.05f);
        assertEquals(0.95f, card.getScaleY(), 1e-4);
        assertEquals(-transformer.offsetPx * 0.05f, card.getTranslationX(), 1e-3);

        // Left of centre the shift is positive: -0.5 gives +offsetPx * 0.5, pulling the card right
        // toward the middle. A scale of 1 - 0.5 would be 0.5, so it is held at the 0.93 floor.
        transformer.transformPage(card, -0.5f);
        assertEquals(0.93f, card.getScaleX(), 1e-4);
        assertEquals(transformer.offsetPx * 0.5f, card.getTranslationX(), 1e-3);

        transformer.transformPage(card, 3f);
        assertEquals(0.93f, card.getScaleX(), 1e-4);
    }
}
