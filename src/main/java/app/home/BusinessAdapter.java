/*
 * Adapter for recommended business cards, implementing the base adapter's count, bind and create
 * hooks. setItems replaces the list and refreshes it. Binding looks up the item through
 * ListUtils.getItem and fills in the cover image, the tag chips, the title and the subtitle.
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
import com.norlebex.greenway.network.model.HomeResponse;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.SingleLineTagView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.util3.ListUtils;

public final class BusinessAdapter extends HeadFootAdapter {
	/**
	 * Owned by the adapter; setItems copies entries into it instead of keeping the caller's list.
	 */
	public final ArrayList<HomeResponse.RecommendItem> items;

	public final void setItems(@Nullable List<HomeResponse.RecommendItem> items) {
		// Clearing happens before the null check, so a null or empty argument leaves the list
		// empty.
		this.items.clear();
		if (items != null && !items.isEmpty()) {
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
		// When getItem returns null, nothing is bound and the recycled row keeps what it showed
		// before.
		HomeResponse.RecommendItem it = ListUtils.getItem(this.items, position);
		if (it != null) {
			AsyncImageView cover = (AsyncImageView) holder.findViewById(R.id.home_item_business_cover_rv);
            cover.setUrl(it.getImg());
				SingleLineTagView tags = (SingleLineTagView) holder.findViewById(R.id.home_item_business_tags_sltv);
				// The tag view is hidden when the tags are null or empty, so setData only ever
				// receives a non-empty collection.
				if (it.getTags() != null) {
					Collection tags_coll = it.getTags();

					if (!tags_coll.isEmpty()) {
						tags.setVisibility(View.VISIBLE);
						tags.setData(it.getTags());
					} else {
						tags.setVisibility(View.GONE);
					}
				} else {
					tags.setVisibility(View.GONE);
				}

				TextView title = (TextView) holder.findViewById(R.id.home_item_business_title_txt);
				title.setText(it.getTitle());
				TextView subtitle = (TextView) holder.findViewById(R.id.home_item_business_subtitle_txt);
				subtitle.setText(it.getSubTitle());
		}

	}

	@Override
	@NotNull public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType) {
		View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_home_business, parent, false);
		return new BaseViewHolder(rootView);
	}

	public BusinessAdapter(@NotNull final RecyclerView recyclerView) {
		super(recyclerView);
		// Starts empty until setItems is called.
		items = new ArrayList<>();
	}
}
