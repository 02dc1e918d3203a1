/*
 * Click handler that calls dismiss() on the object returned by aj_2.a(owner), and does nothing
 * when that object is null.
 */
package app.pay.listeners;

import android.view.View;

import com.unionpay.mobile.android.widgets.aj_2;

public final class DismissClickListener implements View.OnClickListener {
    public final aj_2 owner;

    public DismissClickListener(aj_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (aj_2.a(this.owner) != null) {
            aj_2.a(this.owner).dismiss();
        }

    }
}
