package com.norlebex.greenway.home.widget;

/** Where the "more" footer of a paged list stands: not asked yet, loading, failed (tap to retry), or at the end. */
public enum FooterState {
    INIT,
    LOADING,
    RETRY,
    FINISH
}
