/*
 * Wraps a no-argument Kotlin callback as a Function0 whose invoke runs it through invokeCallback
 * and returns Unit, for use as the share click handler.
 */
package com.norlebex.greenway.home.detail.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareCallbackWrapper extends Lambda implements Function0 {
    public final Function0 $onClick;

    @Override
    public Object invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }

    public final void invokeCallback() {
        this.$onClick.invoke();
    }

    public ShareCallbackWrapper(Function0 function0) {
        super(0);
        this.$onClick = function0;
    }
}
