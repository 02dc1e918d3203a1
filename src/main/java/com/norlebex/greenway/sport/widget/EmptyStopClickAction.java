/*
 * Shared no-op zero-argument callback: invoke runs invokeAction, which does nothing, then returns
 * Unit, so it can serve as RunningWidget's default stop handler.
 */
package com.norlebex.greenway.sport.widget;

public final class EmptyStopClickAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final EmptyStopClickAction INSTANCE = new EmptyStopClickAction();
    
    @java.lang.Override()
    public kotlin.Unit invoke() {
        invokeAction();
        return kotlin.Unit.INSTANCE;
    }
    
    public final void invokeAction() {
        // default action: nothing to do
    }
    
    public EmptyStopClickAction() {
        // Arity 0 passed to Lambda matches Function0.
        super(0);
    }
}
