/*
 * Lets a pull-to-refresh frame ask whether refreshing may start, and reports when it begins.
 */
package homeview;

import android.view.View;

import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;

public interface RefreshHandler {

    boolean checkCanDoRefresh(final CustomPtrFrameLayout frame, final View content, final View header);

    void onRefreshBegin(final CustomPtrFrameLayout frame);
}
