/*
 * When a tab list and a model are both given, marks the model for forced refresh and gives it a
 * mutable copy of the tabs with a FindTab first. The returned list is a new list that nothing here
 * adds to; data is only checked for null.
 */
package com.norlebex.greenway.home.model;

import com.norlebex.greenway.network.model.Items;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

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
