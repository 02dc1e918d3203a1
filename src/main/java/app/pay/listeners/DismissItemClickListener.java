/*
 * On item click, passes the position to p_2.a(owner, position) and then calls dismiss() on
 * p_2.c(owner). That call has no null check, so p_2.c(owner) must be non-null.
 */
package app.pay.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.unionpay.mobile.android.widgets.p_2;

public final class DismissItemClickListener implements AdapterView.OnItemClickListener {
    public final p_2 owner;

    public DismissItemClickListener(p_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        p_2.a(this.owner, position);
        p_2.c(this.owner).dismiss();
    }
}
