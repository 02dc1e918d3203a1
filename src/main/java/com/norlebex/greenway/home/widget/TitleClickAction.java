package com.norlebex.greenway.home.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TitleClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final Function0<Unit> onClick;
    
    @java.lang.Override()
    public Unit invoke() {
        invokeOnClick();
        return Unit.INSTANCE;
    }
    
    /**
     * Invoked when a view is clicked.
     */
    public final void invokeOnClick() {
        onClick.invoke();
    }
    
    /**
     * Runs the wrapped click (the name the repeat of this class gave it).
     */
    public final void invokeClick() {
        invokeOnClick();
    }
    
    public TitleClickAction(Function0<Unit> onClick) {
        // Arity 0 matches Function0; invoke runs the wrapped callback and always returns Unit.
        super(0);
        this.onClick = onClick;
    }
}
