/*
 * Click handler that reads the clicked view's Integer tag and makes the same three aj_2.a calls as
 * ReduceItemClickListener, but with position 0 in place of a chosen row. It then dismisses the
 * object from aj_2.a(owner) if non-null.
 */
package app.pay.listeners;

import android.view.View;

import com.unionpay.mobile.android.widgets.aj_2;

import util.ViewConstants;

public final class ReduceTypeClickListener implements View.OnClickListener {
    public final aj_2 owner;

    public ReduceTypeClickListener(aj_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int tag = (Integer) view.getTag();
        new StringBuilder().append(this.owner.n()).append("_select_reduce_activity");
        String[] params = ViewConstants.reduceActivityParams;
        aj_2.a(this.owner, tag, "type");
        aj_2.a(this.owner, tag, 0, "label");
        aj_2.a(this.owner, tag, 0);
        if (aj_2.a(this.owner) != null) {
            aj_2.a(this.owner).dismiss();
        }

    }
}
