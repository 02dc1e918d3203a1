/*
 * Holds one shared factory whose invoke builds a new LoadingDialog through the companion's
 * newInstance(false); MyOrderActivity passes it to a lazy initializer.
 */
package com.norlebex.greenway.myorder;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import app.dialog2.LoadingDialog;

public final class LoadingDialogFactory implements Function0<LoadingDialog> {
    public static final LoadingDialogFactory INSTANCE;

    public LoadingDialogFactory() {
    }

    @NotNull
    @Override
    public final LoadingDialog invoke() {
        // Each call returns a new dialog; reuse comes from the Lazy wrapper that calls it.
        return LoadingDialog.Companion.newInstance(false);
    }

    static {
        LoadingDialogFactory factory = new LoadingDialogFactory();
        INSTANCE = factory;
    }
}
