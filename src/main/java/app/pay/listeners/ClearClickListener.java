/*
 * Click handler that calls e() on its u_2 owner; the clicked view itself is ignored.
 */
package app.pay.listeners;

import android.view.View;

import com.unionpay.mobile.android.widgets.u_2;

public final class ClearClickListener implements View.OnClickListener {
    public final u_2 owner;

    public ClearClickListener(u_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.e();
    }
}
