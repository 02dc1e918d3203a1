/*
 * Click handler that passes the owner itself to a() on the object returned by ap_2.a(owner), and
 * only when that object is non-null.
 */
package app.pay.listeners;

import android.view.View;

import com.unionpay.mobile.android.widgets.ap_2;

public final class GetMessageClickListener implements View.OnClickListener {
    public final ap_2 owner;

    public GetMessageClickListener(ap_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (ap_2.a(this.owner) != null) {
            new StringBuilder().append(this.owner.n()).append("_click_get_msg");
            ap_2.a(this.owner).a(this.owner);
        }

    }
}
