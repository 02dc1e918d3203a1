/*
 * Checks how OnMoreAdapter places rows between a header and a load-more footer and how it asks for
 * pages, using a three-word WordAdapter in a 480 by 800 RecyclerView. The subclass supplies the
 * count, the holders and the binding through the Impl methods, and the base adapter adds the
 * header and footer positions around them. The more-listener counts each time the footer asks for
 * a page. As these tests use it, setFootViewAndMore's first argument says more pages exist and its
 * second says the last page failed.
 */
package com.tencent.wltsdk.base.widget.recyclerviewtool;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OnMoreAdapterTest {

    /** A paged list of words, as the app's list adapters are built. */
    private static final class WordAdapter extends OnMoreAdapter {
        final List<String> words = new ArrayList<>(Arrays.asList("a", "b", "c"));

        WordAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public int getItemCountImpl() {
            return words.size();
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolderImpl(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setId(android.R.id.text1);
            // A 40 px row keeps all five positions inside the 800 px viewport, so each one gets a
            // view holder.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            return new BaseViewHolder(view);
        }

        @Override
        public void onBindViewHolderImpl(@NonNull BaseViewHolder holder, int position) {
            TextView text = holder.findViewById(android.R.id.text1);
            text.setText(words.get(position));
        }
    }

    private RecyclerView recyclerView;
    private WordAdapter adapter;
    private int pagesAsked;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new WordAdapter(recyclerView);
        // The header takes position 0 and pushes every word down by one, so "a" sits at adapter
        // position 1.
        adapter.addHeader(new View(activity), 0);
        adapter.addOnMoreListener(() -> {
            pagesAsked++;
            return Unit.INSTANCE;
        });
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the list is measured and laid out here and again after each data change.
        layout();
    }

    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
    }

    private TextView row(int adapterPosition) {
        return (TextView) recyclerView.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    @Test
    public void rowsSitBetweenHeaderAndLoadMoreFooterAndReportClicks() {
        // One header row, three words, the load-more footer.
        assertEquals(5, adapter.getItemCount());
        assertEquals("a", row(1).getText().toString());
        assertEquals("c", row(3).getText().toString());

        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener((holder, position) -> clicked.add(position));
        adapter.notifyDataSetChanged();
        layout();
        row(2).performClick();
        // Clicking row 2 ("b") reports 2, the adapter position counting the header, not the word's
        // index 1.
        assertEquals(Arrays.asList(2), clicked);
    }

    @Test
    public void footerInViewAsksForOnePageAtATimeUntilTheLastOne() {
        // The second check adds nothing while the first request is still open.
        adapter.checkOnMore();
        adapter.checkOnMore();
        // A request runs: the footer asks once.
        assertEquals(1, pagesAsked);

        // This marks the page as loaded with more to come, so the next check may ask again.
        adapter.setFootViewAndMore(true, false);
        adapter.checkOnMore();
        assertEquals(2, pagesAsked);

        // With no more pages, further checks ask nothing and the footer shows STATE_FINISH.
        adapter.setFootViewAndMore(false, false);
        adapter.checkOnMore();
        assertEquals(2, pagesAsked);
        // The $greenway suffix is how Java sees an internal Kotlin member of that module.
        assertEquals(OnMoreFooter.STATE_FINISH, adapter.getOnMoreFooter$greenway().getFooterState());
    }

    @Test
    public void failedPageWaitsForATapOnTheFooter() {
        adapter.checkOnMore();
        // A failed page stops checkOnMore from asking.
        adapter.setFootViewAndMore(true, true);
        adapter.checkOnMore();
        assertEquals(1, pagesAsked);

        // Tapping the footer retries, which raises the count to 2.
        adapter.getOnMoreFooter$greenway().performClick();
        assertEquals(2, pagesAsked);
    }
}
