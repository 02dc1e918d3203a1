/*
 * Handles the result of an add-to-collection request. On success it marks the item collected and
 * switches the button to the collected icon. On failure it shows a toast. Count and login events
 * go to CollectUiHelper, whose handlers are empty. ShareManager builds it with the item and button
 * the user tapped and passes it to CollectApi.addCollect.
 */
package share;

import android.widget.ImageButton;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.CollectCount;

import app.dialog2.InnerCollectInfo;
import app.dialog2.ToastHelper;

public class AddCollectCallback implements CollectApi.CollectCallback {

    public final ShareManager shareManager;
    public final InnerCollectInfo item;
    public final ImageButton collectButton;

    public AddCollectCallback(ShareManager shareManager, InnerCollectInfo item,
                              ImageButton collectButton) {
        this.shareManager = shareManager;
        this.item = item;
        this.collectButton = collectButton;
    }

    @Override
    public void onSuccess() {
        item.setCollected(true);
        collectButton.setImageResource(
            item.isCollected() ? R.drawable.ic_collected : R.drawable.ic_no_collect);
    }

    @Override
    public void failure() {
        ToastHelper.INSTANCE.show(R.string.toast_collect_failure);
    }

    @Override
    public void onCountLoaded(CollectCount count) {
        CollectUiHelper.handleCountLoaded(this, count);
    }

    @Override
    public void onLoginRequired() {
        CollectUiHelper.handleLoginRequired(this);
    }
}
