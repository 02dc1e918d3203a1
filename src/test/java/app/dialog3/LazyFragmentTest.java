/*
 * Checks that LazyFragment reports visibility changes to onVisible and onInvisible only once its
 * view has been created. A test page records each call.
 */
package app.dialog3;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A tab page hears when it becomes visible or hidden, but only once its view exists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LazyFragmentTest {

    /**
     * Records each visibility call in order; an empty FrameLayout gives it a view.
     */
    public static class Page extends LazyFragment {
        final List<String> events = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onVisible() {
            events.add("visible");
        }

        @Override
        public void onInvisible() {
            events.add("invisible");
        }
    }

    @Test
    public void visibilityIsDispatchedOnlyAfterTheViewIsCreated() {
        Page page = new Page();
        // Before the page is attached it has no view, so this hint is dropped. It is not replayed
        // later, or an extra invisible would lead the list.
        page.setUserVisibleHint(false);
        assertEquals(0, page.events.size());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow creates the view at once. Since the last hint was false, adding the page
        // dispatches nothing.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.setUserVisibleHint(true);
        page.setUserVisibleHint(false);

        assertEquals(List.of("visible", "invisible"), page.events);
    }
}
