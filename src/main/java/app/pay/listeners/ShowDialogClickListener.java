/*
 * Click handler that calls show() on p_2.b(owner) with no null check, so that object must exist
 * before any click.
 */
package app.pay.listeners;

import android.view.View;

import com.unionpay.mobile.android.widgets.p_2;

public final class ShowDialogClickListener implements View.OnClickListener {
    public final p_2 owner;

    public ShowDialogClickListener(p_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        p_2.b(this.owner).show();
    }
}
