package cytara.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.system.BaseApplication;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.cytara.model.bean.OrderBean;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util3.AppUtils;
import app.util3.FormatUtils;
import app.util3.AppResources;

@Metadata(bv = {1, 0, 3}, d1 = "\0b\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010 \n\0\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0016\u0010\u0010\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u0014\u001a\u00020\tJ\b\u0010\u0015\u001a\u00020\u0016H\u0016J \u0010\u0017\u001a\u00020\u00182\u0006\u0010\u0019\u001a\u00020\u001a2\u0006\u0010\u001b\u001a\u00020\u001a2\u0006\u0010\u001c\u001a\u00020\u001dH\u0002J\u0018\u0010\u001e\u001a\u00020\u00112\u0006\u0010\u0012\u001a\u00020\u00132\u0006\u0010\u001f\u001a\u00020\u0016H\u0016J\u0018\u0010 \u001a\u00020\u00132\u0006\u0010!\u001a\u00020\"2\u0006\u0010#\u001a\u00020\u0016H\u0016J\u0016\u0010$\u001a\u00020\u00112\u000e\u0010%\u001a\n\u0012\u0004\u0012\u00020\t\u0018\u00010&R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0014\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001c\u0010\n\u001a\u0004\u0018\u00010\u000bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000f\u00a8\u0006'", d2 = {"Lcom/norlebex/greenway/cytara/ui/adapter/ParkOrderAdapter;", "Lcom/tencent/wltsdk/base/widget/recyclerviewtool/OnMoreAdapter;", "context", "Landroid/content/Context;", "recyclerView", "Landroidx/recyclerview/widget/RecyclerView;", "(Landroid/content/Context;Landroidx/recyclerview/widget/RecyclerView;)V", "mData", "Ljava/util/ArrayList;", "Lcom/norlebex/greenway/cytara/model/bean/OrderBean;", "onItemReserveListener", "Lcom/norlebex/greenway/cytara/ui/adapter/OnItemReserveListener;", "getOnItemReserveListener", "()Lcom/norlebex/greenway/cytara/ui/adapter/OnItemReserveListener;", "setOnItemReserveListener", "(Lcom/norlebex/greenway/cytara/ui/adapter/OnItemReserveListener;)V", "bindData", "", "holder", "Lcom/tencent/wltsdk/base/widget/recyclerviewtool/BaseViewHolder;", "orderBean", "getItemCountImpl", "", "indentationTextView", "Landroid/text/SpannableString;", "startText", "", "contentText", "textView", "Landroid/widget/TextView;", "onBindViewHolderImpl", "position", "onCreateViewHolderImpl", "parent", "Landroid/view/ViewGroup;", "viewType", "setData", "list", "", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class ParkOrderAdapter extends OnMoreAdapter {
    public final Context context;
    public final ArrayList<OrderBean> mData;
    @Nullable
    public OnItemReserveListener onItemReserveListener;

    public final void setOnItemReserveListener(@Nullable OnItemReserveListener onItemReserveListener) {
        this.onItemReserveListener = onItemReserveListener;
    }

    @Nullable
    public final OnItemReserveListener getOnItemReserveListener() {
        return this.onItemReserveListener;
    }

    public ParkOrderAdapter(@NotNull Context context, @NotNull RecyclerView recyclerView) {
        super(recyclerView, null, 2, null);
        this.context = context;
        this.mData = new ArrayList<>();
    }

    @Override
    public int getItemCountImpl() {
        return this.mData.size();
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder baseViewHolder, final int i) {
        Object obj = this.mData.get(i);
        OrderBean orderBean = (OrderBean) obj;
        View view = baseViewHolder.itemView;
        TextView textView = view.findViewById(R.id.park_bud_order_type);
        View view2 = baseViewHolder.itemView;
        TextView textView2 = view2.findViewById(R.id.park_bud_query);
        View view3 = baseViewHolder.itemView;
        TextView textView3 = view3.findViewById(R.id.park_bud_pay);
        View view4 = baseViewHolder.itemView;
        TextView textView4 = view4.findViewById(R.id.park_bud_reverse_driving);
        TextView textView5 = textView4;
        textView5.setVisibility(4);
        textView3.setVisibility(8);
        textView2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        ((TextView) baseViewHolder.itemView.findViewById(R.id.park_bud_charg_rule)).setText("");
        // 0: unpaid, 1: paid, 4: finished
        int payStatus = orderBean.getPayStatus();
        if (payStatus != 0) {
            if (payStatus != 1) {
                if (payStatus != 4) {
                    textView.setText(AppResources.getString(R.string.str_order_unpay));
                    textView2.setText(AppResources.getString(R.string.str_park_bud_query));
                    textView2.setTextColor(AppResources.getColor2(R.color.color_00cb74));
                    bindData(baseViewHolder, orderBean);
                    return;
                }
                textView.setText(AppResources.getString(R.string.str_order_payed));
                textView2.setOnClickListener(null);
                String string = AppResources.getString(R.string.str_order_actual_pay);
                Object[] objArr = {Integer.valueOf(orderBean.getPayMoney())};
                String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
                textView2.setText(format);
                textView2.setTextColor(AppResources.getColor2(android.R.color.black));
                bindData(baseViewHolder, orderBean);
                return;
            }
            textView.setText(AppResources.getString(R.string.str_order_payed));
            textView2.setText(AppResources.getString(R.string.str_park_order_detail));
            textView2.setTextColor(AppResources.getColor2(android.R.color.black));
            textView2.setCompoundDrawablesWithIntrinsicBounds(null, null, AppResources.getDrawable(R.drawable.ic_more_black), null);
            bindData(baseViewHolder, orderBean);
            String string2 = AppResources.getString(R.string.str_order_actual_pay);
            Object[] objArr2 = {orderBean.getPayMoneyFormat()};
            String format2 = String.format(string2, Arrays.copyOf(objArr2, objArr2.length));
            textView3.setText(format2);
            textView3.setVisibility(0);
            View view5 = baseViewHolder.itemView;
            TextView textView6 = view5.findViewById(R.id.park_bud_charg_rule);
            String string3 = AppResources.getString(R.string.str_park_bud_exit_time);
            Object[] objArr3 = {FormatUtils.formatTimestamp(orderBean.getEndTime())};
            String format3 = String.format(string3, Arrays.copyOf(objArr3, objArr3.length));
            textView6.setText(format3);
            return;
        }
        textView.setText(AppResources.getString(R.string.str_order_unpay));
        textView2.setText(AppResources.getString(R.string.str_park_bud_query));
        textView2.setTextColor(AppResources.getColor2(R.color.color_00cb74));
        textView2.setCompoundDrawablesWithIntrinsicBounds(null, null, AppResources.getDrawable(R.drawable.ic_more_green), null);
        bindData(baseViewHolder, orderBean);
        View view6 = baseViewHolder.itemView;
        TextView textView7 = view6.findViewById(R.id.park_bud_charg_rule);
        String string4 = AppResources.getString(R.string.str_park_bud_charg_rule);
        Object[] objArr4 = {""};
        String format4 = String.format(string4, Arrays.copyOf(objArr4, objArr4.length));
        String string5 = AppResources.getString(R.string.str_park_bud_charg_rule);
        Object[] objArr5 = {orderBean.getFeeRule()};
        String format5 = String.format(string5, Arrays.copyOf(objArr5, objArr5.length));
        SpannableString indentationTextView = indentationTextView(format4, format5, textView7);
        textView7.setText(indentationTextView);
        textView3.setVisibility(8);
        BaseApplication companion = BaseApplication.Companion.getInstance();
        if (AppUtils.isFeatureEnabled(companion)) {
            textView5.setVisibility(0);
            textView5.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    OnItemReserveListener listener = ParkOrderAdapter.this.getOnItemReserveListener();
                    if (listener != null) {
                        listener.onItemReserve(i);
                    }
                }
            });
        }
    }

    @Override
    @NotNull
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_park_bud, viewGroup, false);
        return new BaseViewHolder(inflate);
    }

    public final void bindData(@NotNull BaseViewHolder baseViewHolder, @NotNull OrderBean orderBean) {
        View view = baseViewHolder.itemView;
        TextView textView = view.findViewById(R.id.park_bud_car_num);
        String string = AppResources.getString(R.string.str_car_num);
        Object[] objArr = {orderBean.getCarPlate()};
        String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
        textView.setText(format);
        View view2 = baseViewHolder.itemView;
        TextView textView2 = view2.findViewById(R.id.park_bud_addr);
        String string2 = AppResources.getString(R.string.str_park_bud_addr);
        Object[] objArr2 = {orderBean.getAddress()};
        String format2 = String.format(string2, Arrays.copyOf(objArr2, objArr2.length));
        textView2.setText(format2);
        View view3 = baseViewHolder.itemView;
        TextView textView3 = view3.findViewById(R.id.park_bud_enter_time);
        String string3 = AppResources.getString(R.string.str_park_bud_enter_time);
        Object[] objArr3 = {FormatUtils.formatTimestamp(orderBean.getInTime())};
        String format3 = String.format(string3, Arrays.copyOf(objArr3, objArr3.length));
        textView3.setText(format3);
    }

    public final void setData(@Nullable List<? extends OrderBean> list) {
        this.mData.clear();
        if (list != null && (!list.isEmpty())) {
            this.mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    // Indents the wrapped lines of the content by the width of its leading label.
    private final SpannableString indentationTextView(String str, String str2, TextView textView) {
        SpannableString spannableString = new SpannableString(str2);
        TextPaint paint = textView.getPaint();
        spannableString.setSpan(new LeadingMarginSpan.Standard(0, (int) Layout.getDesiredWidth(str2, 0, str.length(), paint)), 0, spannableString.length(), 18);
        return spannableString;
    }
}
