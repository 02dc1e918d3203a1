package app.recycler;

import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0012\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u001a\u0016\u0010\0\u001a\u00020\u0001*\u00020\u00022\n\u0010\u0003\u001a\u0006\u0012\u0002\b\u00030\u0004\u00a8\u0006\u0005", d2 = {"spanMoreSize",
        "", "Landroidx/recyclerview/widget/GridLayoutManager;", "adapter",
        "Lcom/norlebex/greenway/widget/recyclerviewtool/BaseMoreAdapter;", "app_officialRelease"}, k = 2, mv = {1, 1, 16})
public final class MoreSpanKt {
    /**
     * Items of view type 2147483646 span the whole row.
     */
    public static final void spanMoreSize(@NotNull GridLayoutManager gridLayoutManager, @NotNull FooterListAdapter<?> adapter) {
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return adapter.getItemViewType(i) == 2147483646 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }
}
