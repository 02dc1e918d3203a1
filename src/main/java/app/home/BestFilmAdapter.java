package app.home;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.BestFilmAddr;

import app.util2.i0_2;

import app.recycler.FooterListAdapter;

public final class BestFilmAdapter extends FooterListAdapter<BestFilmAddr> {

    public BestFilmAdapter(@ix.d_2 RecyclerView recyclerView) {
        super(recyclerView, null, 2, null);
        i0_2.f(recyclerView, "recyclerView");
    }

    /**
     * Nothing is bound here. Every row shows the item_scenic_best_film_view layout as inflated,
     * whatever the BestFilmAddr holds.
     */
    @Override
    public void bindItem(@ix.d_2 BaseViewHolder holder, int position, @ix.e_2 BestFilmAddr bestFilmAddr) {
        i0_2.f(holder, "holder");
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_scenic_best_film_view;
    }
}
