package app.nav;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.dialog2.CenterSnapHelper;

import org.jetbrains.annotations.NotNull;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearSnapHelper;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\0,\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0010\u0007\n\u0002\u0018\u0002\n\u0002\b\u0003\u001a\u0012\u0010\0\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u0004\u001a\u001c\u0010\u0005\u001a\u00020\u0001*\u00020\u00022\u0006\u0010\u0003\u001a\u00020\u00042\b\b\u0002\u0010\u0006\u001a\u00020\u0007\u001a\u0014\u0010\b\u001a\u00020\u0001*\u00020\u00022\b\b\u0002\u0010\u0003\u001a\u00020\u0004\u001a-\u0010\t\u001a\u00020\u0001*\u00020\u00022!\u0010\n\u001a\u001d\u0012\u0013\u0012\u00110\f\u00a2\u0006\f\b\r\u0012\b\b\u000e\u0012\u0004\b\b(\u000f\u0012\u0004\u0012\u00020\u00010\u000b\u00a8\u0006\u0010"},
   d2 = {"configLinearSnapRecyclerView", "", "Landroidx/recyclerview/widget/RecyclerView;", "layoutManager", "Landroidx/recyclerview/widget/RecyclerView$LayoutManager;", "configPageRecyclerView", "isPage", "", "configRecyclerView", "horizontalScrollChange", "change", "Lkotlin/Function1;", "", "Lkotlin/ParameterName;", "name", "progress", "app_officialRelease"},
   k = 2,
   mv = {1, 1, 16}
)
public final class RecyclerViewConfigKt {
   // Default-argument bridge: a LinearLayoutManager is used when bit 1 of the mask is set.
   public static void configRecyclerView(RecyclerView view, RecyclerView.LayoutManager layoutManager, int mask, Object marker) {
      if((mask & 1) != 0) {
         layoutManager = new LinearLayoutManager(view.getContext());
      }

      configRecyclerView(view, layoutManager);
   }

   public static final void configRecyclerView(@NotNull RecyclerView view, @NotNull RecyclerView.LayoutManager layoutManager) {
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
      view.setHasFixedSize(true);
      view.setItemAnimator(new DefaultItemAnimator());
      if(isPage) {
         (new CenterSnapHelper()).attachToRecyclerView(view);
      }

   }

   public static final void configLinearSnapRecyclerView(@NotNull RecyclerView view, @NotNull RecyclerView.LayoutManager layoutManager) {
      view.setLayoutManager(layoutManager);
      view.setHasFixedSize(true);
      view.setItemAnimator(new DefaultItemAnimator());
      (new LinearSnapHelper()).attachToRecyclerView(view);
   }

   public static final void horizontalScrollChange(@NotNull final RecyclerView view, @NotNull final Function1<? super Float, Unit> change) {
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
                  change.invoke((float)offset / (float)(range - extent));
               }
            } catch (Exception e) {
               change.invoke(0.0F);
            }

         }
      });
   }
}
