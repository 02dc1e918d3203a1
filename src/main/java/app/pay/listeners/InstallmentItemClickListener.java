/*
 * On item click, passes the position to p_2.a(owner, position), then dismisses the object returned
 * by p_2.a(owner) if it is non-null. Unlike DismissItemClickListener, it dismisses the object from
 * p_2.a rather than p_2.c and checks for null first.
 */
package app.pay.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.unionpay.mobile.android.widgets.p_2;

import util.ViewConstants;

public final class InstallmentItemClickListener implements AdapterView.OnItemClickListener {
    public final p_2 owner;

    public InstallmentItemClickListener(p_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        new StringBuilder().append(this.owner.n()).append("_select_installment");
        String[] params = ViewConstants.installmentParams;
        p_2.a(this.owner, position);
        if (p_2.a(this.owner) != null) {
            p_2.a(this.owner).dismiss();
        }

    }
}
