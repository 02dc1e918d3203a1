/*
 * Paged RecyclerView adapter listing all topics. Each page of results is appended through
 * updateData, which notifies only the inserted range. Every row shows the image, description, '#'
 * name, view count and travels count. Tapping a row opens TopicsMoreActivity for that topic's type
 * id. The inflater and context are both taken from the RecyclerView in the constructor and reused
 * for every row and click.
 */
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

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class TopicsAdapter extends OnMoreAdapter {

    public LayoutInflater inflater;
    public Context context;
    @NotNull
    public List<TypeVoItem> data;

    public TopicsAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView, null, 2, null);
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        // Taken once from the RecyclerView's context, so every row inflates with that context's
        // theme.
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        Intrinsics.checkExpressionValueIsNotNull(from, "LayoutInflater.from(recyclerView.context)");
        this.inflater = from;
        Context context = recyclerView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "recyclerView.context");
        // Kept so click handlers can start TopicsMoreActivity from the same context the list lives
        // in.
        this.context = context;
        this.data = new ArrayList();
    }

    @NotNull
    public final List<TypeVoItem> getData() {
        return this.data;
    }

    /**
     * Swaps the list reference without notifying, unlike updateData, so the caller must refresh
     * the adapter afterwards.
     */
    public final void setData(@NotNull List<TypeVoItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.data = list;
    }

    /**
     * Appends a page rather than replacing the list. With 5 existing items and 3 new ones, size is
     * 5 and notifyItemRangeInserted(5, 3) animates positions 5 to 7 only. A null or empty page
     * changes nothing and sends no notification.
     */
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
        // Throws IndexOutOfBoundsException if data shrank without a notify while this position is
        // still bound.
        TypeVoItem typeVoItem = this.data.get(position);
        ((AsyncImageView)baseViewHolder.findViewById(R.id.pic)).setUrl(typeVoItem.getImg());
        ((TextView)baseViewHolder.findViewById(R.id.msg)).setText(typeVoItem.getDesc());
        ((TextView)baseViewHolder.findViewById(R.id.title)).setText('#' + typeVoItem.getTypeName());
        ((TextView)baseViewHolder.findViewById(R.id.browse)).setText(GreenwayApplication.Companion.getInstance().getString(R.string.travels_look, typeVoItem.getLook()));
        ((TextView)baseViewHolder.findViewById(R.id.travels)).setText(GreenwayApplication.Companion.getInstance().getString(R.string.travels_travels2, typeVoItem.getTravels()));
        ((ConstraintLayout)baseViewHolder.findViewById(R.id.layout)).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                // The listener is set again on every bind and captures this binding's item, so a
                // recycled row opens the topic it currently shows.
                TopicsMoreActivity.Companion topicsMoreLauncher = TopicsMoreActivity.Companion;
                Context context = TopicsAdapter.this.context;
                String string = typeVoItem.getTypeId();
                // A null type id is replaced with an empty string, so startWithFromId always
                // receives a non-null value.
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
        // Uses the cached inflater with attachToRoot false, leaving attachment to the
        // RecyclerView.
        View view = this.inflater.inflate(R.layout.item_alltopics_item, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026pics_item, parent, false)");
        return new BaseViewHolder(view);
    }
}
