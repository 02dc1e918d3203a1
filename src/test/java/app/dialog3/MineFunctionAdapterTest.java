/*
 * Binds two items into MineFunctionAdapter inside a RecyclerView and checks the second row's title
 * and that its icon is hidden. The list gets a parent and an exact 480 by 1600 layout so that its
 * rows are actually created and bound before they are read.
 */
package app.dialog3;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The mine tab's function list: each row shows its function's name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineFunctionAdapterTest {

    @Test
    public void eachRowShowsItsFunctionName() {
        Context context = RuntimeEnvironment.getApplication();
        Integer[] icons = MineIcons.getFunctionIcons();
        MineFunctionAdapter adapter = new MineFunctionAdapter();
        adapter.setItems(Arrays.asList(
                new MineFunctionData("My orders", icons[0]),
                new MineFunctionData("Addresses", 0)));
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        FrameLayout parent = new FrameLayout(context);
        parent.addView(list);
        // Measure and layout make the LinearLayoutManager create the row views; the tall height is
        // there so both rows are laid out and getChildAt(1) is the second item.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);

        assertEquals(2, adapter.getItemCount());
        TextView second = list.getChildAt(1).findViewById(R.id.mine_item_title_txt);
        assertEquals("Addresses", second.getText().toString());
        View secondLogo = list.getChildAt(1).findViewById(R.id.mine_item_logo_img);
        assertEquals(View.GONE, secondLogo.getVisibility());
    }
}
