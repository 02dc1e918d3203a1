/*
 * Sets up RecyclerViews with a layout manager, fixed size, a default item animator and optionally
 * a snap helper, and reports horizontal scroll progress as a fraction. The overloads taking a mask
 * and a marker fill in default arguments and then call the plain versions. configRecyclerView
 * delegates to configPageRecyclerView with paging off.
 */
package app.nav;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.dialog2.CenterSnapHelper;

import org.jetbrains.annotations.NotNull;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearSnapHelper;

public final class RecyclerViewConfigKt {
   // Default-argument bridge: a LinearLayoutManager is used when bit 1 of the mask is set.
   public static void configRecyclerView(RecyclerView view, RecyclerView.LayoutManager layoutManager, int mask, Object marker) {
      if((mask & 1) != 0) {
         layoutManager = new LinearLayoutManager(view.getContext());
      }

      configRecyclerView(view, layoutManager);
   }

   public static final void configRecyclerView(@NotNull RecyclerView view, @NotNull RecyclerView.LayoutManager layoutManager) {
      // Passes false explicitly, so this path never attaches a snap helper, unlike the bridge,
      // whose default for isPage is true.
      configPageRecyclerView(view, layoutManager, false);
   }

   // Default-argument bridge: isPage defaults to true when bit 2 of the mask is set.
   public static void configPageRecyclerView(RecyclerView view, RecyclerView.LayoutManager layoutManager, boolean isPage, int mask, Object marker) {
      if((mask & 2) != 0) {
         isPage = true;
      }

      configPageRecyclerView(view, layoutManager, isPage);
   }

   public static final void configPageRecyclerView(@NotNull RecyclerView view, @NotNull RecyclerView.LayoutManager layoutManager, boolean isPage) {
      view.setLayoutManager(layoutManager);
      // Tells RecyclerView that adapter changes do not alter its own size, so item updates can
      // skip a full relayout.
      view.setHasFixedSize(true);
      view.setItemAnimator(new DefaultItemAnimator());
      if(isPage) {
         (new CenterSnapHelper()).attachToRecyclerView(view);
      }

   }

   public static final void configLinearSnapRecyclerView(@NotNull RecyclerView view, @NotNull RecyclerView.LayoutManager layoutManager) {
      view.setLayoutManager(layoutManager);
      view.setHasFixedSize(true);
      // LinearSnapHelper installs itself as the view's fling listener and throws
      // IllegalStateException if one is already set, so call this once per RecyclerView.
      view.setItemAnimator(new DefaultItemAnimator());
      (new LinearSnapHelper()).attachToRecyclerView(view);
   }

   public static final void horizontalScrollChange(@NotNull final RecyclerView view, @NotNull final Function1<? super Float, Unit> change) {
      // Each call adds another listener and none is removed here, so repeated calls make change
      // fire once per registration.
      view.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int extent = view.computeHorizontalScrollExtent();
            int range = view.computeHorizontalScrollRange();
            int offset = view.computeHorizontalScrollOffset();

            try {
               // A list that cannot scroll horizontally reports zero progress.
               if(range == extent) {
                  change.invoke(0.0F);
               } else {
                  // Progress is offset divided by the scrollable distance; for example, range
                  // 1000, extent 400 and offset 300 give 300 / 600 = 0.5.
                  change.invoke((float)offset / (float)(range - extent));
               }
            } catch (Exception e) {
               change.invoke(0.0F);
            }

         }
      });
   }
}
