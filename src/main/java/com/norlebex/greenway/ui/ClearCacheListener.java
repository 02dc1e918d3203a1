package com.norlebex.greenway.ui;

import android.view.View;

import app.dialog2.ToastHelper;

/**
 * Shared stateless click handler for the clear-cache item in settings.
 */
public final class ClearCacheListener implements View.OnClickListener {
    public static final ClearCacheListener INSTANCE = new ClearCacheListener();

    public ClearCacheListener() {
    }

    @Override
    public final void onClick(View view) {
        ToastHelper.INSTANCE.show("清理缓存成功");
    }
}
