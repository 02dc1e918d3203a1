/*
 * Spaces two-column staggered-grid items by changing each item view's own padding instead of the
 * offset rect. Even span indexes take the outer margin on the left and odd ones on the right, each
 * keeping half the gap on the inner side. Full-span items are left untouched, and onDrawOver only
 * calls through to the base class.
 */
package com.norlebex.greenway.home.model;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class HomeItemDecoration extends RecyclerView.ItemDecoration {
   public int horizontalMargin;
   public int verticalMargin;
   public int padding;

   @Override
   public void getItemOffsets(@NotNull Rect rect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
      Intrinsics.checkParameterIsNotNull(rect, "rect");
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      Intrinsics.checkParameterIsNotNull(state, "state");
      super.getItemOffsets(rect, view, parent, state);
      // Only StaggeredGridLayoutManager params carry span index and full-span data, so items under
      // any other layout are skipped.
      ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
      if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams && !((StaggeredGridLayoutManager.LayoutParams) layoutParams).isFullSpan()) {
         // 偶数列靠左、奇数列靠右，中间各留一半间距
         if (((StaggeredGridLayoutManager.LayoutParams) layoutParams).getSpanIndex() % 2 == 0) {
            // With padding 20, the left item gets right padding 10 and the right item gets left
            // padding 10, for a 20-pixel gap. setPadding replaces whatever padding the item view
            // already had.
            view.setPadding(this.horizontalMargin, this.verticalMargin, this.padding / 2, this.verticalMargin);
         } else {
            view.setPadding(this.padding / 2, this.verticalMargin, this.horizontalMargin, this.verticalMargin);
         }

      }
   }

   @Override
   public void onDrawOver(@NotNull Canvas c, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
      Intrinsics.checkParameterIsNotNull(c, "c");
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      Intrinsics.checkParameterIsNotNull(state, "state");
      super.onDrawOver(c, parent, state);
   }

   public HomeItemDecoration(int horizontalMargin, int verticalMargin, int padding) {
      this.padding = padding;
      this.horizontalMargin = horizontalMargin;
      this.verticalMargin = verticalMargin;
   }
}
