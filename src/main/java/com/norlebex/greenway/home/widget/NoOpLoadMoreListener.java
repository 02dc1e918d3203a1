/*
 * A Function0 that does nothing and returns Unit, shared through INSTANCE as HomeMoreFooter's
 * default listener.
 */
package com.norlebex.greenway.home.widget;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * no op
 */
public final class NoOpLoadMoreListener extends Lambda implements Function0 {
    public static final NoOpLoadMoreListener INSTANCE = new NoOpLoadMoreListener();
    
    public final void invokeVoid() {
    }
    
    @Override
    public Object invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }
    
    public NoOpLoadMoreListener() {
        // Arity 0, matching Function0.
        super(0);
    }
}
