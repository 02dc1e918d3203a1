/*
 * Installs a span-size lookup on a grid layout manager that asks the given adapter for each
 * position's view type.
 */
package app.recycler;

import androidx.recyclerview.widget.GridLayoutManager;


import org.jetbrains.annotations.NotNull;

public final class MoreSpanKt {
    /**
     * Items of view type 2147483646 span the whole row.
     */
    public static final void spanMoreSize(@NotNull GridLayoutManager gridLayoutManager, @NotNull FooterListAdapter<?> adapter) {
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // With spanCount 3, a position of that type gets 3 and every other position gets
                // 1; the span count is read on each call, so later changes to it are followed.
                return adapter.getItemViewType(i) == 2147483646 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }
}
