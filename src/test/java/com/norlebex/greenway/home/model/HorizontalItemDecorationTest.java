/*
 * Checks the item offsets that HorizontalItemDecoration and VerticalItemDecoration compute, on a
 * real horizontal RecyclerView of 50×50 items laid out in 1000×100 pixels. The helper offsets
 * takes a laid-out child by position and asks the decoration for its Rect. The expected values
 * show edge margins at the ends of the list and half of the gap on each side between items.
 */
package com.norlebex.greenway.home.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Offsets that the home lists' decorations give their items. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HorizontalItemDecorationTest {

    /**
     * Builds and lays out a horizontal list of count items, so that the layout manager holds a
     * view for each position the tests ask for; 1000 pixels fit 20 items of 50.
     */
    private static RecyclerView listOf(int count) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = new FrameLayout(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
                return new RecyclerView.ViewHolder(v) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        // Exact specs, so the list gets exactly 1000×100 whatever its contents.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 100);
        return rv;
    }

    /**
     * Computes a fresh Rect for one child; the state is new and empty, so only the child and the
     * list itself feed the result.
     */
    private static Rect offsets(RecyclerView.ItemDecoration decoration, RecyclerView rv, int position) {
        Rect out = new Rect();
        View child = rv.getLayoutManager().findViewByPosition(position);
        decoration.getItemOffsets(out, child, rv, new RecyclerView.State());
        return out;
    }

    @Test
    public void horizontalListHasMarginsAtTheEndsAndHalfGapsBetween() {
        RecyclerView rv = listOf(3);
        // With an end margin of 20 and a gap of 12, the first item gets 20 on the left and 12 / 2
        // = 6 on the right, a middle item gets 6 on both sides, and the last gets 6 and 20.
        HorizontalItemDecoration d = new HorizontalItemDecoration(0, 0, 20, 12);
        assertEquals(new Rect(20, 0, 6, 0), offsets(d, rv, 0));
        assertEquals(new Rect(6, 0, 6, 0), offsets(d, rv, 1));
        assertEquals(new Rect(6, 0, 20, 0), offsets(d, rv, 2));
    }

    @Test
    public void singleItemGetsBothMargins() {
        RecyclerView rv = listOf(1);
        // A single item is both first and last, so both sides get the 20 margin; the first
        // argument, 4, shows up as the top and bottom offset.
        assertEquals(new Rect(20, 4, 20, 4), offsets(new HorizontalItemDecoration(4, 0, 20, 12), rv, 0));
    }

    @Test
    public void verticalDecorationSplitsPaddingBetweenRows() {
        RecyclerView rv = listOf(3);
        // Tested on the same horizontal list, so position alone decides the result: left and right
        // are 8, the outer ends get 16, and the gap of 10 is split into 5 on each side between
        // rows.
        VerticalItemDecoration d = new VerticalItemDecoration(8, 8, 16, 10);
        assertEquals(new Rect(8, 16, 8, 5), offsets(d, rv, 0));
        assertEquals(new Rect(8, 5, 8, 5), offsets(d, rv, 1));
        assertEquals(new Rect(8, 5, 8, 16), offsets(d, rv, 2));
    }
}
