package com.norlebex.greenway.myorder.widget;

import org.jetbrains.annotations.NotNull;

/**
 * Listener whose four callbacks all do nothing; DropdownMenuView adds one instance to its close
 * animator set on the first close.
 */
public final class EmptyAnimatorListener implements android.animation.Animator.AnimatorListener {
    
    @java.lang.Override()
    public void onAnimationStart(@NotNull()
    android.animation.Animator animation) {
    }
    
    @java.lang.Override()
    public void onAnimationRepeat(@NotNull()
    android.animation.Animator animation) {
    }
    
    @java.lang.Override()
    public void onAnimationEnd(@NotNull()
    android.animation.Animator animation) {
    }
    
    @java.lang.Override()
    public void onAnimationCancel(@NotNull()
    android.animation.Animator animation) {
    }
    
    public EmptyAnimatorListener() {
        super();
    }
}
