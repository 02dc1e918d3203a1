/*
 * Click handler that calls l() on the object returned by ay_2.a(owner), and does nothing when that
 * object is null.
 */
package app.pay.listeners;

import android.view.View;

import com.unionpay.mobile.android.widgets.ay_2;

public final class ActionClickListener implements View.OnClickListener {
    public final ay_2 owner;

    public ActionClickListener(ay_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (ay_2.a(this.owner) != null) {
            ay_2.a(this.owner).l();
        }

    }
}
