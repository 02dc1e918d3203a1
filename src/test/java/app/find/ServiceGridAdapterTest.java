/*
 * Checks how ServiceGridAdapter cuts one shared list of service icons into pages of a fixed size,
 * and that ServicePagerAdapter holds one GridView per page. The first test builds two GridView
 * pages over seven icons and wraps them in the ViewPager from find_gridview_item. It then checks
 * the second page's count, its items and its cell texts. The second test covers a page past the
 * end and a null list.
 */
package app.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.ServiceResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The find tab's service icons: pages of four icons in a pager, each icon its name, the last cell "More". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceGridAdapterTest {

    /**
     * Names the icons "service 0" up to "service count-1", so a cell's text shows which list index
     * it came from.
     */
    private static List<ServiceResponse.ServiceIconData> icons(int count) {
        List<ServiceResponse.ServiceIconData> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ServiceResponse.ServiceIconData icon = new ServiceResponse.ServiceIconData();
            icon.setName("service " + i);
            list.add(icon);
        }
        return list;
    }

    @Test
    public void pagesShowTheirOwnSliceOfIcons() {
        Context context = RuntimeEnvironment.getApplication();
        List<ServiceResponse.ServiceIconData> icons = icons(7);
        List<View> pages = new ArrayList<>();
        // Each page gets its own GridView and adapter over the same list, told its page index and
        // a page size of 4.
        for (int page = 0; page < 2; page++) {
            GridView grid = (GridView) LayoutInflater.from(context)
                    .inflate(R.layout.find_gridview_layout, new FrameLayout(context), false);
            grid.setAdapter(new ServiceGridAdapter(context, icons, page, 4));
            pages.add(grid);
        }
        View pagerView = LayoutInflater.from(context).inflate(R.layout.find_gridview_item, null, false);
        ViewPager pager = pagerView.findViewById(R.id.viewPager);
        pager.setAdapter(new ServicePagerAdapter(pages));

        assertEquals(2, pager.getAdapter().getCount());
        ServiceGridAdapter second = (ServiceGridAdapter) ((GridView) pages.get(1)).getAdapter();
        // Page 1 starts at index 1 * 4 = 4, so seven icons leave it three cells. Item 0 is the
        // very same object as icons.get(4), and cell 1 shows service 5.
        assertEquals(3, second.getCount());
        assertSame(icons.get(4), second.getItem(0));
        View cell = second.getView(1, null, new FrameLayout(context));
        assertEquals("service 5", ((TextView) cell.findViewById(R.id.serviceName)).getText().toString());
        // the last cell of all opens every service (MainFindFragment) and says so
        View last = second.getView(2, null, new FrameLayout(context));
        assertEquals("More", ((TextView) last.findViewById(R.id.serviceName)).getText().toString());
    }

    @Test
    public void pageBeyondTheIconsOrNoIconsIsEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        // Four icons at four per page fill only page 0. Page 1 would start at index 4, past the
        // end, so it has no cells, and getItem returns null instead of throwing.
        ServiceGridAdapter beyond = new ServiceGridAdapter(context, icons(4), 1, 4);
        assertEquals(0, beyond.getCount());
        assertNull(beyond.getItem(0));
        // A null list counts as empty rather than failing.
        assertEquals(0, new ServiceGridAdapter(context, null, 0, 4).getCount());
    }
}
