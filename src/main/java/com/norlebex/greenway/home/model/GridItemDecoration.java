/*
 * Spaces grid cells through RecyclerView item offsets. Edge cells get the outer margin on their
 * outside edges, and shared edges get half the inner padding from each neighbour, so adjacent
 * cells sum to the full padding. Cells are mapped row-major: row is position / collunmCount and
 * column is position % collunmCount. Nothing is set when the adapter is missing or empty, or when
 * the column count is zero or negative.
 */
package com.norlebex.greenway.home.model;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GridItemDecoration extends RecyclerView.ItemDecoration {
   /**
    * The position mapping below assumes the layout uses this many columns.
    */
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
         // When everything fits in one row, that row touches both the top and bottom edges, so it
         // gets the outer margin on both.
         if (itemCount <= this.collunmCount) {
            outRect.bottom = outRect.top = this.verticalMargin;
         } else {
            // This is ceiling division: 7 items in 3 columns give 2 full rows plus a remainder, so
            // rowCount is 3 and position 6 falls in the last row.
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

         // With 3 columns, position 4 is column 1, the middle branch, so it gets
         // horizontalPadding/2 on both sides.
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
