package app.status.group;

import androidx.annotation.NonNull;

import android.widget.FrameLayout;

/** ViewGroupStatusHandler for a FrameLayout container: status views fill it. */
public class FrameLayoutViewStatusHandler extends ViewGroupStatusHandler<FrameLayout> {

    public FrameLayoutViewStatusHandler(@NonNull FrameLayout container) {
        super(container);
    }
}
