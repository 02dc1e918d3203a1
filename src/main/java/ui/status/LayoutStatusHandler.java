/*
 * Base class for handlers that add a status view to a layout at a fixed height. It stores the
 * height and routes attachView to the subclass's addView along with that height.
 */
package ui.status;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.status.group.ViewGroupStatusHandler;

/**
 * 便捷的创建一个使用Layout作为展示时的布局。
 */
public abstract class LayoutStatusHandler<VIEW extends ViewGroup> extends ViewGroupStatusHandler<VIEW> {

    /**
     * The height, in pixels, that subclasses use when building layout parameters for a status view
     * that has none.
     */
    public final int height;

    public LayoutStatusHandler(@NonNull VIEW view, int height) {
        super(view);
        this.height = height;
    }

    // 以构造时给定的高度添加statusView
    @Override
    public final void attachView(@NonNull View statusView, @NonNull VIEW view) {
        // Being final, every subclass attaches through addView with the stored height.
        addView(statusView, view, height);
    }

    public abstract void addView(@NonNull View statusView, @NonNull VIEW view, int height);

}
