/*
 * Provides one shared, no-argument callback that the event list's title bar takes as its search
 * icon action. invoke runs onInvoke and returns Unit.
 */
package com.norlebex.greenway.home.list;

public final class SearchClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    
    public static final com.norlebex.greenway.home.list.SearchClickAction instance = new SearchClickAction();
    
    public SearchClickAction() {
        super(0);
    }
    
    // The search icon has no click action
    public final void onInvoke() {
    }
    
    @java.lang.Override()
    public java.lang.Object invoke() {
        onInvoke();
        return kotlin.Unit.INSTANCE;
    }
}
