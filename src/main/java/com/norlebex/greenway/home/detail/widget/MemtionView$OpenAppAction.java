/*
 * No-argument action that MemtionView registers as its own tap handler; invoking it dispatches the
 * scenic app URL through UrlSchemeDispatcher with the view's context and returns Unit.
 */
package com.norlebex.greenway.home.detail.widget;

import com.norlebex.greenway.network.model.ScenicInfo;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.util3.UrlSchemeDispatcher;

public final class MemtionView$OpenAppAction extends Lambda implements Function0 {
    public final ScenicInfo scenicInfo;
    public final MemtionView memtionView;
    public final ScenicInfo capturedScenicInfo;

    @Override
    public Object invoke() {
        openApp();
        return Unit.INSTANCE;
    }

    public final void openApp() {
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(memtionView.getContext(), scenicInfo.getAppUrl());
    }

    public MemtionView$OpenAppAction(ScenicInfo $receiver, MemtionView $outer, ScenicInfo $captured_local_variable$1) {
        super(0);
        scenicInfo = $receiver;
        memtionView = $outer;
        capturedScenicInfo = $captured_local_variable$1;
    }
}
