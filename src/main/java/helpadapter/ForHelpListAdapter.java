/*
 * Holds its own copy of the requests, which setData replaces in one step, and answers
 * OnMoreAdapter's Impl hooks from it. Each row is bound from a single ForHelpInfo, with the status
 * text chosen from three string resources.
 */
package helpadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.forhelp.model.ForHelpInfo;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's requests for help, one row each (number, what happened, when, state), with a
 * "load more" footer.
 */
public class ForHelpListAdapter extends OnMoreAdapter {

    private final List<ForHelpInfo> mData = new ArrayList<>();

    public ForHelpListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * The list is copied, so later changes to the caller's list do not show until setData is
     * called again; null clears the rows.
     */
    public void setData(List<ForHelpInfo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCountImpl() {
        return mData.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolderImpl(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_for_help, parent, false));
    }

    @Override
    public void onBindViewHolderImpl(BaseViewHolder holder, int position) {
        ForHelpInfo info = mData.get(position);
        ((TextView) holder.findViewById(R.id.item_for_help_sn)).setText(info.getHelpSn());
        ((TextView) holder.findViewById(R.id.item_for_help_item)).setText(info.getHelpItem());
        ((TextView) holder.findViewById(R.id.item_for_help_time)).setText(info.getTime4Add());
        // Cancellation takes precedence: a cancelled request shows the cancel text even if
        // hasHandleStatus is true. Otherwise hasHandleStatus selects str_status_handleing, and
        // str_status_handle is used in every other case.
        int status = info.isCancel() ? R.string.str_for_help_status_cancel
                : info.hasHandleStatus() ? R.string.str_status_handleing : R.string.str_status_handle;
        ((TextView) holder.findViewById(R.id.item_for_help_status)).setText(status);
    }
}
