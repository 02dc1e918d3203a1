package app.status.group;

import androidx.annotation.NonNull;

import android.widget.LinearLayout;

/** ViewGroupStatusHandler for a LinearLayout container: status views fill it. */
public class LinearLayoutViewStatusHandler extends ViewGroupStatusHandler<LinearLayout> {

    public LinearLayoutViewStatusHandler(@NonNull LinearLayout container) {
        super(container);
    }

    /** Hidden children leave the flow, so the status view sits where the content was. */
    @Override
    public boolean hideView(@NonNull LinearLayout view) {
        hideLinearContent(view);
        return true;
    }
}
