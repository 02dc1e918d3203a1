/*
 * Supplies rows for a footer-capable list of BestFilmAddr items, with every position inflated from
 * the scenic best-film layout. The bind step checks only the holder and writes no item data into
 * the row, so each row shows the layout exactly as inflated.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.BestFilmAddr;

import kotlin.jvm.internal.Intrinsics;

import app.recycler.FooterListAdapter;

public final class BestFilmAdapter extends FooterListAdapter<BestFilmAddr> {

    /**
     * The RecyclerView is passed to the base constructor together with three fixed arguments,
     * null, 2 and null.
     */
    public BestFilmAdapter(@org.jetbrains.annotations.NotNull RecyclerView recyclerView) {
        super(recyclerView, null, 2, null);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override
    public void bindItem(@org.jetbrains.annotations.NotNull BaseViewHolder holder, int position, @org.jetbrains.annotations.Nullable BestFilmAddr bestFilmAddr) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_scenic_best_film_view;
    }
}
