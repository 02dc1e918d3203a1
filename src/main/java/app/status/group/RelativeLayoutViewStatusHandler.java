package app.status.group;

import androidx.annotation.NonNull;

import android.widget.RelativeLayout;

/** ViewGroupStatusHandler for a RelativeLayout container: status views fill it. */
public class RelativeLayoutViewStatusHandler extends ViewGroupStatusHandler<RelativeLayout> {

    public RelativeLayoutViewStatusHandler(@NonNull RelativeLayout container) {
        super(container);
    }
}
