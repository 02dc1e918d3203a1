/*
 * Stateless click listener whose onClick ignores every click; reuse the single INSTANCE.
 */
package com.norlebex.greenway.ui;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View it) {
    }
}
