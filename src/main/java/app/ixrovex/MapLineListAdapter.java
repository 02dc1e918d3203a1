/*
 * Lists map guide lines, one row per MapItemData taken from an IxroVexData, on a HeadFootAdapter
 * base that calls the Impl methods for the item rows. Each row shows a numbered title, optional
 * tags for sight count and duration, and a bottom divider that is hidden on the last row. Tapping
 * a row's check button opens MapLineDetailActivity with the whole data object, the scene id and
 * the row position. setData and setSceneId therefore supply what a click sends.
 */
package app.ixrovex;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.AppUtils;
import app.util3.ListUtils;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.HeadFootAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.ixrovex.MapLineDetailActivity;
import com.norlebex.greenway.network.model.IxroVexData;
import com.norlebex.greenway.network.model.MapItemData;
import com.norlebex.greenway.widget.SingleLineTagView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class MapLineListAdapter extends HeadFootAdapter {
    public Context context;

    /**
     * Holds the whole object last accepted by setData. It is passed to the detail screen together
     * with a position rather than as a single item.
     */
    public IxroVexData mData;

    public String sceneId;

    /**
     * The adapter's own copy of the items. Positions in this list are what the detail screen
     * receives.
     */
    public final ArrayList<MapItemData> mDataList = new ArrayList<>();

    public MapLineListAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        // Kept so the click handlers can start the detail activity.
        Context context = recyclerView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "recyclerView.context");
        this.context = context;
    }

    @Override
    public int getItemCountImpl() {
        return this.mDataList.size();
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, final int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        final MapItemData data = (MapItemData)ListUtils.getOrNull(this.mDataList, position);
        if (data != null) {
            final View itemRootView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemRootView, "holder.itemView");
            TextView titleView = (TextView)itemRootView.findViewById(R.id.item_map_line_title_txt);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "titleView");
            // The title is the 1-based number followed by the name, so position 2 with name "Lake"
            // gives "3.Lake".
            String format = String.format("%d.%s", position + 1, data.getName());
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            titleView.setText(format);
            SingleLineTagView tagView = (SingleLineTagView)itemRootView.findViewById(R.id.item_map_line_tag_sltv);
            ArrayList<String> tagList = new ArrayList<>();
            // Tags are added only when present. A positive sight count becomes the formatted
            // map_line_count string, and a non-empty duration is added as it is. With neither, the
            // tag view is set to GONE.
            if (data.getScenic_num() > 0) {
                tagList.add(AppUtils.getStringFormat(R.string.map_line_count, data.getScenic_num()));
            }

            if (!TextUtils.isEmpty(data.getTime_len())) {
                tagList.add(data.getTime_len());
            }

            if (!tagList.isEmpty()) {
                Intrinsics.checkExpressionValueIsNotNull(tagView, "tagView");
                tagView.setVisibility(View.VISIBLE);
                tagView.setData(tagList);
            } else {
                Intrinsics.checkExpressionValueIsNotNull(tagView, "tagView");
                tagView.setVisibility(View.GONE);
            }

            View lineView = itemRootView.findViewById(R.id.item_map_line_bottom_line);
            Intrinsics.checkExpressionValueIsNotNull(lineView, "line");
            byte lineVisibility;
            if (position < this.mDataList.size()) {
                lineVisibility = View.VISIBLE;
            } else {
                lineVisibility = View.GONE;
            }

            lineView.setVisibility(lineVisibility);
            lineView = itemRootView.findViewById(R.id.item_map_line_bottom_line);
            Intrinsics.checkExpressionValueIsNotNull(lineView, "root.findViewById<View>(…tem_map_line_bottom_line)");
            // This setting overrides the one above. The last row hides its divider, so with 5
            // items position 4 gets INVISIBLE and the other rows get VISIBLE.
            lineView.setVisibility(position == this.getItemCountImpl() - 1 ? View.INVISIBLE : View.VISIBLE);
            // A new listener is set on each bind so the click carries this row's position. mData
            // and sceneId are read at click time, so later calls to setData or setSceneId affect
            // rows already on screen.
            itemRootView.findViewById(R.id.item_map_line_check_btn).setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MapLineDetailActivity.Companion.startGuide(MapLineListAdapter.this.context, MapLineListAdapter.this.mData, MapLineListAdapter.this.sceneId, position);
                }
            }));
        }
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View itemRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_guide_line, parent, false);
        BaseViewHolder.Companion companion = BaseViewHolder.Companion;
        Intrinsics.checkExpressionValueIsNotNull(itemRootView, "itemRootView");
        return new BaseViewHolder(itemRootView);
    }

    public final void setData(@Nullable IxroVexData data) {
        ArrayList<MapItemData> list = data != null ? data.getList() : null;
        // Only non-null data with a non-empty list replaces mData and the rows. Otherwise both are
        // kept, but the adapter is still refreshed.
        if (!(data == null || list == null) && list.size() > 0) {
            this.mData = data;
            this.mDataList.clear();
            this.mDataList.addAll(list);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Only stored here. It is read when a check button is tapped.
     */
    public final void setSceneId(@Nullable String sceneId) {
        this.sceneId = sceneId;
    }
}
