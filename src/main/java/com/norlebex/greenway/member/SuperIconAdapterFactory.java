/*
 * Creates a new SuperIconAdapter on each invoke; MallActivity gives the shared INSTANCE to a lazy
 * delegate, so each activity builds one adapter on first use.
 */
package com.norlebex.greenway.member;

import app.comment.SuperIconAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class SuperIconAdapterFactory extends Lambda<SuperIconAdapter> implements Function0<SuperIconAdapter> {
    public static final SuperIconAdapterFactory INSTANCE = new SuperIconAdapterFactory();

    public SuperIconAdapterFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final SuperIconAdapter invoke() {
        return new SuperIconAdapter();
    }
}
