package homeview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The snap of a list to the item nearest its start, once a scroll has left items half shown. */
@RunWith(RobolectricTestRunner.class)
public class CenterSnapHelperTest {

    @Test
    public void horizontalListSnapsTheNearestItemToItsStart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        CenterSnapHelper snapHelper = new CenterSnapHelper();
        snapHelper.attachToRecyclerView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);

        // items 100 wide: after 130 the second item starts 30 before the list's start
        list.scrollBy(130, 0);
        View snapView = snapHelper.findSnapView(layoutManager);
        assertEquals(1, layoutManager.getPosition(snapView));
        int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, snapView);
        assertEquals(-30, distance[0]);
        assertEquals(0, distance[1]);

        list.scrollBy(distance[0], distance[1]);
        assertEquals(0, layoutManager.findViewByPosition(1).getLeft());
    }
}
