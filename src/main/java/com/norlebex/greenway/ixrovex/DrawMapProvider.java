/*
 * Returns the custom map data saved through PreferenceUtil.getDrawMap as a Kotlin Function0, so
 * the shared INSTANCE can serve as the initializer of a lazy property.
 */
package com.norlebex.greenway.ixrovex;

import com.norlebex.greenway.login.common.PreferenceUtil;
import com.norlebex.greenway.network.model.DrawMapData;

import kotlin.jvm.functions.Function0;

/**
 * 提供已保存的自定义地图数据
 */
public final class DrawMapProvider implements Function0<DrawMapData> {
   public static final DrawMapProvider INSTANCE = new DrawMapProvider();

   public DrawMapProvider() {
      super();
   }

   @Override
   public final DrawMapData invoke() {
      return PreferenceUtil.getDrawMap();
   }
}
