/*
 * On focus change, shows the view from u_2.a(owner) when focus is gained and hides it when focus
 * is lost, but only when u_2.b(owner) is true and that view exists. It then passes the new focus
 * state to a() on the objects from u_2.d and u_2.e when each is non-null, and finally calls
 * invalidate() on the owner.
 */
package app.pay.listeners;

import android.view.View;

import com.unionpay.mobile.android.widgets.u_2;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final u_2 owner;

    public FocusChangeListener(u_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        boolean clearEnabled = u_2.b(this.owner);
        if (hasFocus) {
            if (clearEnabled && u_2.a(this.owner) != null) {
                u_2.a(this.owner).setVisibility(View.VISIBLE);
            }
        } else if (clearEnabled && u_2.a(this.owner) != null) {
            u_2.a(this.owner).setVisibility(View.GONE);
        }

        if (u_2.d(this.owner) != null) {
            u_2.d(this.owner).a(hasFocus);
        }

        if (u_2.e(this.owner) != null) {
            u_2.e(this.owner).a(hasFocus);
        }

        this.owner.invalidate();
    }
}
