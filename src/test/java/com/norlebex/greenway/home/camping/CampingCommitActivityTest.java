/*
 * Checks, under Robolectric with a plain Application, the screen that lists a camping site's crowd
 * reports. Each test puts a site into the shared CampingComiit singleton and then builds
 * CampingCommitActivity, which reads that site while it is being set up. One test gives three
 * reports and expects the title, a hidden empty note, and one row per report with its degree
 * turned into a label, including a null degree. The other gives no reports and expects the empty
 * note with an empty list. The singleton is cleared after each test so no site reaches the next
 * one.
 */
package com.norlebex.greenway.home.camping;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.CampingMarkersDatilsData;
import com.norlebex.greenway.network.CommitData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The crowd reports of a camping site, as the camping map's status badge opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CampingCommitActivityTest {

    @After
    public void forgetSite() {
        // The singleton outlives each activity, so clearing it keeps one test's site from being
        // read by the test that follows.
        CampingComiit.INSTANCE.setMarkerData(null);
    }

    @Test
    public void listsTheSitesReportsWithTheirCrowdLevel() {
        CampingMarkersDatilsData site = new CampingMarkersDatilsData();
        site.setTitle("Riverside camp");
        // The third report has a null degree, which the row at position 2 must still turn into a
        // label instead of failing on it.
        site.setCommits(Arrays.asList(new CommitData("2026-05-01 10:00", "CROWDED"), new CommitData("2026-05-01 09:00", "SPARSE"),
                new CommitData("2026-05-01 08:00", null)));
        // Must happen before the activity is built, because setup() runs its creation and that is
        // when the site is read.
        CampingComiit.INSTANCE.setMarkerData(site);

        CampingCommitActivity activity = Robolectric.buildActivity(CampingCommitActivity.class).setup().get();

        assertEquals("Riverside camp", ((TextView) activity.findViewById(R.id.camping_commit_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.camping_commit_empty).getVisibility());
        RecyclerView list = activity.findViewById(R.id.camping_commit_rv);
        // A RecyclerView creates no view holders until it is measured and laid out; without these
        // two calls, findViewHolderForAdapterPosition in status() returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("客流爆满", status(list, 0));
        assertEquals("客流稀少", status(list, 1));
        // Rows keep the order of the list given: CROWDED first, then SPARSE, then the report whose
        // degree is null.
        assertEquals("客流未知", status(list, 2));
    }

    @Test
    public void aSiteWithoutReportsShowsTheEmptyNote() {
        // A new site with no commits set, so the screen must show its empty note and an adapter
        // with zero items.
        CampingMarkersDatilsData site = new CampingMarkersDatilsData();
        CampingComiit.INSTANCE.setMarkerData(site);

        CampingCommitActivity activity = Robolectric.buildActivity(CampingCommitActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.camping_commit_empty).getVisibility());
        assertEquals("暂无客流上报", ((TextView) activity.findViewById(R.id.camping_commit_empty)).getText().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.camping_commit_rv)).getAdapter().getItemCount());
    }

    /**
     * Reads the status label of the row at a position; the list must already be laid out, or the
     * holder here is null.
     */
    private static String status(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_status)).getText().toString();
    }
}
