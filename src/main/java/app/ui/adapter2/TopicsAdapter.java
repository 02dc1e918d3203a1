package app.ui.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.TypeVoItem;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.travels.TopicsMoreActivity;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

@Metadata(bv = {1, 0, 3}, d1 = {"\0P\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0010\u001a\u00020\u0011H\u0016J\u0018\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u0011H\u0017J\u0018\u0010\u0017\u001a\u00020\u00152\u0006\u0010\u0018\u001a\u00020\u00192\u0006\u0010\u001a\u001a\u00020\u0011H\u0016J\"\u0010\u001b\u001a\u00020\u00132\u001a\u0010\u001c\u001a\u0016\u0012\u0004\u0012\u00020\t\u0018\u00010\u001dj\n\u0012\u0004\u0012\u00020\t\u0018\u0001`\u001eR\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R \u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\n\u0010\u000b\"\u0004\b\f\u0010\rR\u000e\u0010\u000e\u001a\u00020\u000fX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001f"}, d2 = {"Lcom/norlebex/greenway/travels/AllTopicsAdapter;", "Lcom/tencent/wltsdk/base/widget/recyclerviewtool/OnMoreAdapter;", "recyclerView", "Landroidx/recyclerview/widget/RecyclerView;", "(Landroidx/recyclerview/widget/RecyclerView;)V", "context", "Landroid/content/Context;", "data", "", "Lcom/norlebex/greenway/network/model/TypeVoItem;", "getData", "()Ljava/util/List;", "setData", "(Ljava/util/List;)V", "inflater", "Landroid/view/LayoutInflater;", "getItemCountImpl", "", "onBindViewHolderImpl", "", "holder", "Lcom/tencent/wltsdk/base/widget/recyclerviewtool/BaseViewHolder;", "position", "onCreateViewHolderImpl", "parent", "Landroid/view/ViewGroup;", "viewType", "updateData", "dataList", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "app_officialRelease"}, k=1, mv={1, 1, 16})
public final class TopicsAdapter extends OnMoreAdapter {

    public LayoutInflater inflater;
    public Context context;
    @NotNull
    public List<TypeVoItem> data;

    public TopicsAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView, null, 2, null);
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        Intrinsics.checkExpressionValueIsNotNull(from, "LayoutInflater.from(recyclerView.context)");
        this.inflater = from;
        Context context = recyclerView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "recyclerView.context");
        this.context = context;
        this.data = new ArrayList();
    }

    @NotNull
    public final List<TypeVoItem> getData() {
        return this.data;
    }

    public final void setData(@NotNull List<TypeVoItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.data = list;
    }

    public final void updateData(@Nullable ArrayList<TypeVoItem> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            int size = this.data.size();
            this.data.addAll(arrayList);
            notifyItemRangeInserted(size, arrayList.size());
        }
    }

    @Override
    public int getItemCountImpl() {
        return this.data.size();
    }

    @Override
    @android.annotation.SuppressLint("SetTextI18n")
    public void onBindViewHolderImpl(@NotNull BaseViewHolder baseViewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(baseViewHolder, "holder");
        TypeVoItem typeVoItem = this.data.get(position);
        ((AsyncImageView)baseViewHolder.findViewById(R.id.pic)).setUrl(typeVoItem.getImg());
        ((TextView)baseViewHolder.findViewById(R.id.msg)).setText(typeVoItem.getDesc());
        ((TextView)baseViewHolder.findViewById(R.id.title)).setText('#' + typeVoItem.getTypeName());
        ((TextView)baseViewHolder.findViewById(R.id.browse)).setText(GreenwayApplication.Companion.getInstance().getString(R.string.travels_look, typeVoItem.getLook()));
        ((TextView)baseViewHolder.findViewById(R.id.travels)).setText(GreenwayApplication.Companion.getInstance().getString(R.string.travels_travels2, typeVoItem.getTravels()));
        ((ConstraintLayout)baseViewHolder.findViewById(R.id.layout)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                TopicsMoreActivity.Companion topicsMoreLauncher = TopicsMoreActivity.Companion;
                Context context = TopicsAdapter.this.context;
                String string = typeVoItem.getTypeId();
                if (string == null) {
                    string = "";
                }
                topicsMoreLauncher.startWithFromId(context, string);
            }
        });
    }

    @Override
    @NotNull
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        View view = this.inflater.inflate(R.layout.item_alltopics_item, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026pics_item, parent, false)");
        return new BaseViewHolder(view);
    }
}
