/*
 * On every global layout pass, measures how much shorter the view from UPWidget.a(widget) is than
 * its root view. It calls widget.v() when that gap is at most UPWidget.w(). Debug logs bracket
 * each pass.
 */
package app.pay.listeners;

import android.view.ViewTreeObserver;

import com.unionpay.mobile.android.widgets.UPWidget;

import util.LogUtil;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final UPWidget widget;

    public KeyboardLayoutListener(UPWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onGlobalLayout() {
        LogUtil.debug("uppay", "onGlobalLayout() +++");
        // For example, a root height of 1920 against a view height of 1200 gives a gap of 720,
        // which is then compared with UPWidget.w().
        int heightDiff = UPWidget.a(this.widget).getRootView().getHeight() - UPWidget.a(this.widget).getHeight();
        if (heightDiff <= UPWidget.w() && heightDiff <= UPWidget.w()) {
            this.widget.v();
        }

        LogUtil.debug("uppay", "onGlobalLayout() ---");
    }
}
