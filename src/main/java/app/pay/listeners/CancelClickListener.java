/*
 * Click handler that calls dismiss() on the object returned by a.a(owner), and does nothing when
 * that object is null.
 */
package app.pay.listeners;

import android.view.View;

import com.unionpay.mobile.android.widgets.a;

public final class CancelClickListener implements View.OnClickListener {

    public final a owner;

    public CancelClickListener(a owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (a.a(this.owner) != null) {
            a.a(this.owner).dismiss();
        }

    }
}
