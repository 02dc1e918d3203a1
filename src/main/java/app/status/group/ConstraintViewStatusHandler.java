package app.status.group;

import androidx.annotation.NonNull;

import androidx.constraintlayout.widget.ConstraintLayout;

/** ViewGroupStatusHandler for a ConstraintLayout container: status views fill it. */
public class ConstraintViewStatusHandler extends ViewGroupStatusHandler<ConstraintLayout> {

    public ConstraintViewStatusHandler(@NonNull ConstraintLayout container) {
        super(container);
    }
}
