/*
 * Adapts a no-argument callback into a Kotlin Function0 whose invoke runs the wrapped onClick
 * through invokeVoid, discards its result and returns Unit.
 */
package com.norlebex.greenway.home.widget;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ClickCallback extends Lambda implements Function0 {
    public final Function0 onClick;

    public ClickCallback(Function0 function0) {
        super(0);
        this.onClick = function0;
    }

    @Override
    public Object invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
        this.onClick.invoke();
    }
}
