/*
 * Adapter for function buttons, each showing two icon images and a name, implementing the base
 * adapter's count, bind and create hooks. setItems swaps in a new list only when that list is
 * non-empty, and then refreshes.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.HeadFootAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Function;
import com.norlebex.greenway.widget.AsyncImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import app.util3.ListUtils;

public final class FunctionAdapter extends HeadFootAdapter {
	public final ArrayList<Function> items;

	public final void setItems(@Nullable ArrayList<Function> items) {
		// A null or empty argument keeps the current items, and notifyDataSetChanged still runs.
		if (items != null && items.size() > 0) {
			this.items.clear();
			this.items.addAll(items);
		}

		notifyDataSetChanged();
	}

	@Override
	public int getItemCountImpl() {
		return this.items.size();
	}

	@Override
	public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
		// A null item leaves the recycled row unchanged.
		Function func = ListUtils.getItem(this.items, position);
		if (func != null) {
			AsyncImageView icon = (AsyncImageView)holder.itemView.findViewById(R.id.item_home_btn_icon_iv);
			AsyncImageView icon2 = (AsyncImageView)holder.itemView.findViewById(R.id.item_home_btn_icon_iv2);
			// The two icons load from two separate URLs of the same Function.
			icon.setUrl(func.getImageUrl());
			icon2.setUrl(func.getImageUrl2());
			((TextView)holder.itemView.findViewById(R.id.item_home_btn_name_tv)).setText(func.getFunName());
		}
	}

	@Override
	@NotNull
	public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType) {
		View itemRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_function_btn, parent, false);
		return new BaseViewHolder(itemRootView);
	}

	public FunctionAdapter(@NotNull final RecyclerView recyclerView) {
		super(recyclerView);
		// Empty until the first non-empty setItems call.
		this.items = new ArrayList<>();
	}
}
