/*
 * Checks what ParkListAdapter shows for two car parks and which park its navigation button hands
 * to the callback given to the constructor. Data goes in through setData and appears after
 * refresh, and the list is measured at 1080 by 1920 so both rows are bound.
 */
package datasource;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.pricing.CarParkDetail;

/** The car parks in the parking map's drawer: what a row shows and where its "go" button leads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParkListAdapterTest {

    @Test
    public void rowsShowTheParksFreeSpacesAndGoStartsNavigationToThatPark() {
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        List<CarParkDetail> navigatedTo = new ArrayList<>();
        ParkListAdapter<CarParkDetail> adapter = new ParkListAdapter<>(navigatedTo::add, list);
        list.setAdapter(adapter);

        // The park arguments are name, distance in metres, free and total ordinary spaces, then
        // free and total charging spaces.
        adapter.setData(Arrays.asList(park("North gate", 1500, 12, 40, 2, 6), park("Lake", 320, 0, 10, 0, 0)));
        adapter.refresh();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("North gate", text(first, R.id.title));
        // 1500 shows as "1.5km" while 320 below stays "320m", so the unit changes somewhere
        // between these distances.
        assertEquals("1.5km", text(first, R.id.distance));
        // The detail line shows 12/40 and 2/6 after their labels, joined by two spaces.
        assertEquals("普通车位12/40  充电车位2/6", text(first, R.id.detail));
        assertEquals("320m", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.distance));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.navigation).performClick();
        assertEquals(1, navigatedTo.size());
        assertEquals("Lake", navigatedTo.get(0).getCarParkName());

        // Null data empties the list and does not throw.
        adapter.setData(null);
        assertEquals(0, adapter.getItemCount());
    }

    private static CarParkDetail park(String name, double distance, int tempResidue, int tempSpaces, int chargeResidue, int chargeSpaces) {
        CarParkDetail park = new CarParkDetail();
        park.setCarParkName(name);
        park.setDistance(distance);
        park.setTempResidue(tempResidue);
        park.setTempSpaces(tempSpaces);
        park.setChargeRsidue(chargeResidue);
        park.setChargeSpaces(chargeSpaces);
        return park;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
