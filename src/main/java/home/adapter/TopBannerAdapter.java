/*
 * Loads each home banner's image URL into the item_home_top_banner row, with looping enabled on
 * the LoopAdapter base from construction.
 */
package home.adapter;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.HomeResponse;
import com.norlebex.greenway.widget.AsyncImageView;

import app.recycler.LoopAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TopBannerAdapter extends LoopAdapter<HomeResponse.Banner> {

    public TopBannerAdapter() {
        // Enabled here so the flag is set before the adapter receives any data.
        setLoop(true);
    }

    @Override
    public void bindItem(@NotNull BaseViewHolder holder, int position, @Nullable HomeResponse.Banner banner) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null banner skips the load, so the image view keeps whatever it last showed.
        if (banner != null) {
            ((AsyncImageView) holder.findViewById(R.id.imageView)).setUrl(banner.getImg());
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_home_top_banner;
    }
}
