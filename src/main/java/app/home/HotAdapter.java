/*
 * Adapter for hot items, showing a cover, a name, a type name and a mileage, implementing the base
 * adapter's count, bind and create hooks. setItems replaces the list only with a non-empty one.
 * Binding hides the subtitle and distance texts whenever their values are empty.
 */
package app.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.HeadFootAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.HomeResponse;
import com.norlebex.greenway.widget.AsyncImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.util3.ListUtils;

public final class HotAdapter extends HeadFootAdapter {
	public final ArrayList<HomeResponse.RecommendItem> items;

	public final void setItems(@Nullable List<HomeResponse.RecommendItem> items) {
		// A null or empty argument keeps the current items, but the adapter is still refreshed.
		if (items != null && !items.isEmpty()) {
			this.items.clear();
			this.items.addAll(items);
		}

		this.notifyDataSetChanged();
	}

	@Override
	public int getItemCountImpl() {
		return this.items.size();
	}

	@Override
	public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
		// A null item leaves the recycled row unchanged.
		HomeResponse.RecommendItem it = ListUtils.getItem(this.items, position);
		if (it != null) {
			AsyncImageView cover = (AsyncImageView)holder.findViewById(R.id.item_home_hot_cover_iv);
			// Reads cover_img and name, where the other home adapters read img and title.
			cover.setUrl(it.getCover_img());
			TextView title = (TextView)holder.findViewById(R.id.item_home_hot_title_txt);
			title.setText(it.getName());
			TextView subtitle = (TextView)holder.findViewById(R.id.item_home_hot_subtitle_txt);
			subtitle.setText(it.getTypeName());
			// The type-name line collapses when the type name is null or empty.
			subtitle.setVisibility(!TextUtils.isEmpty(it.getTypeName()) ? View.VISIBLE : View.GONE);
			TextView distance = (TextView)holder.itemView.findViewById(R.id.item_home_hot_distance_txt);
			distance.setText(it.getMileage());
			// The mileage text is shown exactly as given, and a null or empty value hides it.
			distance.setVisibility(TextUtils.isEmpty(it.getMileage()) ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	@NotNull
	public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType) {
		View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_hot, parent, false);
		return new BaseViewHolder(rootView);
	}

	public HotAdapter(@NotNull final RecyclerView recyclerView) {
		super(recyclerView);
		// Empty until the first non-empty setItems call.
		this.items = new ArrayList<>();
	}
}
