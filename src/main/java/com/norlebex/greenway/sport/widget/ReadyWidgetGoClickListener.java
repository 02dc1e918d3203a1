/*
 * Click listener that ignores the clicked view and runs a stored zero-argument callback on each
 * tap; ReadyWidget uses it for the go button.
 */
package com.norlebex.greenway.sport.widget;

public final class ReadyWidgetGoClickListener implements android.view.View.OnClickListener {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> action;
    
    @java.lang.Override()
    public final void onClick(android.view.View it) {
        action.invoke();
    }
    
    public ReadyWidgetGoClickListener(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        super();
        this.action = action;
    }
}
