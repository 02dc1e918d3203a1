/*
 * Lists recommended restaurant items in the same card layout and with the same view IDs as the
 * line list. The fixed tag reads as the restaurant label, and tapping a card dispatches the item's
 * app URL through UrlSchemeDispatcher. setItems keeps only the non-null entries. The view holder
 * caches the cover, tag, title, address and tag-chip views for binding.
 */
package app.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.HomeResponse;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.SingleLineTagView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.util3.ListUtils;
import app.util3.UrlSchemeDispatcher;

public class HomeRestaurantAdapter extends RecyclerView.Adapter<HomeRestaurantAdapter.HomeRestaurantViewHolder> {
	/**
	 * Holds no null entries, because setItems filters them out.
	 */
	public List<HomeResponse.RecommendItem> items = new ArrayList<>();

	@Override
	public void onBindViewHolder(@NonNull HomeRestaurantViewHolder holder, int position) {
		HomeResponse.RecommendItem it = ListUtils.getItem(this.items, position);
		// Taken from the row view for the click dispatch below.
		Context context = holder.itemView.getContext();
		if (it != null) {
			holder.coverImage.setUrl(it.getImg());
			holder.tagText.setVisibility(View.VISIBLE);
			holder.tagText.setText(R.string.home_restaurant_tag);
			holder.titleText.setText(it.getTitle());
			holder.addressText.setText(it.getAddress());
			// The address row collapses when the address is null or empty.
			holder.addressText.setVisibility(!TextUtils.isEmpty(it.getAddress()) ? View.VISIBLE : View.GONE);
			if (it.getTags() != null && it.getTags().size() > 0) {
				holder.tagsView.setVisibility(View.VISIBLE);
				holder.tagsView.setData(it.getTags());
			} else {
				// INVISIBLE rather than GONE, so the empty tag row keeps its space.
				holder.tagsView.setVisibility(View.INVISIBLE);
			}

			// The listener captures this item and uses getAppurl, not the H5 URL. A null URL makes
			// the tap do nothing, and a row whose item lookup returns null keeps its previous
			// listener.
			holder.itemView.setOnClickListener(view -> {
				String url = it.getAppurl();
				if (url != null) {
					UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(context, url);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	@NonNull
	public HomeRestaurantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_list_line, parent, false);
		return new HomeRestaurantViewHolder(view);
	}

	/**
	 * Null entries are dropped, so [a, null, b] becomes [a, b]. No notify call is made here, so
	 * the caller has to refresh the adapter afterwards.
	 */
	public void setItems(List<HomeResponse.RecommendItem> items) {
		this.items.clear();
		if (items != null && items.size() > 0) {
			for (HomeResponse.RecommendItem item : items) {
				if (item != null) {
					this.items.add(item);
				}
			}
		}

	}

	/**
	 * Uses the same view IDs as the line card, because both adapters inflate item_home_list_line.
	 */
	public static class HomeRestaurantViewHolder extends RecyclerView.ViewHolder {
		public AsyncImageView coverImage;
		public TextView tagText;
		public TextView titleText;
		public TextView addressText;
		public SingleLineTagView tagsView;

		public HomeRestaurantViewHolder(@NotNull View view) {
			super(view);
			this.coverImage = (AsyncImageView) view.findViewById(R.id.item_home_line_cover_iv);
			this.tagText = (TextView) view.findViewById(R.id.item_home_line_tag_txt);
			this.titleText = (TextView) view.findViewById(R.id.item_home_line_title_txt);
			this.addressText = (TextView) view.findViewById(R.id.item_home_line_address_txt);
			this.tagsView = (SingleLineTagView) view.findViewById(R.id.item_home_line_tags_stv);
		}
	}
}
