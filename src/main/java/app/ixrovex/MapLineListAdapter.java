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

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

@Metadata(bv = {1, 0, 3}, d1 = "\0N\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u000f\u001a\u00020\u0010H\u0016J\u0018\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0015\u001a\u00020\u0010H\u0016J\u0018\u0010\u0016\u001a\u00020\u00142\u0006\u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0019\u001a\u00020\u0010H\u0016J\u0010\u0010\u001a\u001a\u00020\u00122\b\u0010\u001b\u001a\u0004\u0018\u00010\bJ\u0010\u0010\u001c\u001a\u00020\u00122\b\u0010\u001d\u001a\u0004\u0018\u00010\u000eR\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001e\u0010\t\u001a\u0012\u0012\u0004\u0012\u00020\u000b0\nj\b\u0012\u0004\u0012\u00020\u000b`\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\r\u001a\u0004\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001e", d2 = {"Lcom/norlebex/greenway/ixrovex/adapter/MapLineListAdapter;", "Lcom/tencent/wltsdk/base/widget/recyclerviewtool/HeadFootAdapter;", "recyclerView", "Landroidx/recyclerview/widget/RecyclerView;", "(Landroidx/recyclerview/widget/RecyclerView;)V", "context", "Landroid/content/Context;", "mData", "Lcom/norlebex/greenway/network/model/IxroVexData;", "mDataList", "Ljava/util/ArrayList;", "Lcom/norlebex/greenway/network/model/MapItemData;", "Lkotlin/collections/ArrayList;", "mSceneId", "", "getItemCountImpl", "", "onBindViewHolderImpl", "", "holder", "Lcom/tencent/wltsdk/base/widget/recyclerviewtool/BaseViewHolder;", "position", "onCreateViewHolderImpl", "parent", "Landroid/view/ViewGroup;", "viewType", "setData", "data", "setSceneId", "sceneId", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class MapLineListAdapter extends HeadFootAdapter {
    public Context context;

    public IxroVexData mData;

    public String sceneId;

    public final ArrayList<MapItemData> mDataList = new ArrayList<>();

    public MapLineListAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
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
            String format = String.format("%d.%s", position + 1, data.getName());
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            titleView.setText(format);
            SingleLineTagView tagView = (SingleLineTagView)itemRootView.findViewById(R.id.item_map_line_tag_sltv);
            ArrayList<String> tagList = new ArrayList<>();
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
            lineView.setVisibility(position == this.getItemCountImpl() - 1 ? View.INVISIBLE : View.VISIBLE);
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
        if (!(data == null || list == null) && list.size() > 0) {
            this.mData = data;
            this.mDataList.clear();
            this.mDataList.addAll(list);
        }

        this.notifyDataSetChanged();
    }

    public final void setSceneId(@Nullable String sceneId) {
        this.sceneId = sceneId;
    }
}
