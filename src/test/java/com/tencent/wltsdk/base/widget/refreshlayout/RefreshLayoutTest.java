package com.tencent.wltsdk.base.widget.refreshlayout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** The pull-to-refresh layout around a page's content. */
@RunWith(RobolectricTestRunner.class)
public class RefreshLayoutTest {

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 500, 800);
    }

    @Test
    public void contentThatChangesIsLaidOutAgainInTheSameBounds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RefreshLayout layout = new RefreshLayout(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        TextView first = new TextView(activity);
        first.setText("first row");
        content.addView(first);
        layout.addView(content);
        // as inflation does once the layout's children are in
        Method finishInflate = View.class.getDeclaredMethod("onFinishInflate");
        finishInflate.setAccessible(true);
        finishInflate.invoke(layout);
        layOut(layout);
        assertEquals(0, content.getTop());
        assertEquals(500, content.getWidth());

        // the content gets a second row; the layout keeps its size
        TextView second = new TextView(activity);
        second.setText("second row");
        content.addView(second);
        layOut(layout);
        assertEquals(first.getBottom(), second.getTop());
        assertEquals(first.getHeight(), second.getHeight());
        assertEquals(500, second.getWidth());
    }
}
