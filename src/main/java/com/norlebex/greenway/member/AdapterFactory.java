/*
 * Returns a new FreeMemberAdapter on each invoke. FreeMemberLevelRuleActivity passes the shared
 * INSTANCE to LazyKt.lazy, so each activity builds its adapter once, on first use.
 */
package com.norlebex.greenway.member;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import app.comment.FreeMemberAdapter;

public final class AdapterFactory extends Lambda<FreeMemberAdapter> implements Function0<FreeMemberAdapter> {
   public static final AdapterFactory INSTANCE = new AdapterFactory();

   public AdapterFactory() {
      super(0);
   }

   @Override
   @NotNull
   public final FreeMemberAdapter invoke() {
      return new FreeMemberAdapter();
   }
}
