/*
 * Binds a collected item into a row whose subtitle shows the item's mileage. When the
 * application's current location address contains the my_collect_chengdu string, the subtitle also
 * shows a formatted distance computed from the item's coordinates. The constructor resolves every
 * child view once into public fields, and bind then fills them from a CollectItem. The tag view is
 * shown only when the item has labels.
 */
package app.collect.holder;

import android.view.View;
import android.widget.TextView;

import com.tencent.map.geolocation.TencentLocation;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.CollectItem;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.SingleLineTagView;

import app.util3.AppUtils;

import app.util3.LocationUtil;

import app.util3.FormatUtils;

public final class CollectDistanceHolder {

    public View root;
    public AsyncImageView cover;
    public TextView title;
    public TextView subtitle;
    public SingleLineTagView tags;

    /**
     * Each lookup is cast to its widget type, so every id must exist in the layout with a matching
     * view class, or the cast throws ClassCastException.
     */
    public CollectDistanceHolder(View itemView) {
        root = itemView.findViewById(R.id.item_collect_root_cl);
        cover = (AsyncImageView) itemView.findViewById(R.id.item_collect_cover_aiv);
        title = (TextView) itemView.findViewById(R.id.item_collect_title_tv);
        subtitle = (TextView) itemView.findViewById(R.id.item_collect_subtitle_tv);
        tags = (SingleLineTagView) itemView.findViewById(R.id.item_collect_tags_sltv);
    }

    public final View getRoot() {
        return this.root;
    }

    public final void setRoot(View root) {
        this.root = root;
    }

    public final void bind(CollectItem item, int position) {
        cover.setUrl(item.getImageUrl());
        title.setText(item.getTitle());
        // Without a location or an address only the mileage is shown.
        subtitle.setText(AppUtils.getStringFormat(R.string.my_collect_mileage, item.getMileage()));
        // A null location or a null address leaves the mileage-only text set above in place.
        TencentLocation location = GreenwayApplication.Companion.getLocation();
        if (location != null) {
            String address = location.getAddress();
            if (address != null) {
                // inside the city the distance to the item is shown as well
                if (address.contains(AppUtils.getAppString(R.string.my_collect_chengdu))) {
                    Object mileage = item.getMileage();
                    // Missing coordinates fall back to 0.0, so the distance is still computed
                    // rather than skipped.
                    double latitude = item.getLatitude() != null ? item.getLatitude() : 0.0;
                    double longitude = item.getLongitude() != null ? item.getLongitude() : 0.0;
                    // the other point uses the helper's default coordinates
                    subtitle.setText(AppUtils.getStringFormat(R.string.my_collect_mileage_mi,
                            mileage,
                            FormatUtils.formatDistance(LocationUtil.INSTANCE.getDistanceTwoPoint(latitude, longitude))));
                } else {
                    subtitle.setText(AppUtils.getStringFormat(R.string.my_collect_mileage, item.getMileage()));
                }
            }
        }

        // Visibility is set in both branches, so binding an item without labels after one with
        // labels hides the tags again.
        if (item.getLabels() != null && item.getLabels().isEmpty() == false) {
            this.tags.setVisibility(View.VISIBLE);
            this.tags.setData(item.getLabels());
        } else {
            this.tags.setVisibility(View.GONE);
        }
    }
}
