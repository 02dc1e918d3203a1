/*
 * A LinearSnapHelper whose snap distance becomes zero on both axes while snapDisabled is set, so
 * the list stays where it stopped.
 */
package homeview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * 可开关对齐动作的 SnapHelper
 * 默认是 LinearSnapHelper 的动作，如果想禁掉，可以把 snapDisabled 置为 true
 */
public class ToggleSnapHelper extends LinearSnapHelper {

    /**
     * 为 true 时不执行对齐动作
     */
    public boolean snapDisabled = false;


    @Override
    public int[] calculateDistanceToFinalSnap(@NotNull RecyclerView.LayoutManager layoutManager, @NotNull View targetView) {
        // The flag is read on each call, so toggling it affects the next snap computation.
        if (snapDisabled) {
            return new int[] {
                    0, 0
            };
        } else {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
    }

}
