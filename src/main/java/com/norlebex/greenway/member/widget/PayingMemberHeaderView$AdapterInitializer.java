/*
 * Kotlin zero-argument function that builds a new PayingMemberCardAdapter; PayingMemberHeaderView
 * hands its shared instance to LazyKt.lazy, so the adapter is built on first access.
 */
package com.norlebex.greenway.member.widget;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import app.comment.PayingMemberCardAdapter;

public final class PayingMemberHeaderView$AdapterInitializer extends Lambda<PayingMemberCardAdapter> implements Function0<PayingMemberCardAdapter> {

    /**
     * Holds no state, so one instance serves every header view.
     */
    public static final PayingMemberHeaderView$AdapterInitializer INSTANCE = new PayingMemberHeaderView$AdapterInitializer();

    public PayingMemberHeaderView$AdapterInitializer() {
        super(0);
    }

    @Override
    @NotNull
    public final PayingMemberCardAdapter invoke() {
        return new PayingMemberCardAdapter();
    }
}
