/*
 * Plain list adapter that binds each PayingMemberInfo to one layout, loading its icon into an
 * AsyncImageView and its name into a TextView.
 */
package app.comment;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.ListDataAdapter;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

public final class PayingMemberPrivilegeAdapter extends ListDataAdapter<PayingMemberInfo> {

    public PayingMemberPrivilegeAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every row uses this layout, whatever the view type.
        return R.layout.item_paying_member_privilege_view;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position, PayingMemberInfo item) {
        // A null item returns without binding, so the row's views keep whatever they held.
        if (item == null) {
            return;
        }

        ((AsyncImageView) holder.findViewById(R.id.imageView)).setUrl(item.getPayingMemberIcon());
        ((TextView) holder.findViewById(R.id.title)).setText(item.getPayingMemberName());
    }
}
