package homeview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ix.d_2;

import y3.t_2;

/**
 * 可开关对齐动作的 SnapHelper
 * 默认是 t_2 的动作，如果想禁掉，可以把 snapDisabled 置为 true
 */
public class ToggleSnapHelper extends t_2 {

    /**
     * 为 true 时不执行对齐动作
     */
    public boolean snapDisabled = false;


    @Override
    public int[] a(@d_2 RecyclerView.LayoutManager layoutManager, @j.j0_2 View targetView) {
        // While snapDisabled is set the offset is zero on both axes, so no alignment movement is
        // made.
        if (snapDisabled) {
            return new int[] {
                    0, 0
            };
        } else {
            return super.a(layoutManager, targetView);
        }
    }

}
