/*
 * Handles keypad buttons by their view id: id 10 finishes through UPWidget.b, id 20 deletes, and
 * any other id is taken as the entered digit. widget.F counts entered digits and widget.A shows
 * one '*' per digit, so the two must change together.
 */
package app.pay.listeners;

import android.view.View;

import com.unionpay.mobile.android.widgets.UPWidget;

import util.LogUtil;

public final class KeypadClickListener implements View.OnClickListener {
    public final UPWidget widget;

    public KeypadClickListener(UPWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        int count = this.widget.F;
        if (id == 10) {
            LogUtil.info("kb", " [ FIN ]");
            UPWidget.b(this.widget);
        } else if (id == 20) {
            LogUtil.info("kb", " [ DEL ]");
            // With zero entries, delete does nothing. Otherwise it calls UPWidget.a with
            // UPWidget.c, lowers F and trims one '*'; for example, "***" with a count of 3 becomes
            // "**".
            if (count > 0) {
                UPWidget.a(this.widget, UPWidget.c(this.widget));
                --this.widget.F;
                String masked = this.widget.A.b().toString().substring(0, count - 1);
                this.widget.A.c(masked);
                this.widget.A.b(masked.length());
            }

        } else if (count == 6) {
            LogUtil.info("kb", " [ FIN ]");
        } else {
            // The real digit goes only to UPWidget.a; the display gets '*'. For example, a count
            // of 2 showing "**" becomes "***", and F becomes 3.
            UPWidget.a(this.widget, UPWidget.c(this.widget), Integer.toString(id));
            String masked;
            if (count == 0) {
                masked = "*";
            } else {
                masked = this.widget.A.b() + "*";
            }

            this.widget.A.c(masked);
            this.widget.A.b(masked.length());
            ++this.widget.F;
        }
    }
}
