/*
 * Grid adapter for map function entries that shows each entry's name and its getFuncImage picture,
 * scaled to fit.
 */
package map.guide.adapter;

import android.widget.TextView;

import app.recycler.BaseRecyclerAdapter;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

//地图功能适配器
public final class MapFuncAdapter extends BaseRecyclerAdapter<FuncItem> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_map_func_view;
    }

    @Override
    public void bindData(@NotNull BaseViewHolder holder, int position, @Nullable FuncItem item) {
        // A null item leaves the recycled cell untouched, so it keeps whatever it showed before.
        if (item != null) {
            ((TextView) holder.findViewById(R.id.funcName)).setText(item.getFuncName());
            AsyncImageView imageView = holder.findViewById(R.id.imageView);
            // The scale type is set on every bind; only getFuncImage is loaded, and the 3X and X
            // variants are not read here.
            imageView.setScaleType(new FitCenter());
            imageView.setUrl(item.getFuncImage());
        }
    }
}
