/*
 * On item click, reads the clicked row's Integer tag and passes it, with "type", with the position
 * and "label", and with the position alone, to three aj_2.a overloads in that order. It then
 * dismisses the object from aj_2.a(owner) if non-null.
 */
package app.pay.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.unionpay.mobile.android.widgets.aj_2;

import util.ViewConstants;

public final class ReduceItemClickListener implements AdapterView.OnItemClickListener {
    public final aj_2 owner;

    public ReduceItemClickListener(aj_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row must carry an Integer tag; a missing tag or a tag of any other type
        // makes this line throw.
        int tag = (Integer) view.getTag();
        new StringBuilder().append(this.owner.n()).append("_select_reduce_activity");
        String[] params = ViewConstants.reduceActivityParams;
        aj_2.a(this.owner, tag, "type");
        aj_2.a(this.owner, tag, position, "label");
        aj_2.a(this.owner, tag, position);
        if (aj_2.a(this.owner) != null) {
            aj_2.a(this.owner).dismiss();
        }

    }
}
