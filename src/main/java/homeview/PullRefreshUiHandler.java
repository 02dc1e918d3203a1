/*
 * Callbacks a pull-to-refresh frame sends to its UI parts when a refresh is prepared, begins,
 * completes or resets, and on each position change along with the indicator.
 */
package homeview;

import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;

public interface PullRefreshUiHandler {
    
    public void onUIRefreshPrepare(CustomPtrFrameLayout frame);

    public void onUIRefreshBegin(CustomPtrFrameLayout frame);

    public void onUIRefreshComplete(CustomPtrFrameLayout frame);

    public void onUIPositionChange(CustomPtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);

    public void onUIReset(CustomPtrFrameLayout frame);
}
