package com.norlebex.greenway.home.widget;

/**
 * The states of a HomeMoreFooter: waiting for more (INIT), loading the next page, failed (a tap
 * retries), or no more data.
 */
public enum FooterState {
    INIT,
    LOADING,
    RETRY,
    FINISH
}
