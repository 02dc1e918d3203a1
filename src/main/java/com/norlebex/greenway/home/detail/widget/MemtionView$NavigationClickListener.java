/*
 * Click handler for the navigation entry of MemtionView: on each tap it passes the view's context
 * and the scenic name, address, latitude and longitude to AppExtensionsKt.navigate$default.
 */
package com.norlebex.greenway.home.detail.widget;

import android.content.Context;
import android.view.View;

import com.norlebex.greenway.network.model.ScenicInfo;

import app.nav.AppExtensionsKt;

public final class MemtionView$NavigationClickListener implements View.OnClickListener {
    public final ScenicInfo scenicInfo;
    public final MemtionView memtionView;
    public final ScenicInfo capturedScenicInfo;

    @Override
    public final void onClick(View it) {
        // The context is read from the view at click time, not stored when the listener is built.
        Context context = memtionView.getContext();
        AppExtensionsKt.navigate$default(context, scenicInfo.getName(), scenicInfo.getAddress(),
                scenicInfo.getLatitude(), scenicInfo.getLongitude(), null, 32, null);
    }

    public MemtionView$NavigationClickListener(ScenicInfo $receiver, MemtionView $outer, ScenicInfo $captured_local_variable$1) {
        super();
        scenicInfo = $receiver;
        memtionView = $outer;
        capturedScenicInfo = $captured_local_variable$1;
    }
}
