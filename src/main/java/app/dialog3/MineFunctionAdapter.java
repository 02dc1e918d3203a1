/*
 * Binds entries of the profile page function list, showing each MineFunctionData as a
 * MineNewItemButton with its icon and title.
 */
package app.dialog3;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.MineNewItemButton;

import app.recycler.LoopAdapter;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description 我的页面 - 功能列表适配器
 */
// MineFunctionAdapter
public final class MineFunctionAdapter extends LoopAdapter<MineFunctionData> {
    @java.lang.Override()
    public int getItemLayoutId(int position) {
        // Every position uses the same row layout.
        return R.layout.item_mine_function_list;
    }

    @java.lang.Override()
    public void bindItem(@NonNull
    BaseViewHolder holder, int position, @Nullable
    MineFunctionData item) {
        // A null item leaves the row's button unchanged.
        if (item != null) {
            ((MineNewItemButton) holder.findViewById(R.id.itemButton)).setLogoAndTitle(item.getFunctionIcon(), item.getFunctionName());
        }
    }

    public MineFunctionAdapter() {
        super();
    }
}
