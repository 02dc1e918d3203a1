/*
 * Callback that receives the index of the newly selected page.
 */
package com.norlebex.greenway.home.model;

public interface OnPageChangedListener {
    void onPageSelected(int position);
}
