/*
 * Builds the parking arrival-time picker on a Robolectric activity and drives its buttons. Confirm
 * hands the chosen time to the callback as hour:minute and closes; cancel only closes. Minutes
 * snap down to the half hour and are not zero-padded.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.norlebex.greenway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The parking reservation's arrival-time picker: an hour and a half hour, handed over as "H:M". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimePickerBuilderTest {

    private static Calendar at(int hour, int minute) {
        // Only hour and minute are set; the date and seconds stay those of now, and the
        // handed-over text holds only hour and minute.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c;
    }

    private static TimePickerView picker(Activity activity, List<String> picked, Calendar date) {
        // picked::add collects each handed-over string, so the list shows how many picks happened
        // and in what order.
        return new TimePickerBuilder(activity, picked::add)
                .setLabels("", "", "", "点", "分", "")
                .setItemsVisibleCount(5)
                .setCyclic(true)
                .setDate(date)
                .build();
    }

    @Test
    public void confirmHandsOverTheHourAndTheHalfHourTheTimeFallsIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();

        TimePickerView late = picker(activity, picked, at(14, 47));
        late.show();
        assertTrue(late.isShowing());
        late.findView(R.id.btnSubmit).performClick();
        assertFalse(late.isShowing());

        TimePickerView early = picker(activity, picked, at(9, 5));
        early.show();
        early.findView(R.id.btnSubmit).performClick();

        // 14:47 falls in the half hour from 14:30, and 9:05 in the one from 9:00, which arrives as
        // 9:0.
        assertEquals(List.of("14:30", "9:0"), picked);
    }

    @Test
    public void cancelClosesWithoutAPick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        TimePickerView view = picker(activity, picked, at(10, 0));
        view.show();
        view.findView(R.id.btnCancel).performClick();
        assertFalse(view.isShowing());
        // Cancel reaches no callback, so nothing was added.
        assertTrue(picked.isEmpty());
    }

    @Test
    public void minuteWheelFindsThePositionOfEachHalfHourItShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        app.data.DataSource minutes = picker(activity, new ArrayList<>(), at(10, 0)).minuteWheel.getAdapter();

        // indexOf maps a shown item back to its wheel position, checked here for the first two.
        assertEquals(0, minutes.indexOf(minutes.getItem(0)));
        assertEquals(1, minutes.indexOf(minutes.getItem(1)));
    }
}
