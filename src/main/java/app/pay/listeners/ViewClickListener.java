/*
 * Click handler that passes the clicked view to aj_2.a(owner, view); nothing else is done here.
 */
package app.pay.listeners;

import android.view.View;

import com.unionpay.mobile.android.widgets.aj_2;

public final class ViewClickListener implements View.OnClickListener {
    public final aj_2 owner;

    public ViewClickListener(aj_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        aj_2.a(this.owner, view);
    }
}
