package com.norlebex.greenway.home.model;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B'\b\0\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0003\u0012\u0006\u0010\u0006\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0007J(\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u0011H\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0012"}, d2 = {"Lcom/norlebex/greenway/home/model/VerticalItemDecoration;", "Landroidx/recyclerview/widget/RecyclerView$ItemDecoration;", "leftMargin", "", "rightMargin", "verticalMargin", "verticalPadding", "(IIII)V", "getItemOffsets", "", "outRect", "Landroid/graphics/Rect;", "view", "Landroid/view/View;", "parent", "Landroidx/recyclerview/widget/RecyclerView;", "state", "Landroidx/recyclerview/widget/RecyclerView$State;", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class VerticalItemDecoration extends RecyclerView.ItemDecoration {
    public int leftMargin;
    public int rightMargin;
    public int verticalMargin;
    public int verticalPadding;

    public VerticalItemDecoration(int leftMargin, int rightMargin, int verticalMargin, int verticalPadding) {
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.verticalMargin = verticalMargin;
        this.verticalPadding = verticalPadding;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter != null ? adapter.getItemCount() : 0;
        if (count > 0) {
            outRect.left = this.leftMargin;
            outRect.right = this.rightMargin;
            // Adapter position of the child view
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                if (count - 1 == 0) {
                    outRect.bottom = this.verticalMargin;
                    outRect.top = this.verticalMargin;
                    return;
                }
                outRect.top = this.verticalMargin;
                outRect.bottom = this.verticalPadding / 2;
            } else if (position == count - 1) {
                outRect.top = this.verticalPadding / 2;
                outRect.bottom = this.verticalMargin;
            } else {
                outRect.top = this.verticalPadding / 2;
                outRect.bottom = this.verticalPadding / 2;
            }
        }
    }
}
