package com.norlebex.greenway.home.model;

import com.norlebex.greenway.network.model.Items;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

@Metadata(
   mv = {1, 1, 16},
   bv = {1, 0, 3},
   k = 2,
   d1 = "\0\u001a\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u001a4\u0010\0\u001a\b\u0012\u0004\u0012\u00020\u00020\u00012\b\u0010\u0003\u001a\u0004\u0018\u00010\u00022\u000e\u0010\u0004\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u00012\f\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00070\u0001\u00a8\u0006\b",
   d2 = {"createFindPageModel", "", "Lcom/norlebex/greenway/home/model/FindPageModel;", "findTile", "tabData", "Lcom/norlebex/greenway/home/model/ITab;", "data", "Lcom/norlebex/greenway/network/model/Items;", "app_officialRelease"}
)
public final class FindPageModelKt {
   @NotNull
   public static final List<FindPageModel> createFindPageModel(@Nullable FindPageModel model, @Nullable List<? extends ITab> list, @NotNull List<Items> data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      List<FindPageModel> result = new ArrayList<>();
      if (list != null) {
         if (model != null) {
            model.setForceRefresh(true);
         }

         if (model != null) {
            // 在标签列表最前面插入发现标签
            List tabs = CollectionsKt.toMutableList(list);
            tabs.add(0, new FindTab());
            model.setFindTabs(tabs);
         }
      }

      return result;
   }
}
