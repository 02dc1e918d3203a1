/*
 * Click handler that passes ah_2.b(owner) to e() on the object returned by ah_2.a(owner), and only
 * when that object is non-null.
 */
package app.pay.listeners;

import android.view.View;

import com.unionpay.mobile.android.widgets.ah_2;

public final class ChangePhoneClickListener implements View.OnClickListener {
    public final ah_2 owner;

    public ChangePhoneClickListener(ah_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (ah_2.a(this.owner) != null) {
            new StringBuilder().append(this.owner.n()).append("_change_phoneNO");
            ah_2.a(this.owner).e(ah_2.b(this.owner));
        }

    }
}
