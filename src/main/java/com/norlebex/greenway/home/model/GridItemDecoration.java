package com.norlebex.greenway.home.model;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(
   mv = {1, 1, 16},
   bv = {1, 0, 3},
   k = 1,
   d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0007\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B/\b\0\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0003\u0012\u0006\u0010\u0006\u001a\u00020\u0003\u0012\u0006\u0010\u0007\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\bJ(\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u0013H\u0016R\u000e\u0010\t\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0014",
   d2 = {"Lcom/norlebex/greenway/home/model/GridItemDecoration;", "Landroidx/recyclerview/widget/RecyclerView$ItemDecoration;", "verticalMargin", "", "verticalPadding", "horizontalMargin", "horizontalPadding", "spanCount", "(IIIII)V", "collunmCount", "getItemOffsets", "", "outRect", "Landroid/graphics/Rect;", "view", "Landroid/view/View;", "parent", "Landroidx/recyclerview/widget/RecyclerView;", "state", "Landroidx/recyclerview/widget/RecyclerView$State;", "app_officialRelease"}
)
public final class GridItemDecoration extends RecyclerView.ItemDecoration {
   public int collunmCount;
   public int verticalMargin;
   public int horizontalMargin;
   public int verticalPadding;
   public int horizontalPadding;

   @Override
   public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
      Intrinsics.checkParameterIsNotNull(outRect, "outRect");
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      Intrinsics.checkParameterIsNotNull(state, "state");
      super.getItemOffsets(outRect, view, parent, state);
      RecyclerView.Adapter adapter = parent.getAdapter();
      int itemCount;
      if (adapter != null) {
         itemCount = adapter.getItemCount();
      } else {
         itemCount = 0;
      }

      int position = parent.getChildAdapterPosition(view);
      if (itemCount > 0 && this.collunmCount > 0) {
         if (itemCount <= this.collunmCount) {
            outRect.bottom = outRect.top = this.verticalMargin;
         } else {
            int remainder = itemCount % this.collunmCount;
            int rowCount = itemCount / this.collunmCount;
            if (remainder != 0) {
               ++rowCount;
            }

            int row = position / this.collunmCount;
            if (row == 0) {
               outRect.top = this.verticalMargin;
               outRect.bottom = this.verticalPadding / 2;
            } else if (row == rowCount - 1) {
               outRect.top = this.verticalPadding / 2;
               outRect.bottom = this.verticalMargin;
            } else {
               outRect.top = this.verticalPadding / 2;
               outRect.bottom = this.verticalPadding / 2;
            }
         }

         int column = position % this.collunmCount;
         if (column == 0) {
            outRect.left = this.horizontalMargin;
            outRect.right = this.horizontalPadding / 2;
         } else if (column == this.collunmCount - 1) {
            outRect.left = this.horizontalPadding / 2;
            outRect.right = this.horizontalMargin;
         } else {
            outRect.left = this.horizontalPadding / 2;
            outRect.right = this.horizontalPadding / 2;
         }
      }

   }

   public GridItemDecoration(int verticalMargin, int verticalPadding, int horizontalMargin, int horizontalPadding, int collunmCount) {
      this.verticalMargin = verticalMargin;
      this.verticalPadding = verticalPadding;
      this.horizontalMargin = horizontalMargin;
      this.horizontalPadding = horizontalPadding;
      this.collunmCount = collunmCount;
   }
}
