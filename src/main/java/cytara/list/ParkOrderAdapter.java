/*
 * Shows parking orders as item_park_bud rows in an OnMoreAdapter, with a reserve action on unpaid
 * orders. setData copies a new list into the adapter's own mData, and counting and binding read
 * only from it. Binding first resets the views that differ between states, then branches on
 * payStatus, and every branch calls bindData for plate, address and entry time. Unpaid rows indent
 * their fee rule through indentationTextView and show the reserve button when
 * AppUtils.isFeatureEnabled allows it.
 */
package cytara.list;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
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


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.util3.AppUtils;
import app.util3.FormatUtils;
import app.util3.AppResources;

public final class ParkOrderAdapter extends OnMoreAdapter {
    public final Context context;
    /**
     * Owned by the adapter: setData clears it and copies the elements in, so later changes to the
     * caller's list do not reach the rows.
     */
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
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, final int position) {
        OrderBean orderBean = this.mData.get(position);
        TextView statusView = holder.itemView.findViewById(R.id.park_bud_order_type);
        TextView queryView = holder.itemView.findViewById(R.id.park_bud_query);
        TextView payView = holder.itemView.findViewById(R.id.park_bud_pay);
        TextView reserveView = holder.itemView.findViewById(R.id.park_bud_reverse_driving);
        // Holders are recycled and the branches below set different views, so these resets keep a
        // row from carrying over the pay amount, arrow icon, reserve button or rule text of the
        // order it showed before.
        reserveView.setVisibility(View.INVISIBLE);
        payView.setVisibility(View.GONE);
        queryView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        ((TextView) holder.itemView.findViewById(R.id.park_bud_charg_rule)).setText("");
        // 0: unpaid, 1: paid, 4: finished
        int payStatus = orderBean.getPayStatus();
        if (payStatus != 0) {
            if (payStatus != 1) {
                // Any code other than 0, 1 or 4 lands here: an unpaid label and green query text,
                // but no arrow icon, fee rule or reserve button.
                if (payStatus != 4) {
                    statusView.setText(AppResources.getString(R.string.str_order_unpay));
                    queryView.setText(AppResources.getString(R.string.str_park_bud_query));
                    queryView.setTextColor(AppResources.getColor2(R.color.color_00cb74));
                    bindData(holder, orderBean);
                    return;
                }
                // Finished orders (4) get a paid label, the amount from getPayMoney in the query
                // text, and no click listener on the query text.
                statusView.setText(AppResources.getString(R.string.str_order_payed));
                queryView.setOnClickListener(null);
                queryView.setText(String.format(AppResources.getString(R.string.str_order_actual_pay), orderBean.getPayMoney()));
                queryView.setTextColor(AppResources.getColor2(android.R.color.black));
                bindData(holder, orderBean);
                return;
            }
            // Paid orders (1) get a detail link with a black arrow, the formatted amount in
            // payView and the exit time in the rule line.
            statusView.setText(AppResources.getString(R.string.str_order_payed));
            queryView.setText(AppResources.getString(R.string.str_park_order_detail));
            queryView.setTextColor(AppResources.getColor2(android.R.color.black));
            queryView.setCompoundDrawablesWithIntrinsicBounds(null, null, AppResources.getDrawable(R.drawable.ic_more_black), null);
            bindData(holder, orderBean);
            payView.setText(String.format(AppResources.getString(R.string.str_order_actual_pay), orderBean.getPayMoneyFormat()));
            payView.setVisibility(View.VISIBLE);
            TextView chargeRuleView = holder.itemView.findViewById(R.id.park_bud_charg_rule);
            chargeRuleView.setText(String.format(AppResources.getString(R.string.str_park_bud_exit_time), FormatUtils.formatTimestamp(orderBean.getEndTime())));
            return;
        }
        // Unpaid orders (0) get a green query link with a green arrow and the fee rule, plus the
        // reserve button when the feature check passes.
        statusView.setText(AppResources.getString(R.string.str_order_unpay));
        queryView.setText(AppResources.getString(R.string.str_park_bud_query));
        queryView.setTextColor(AppResources.getColor2(R.color.color_00cb74));
        queryView.setCompoundDrawablesWithIntrinsicBounds(null, null, AppResources.getDrawable(R.drawable.ic_more_green), null);
        bindData(holder, orderBean);
        TextView chargeRuleView = holder.itemView.findViewById(R.id.park_bud_charg_rule);
        // With an empty argument only the template's own text remains. Its length sets how many
        // leading characters of the full text are measured for the indent.
        String ruleLabel = String.format(AppResources.getString(R.string.str_park_bud_charg_rule), "");
        String ruleText = String.format(AppResources.getString(R.string.str_park_bud_charg_rule), orderBean.getFeeRule());
        chargeRuleView.setText(indentationTextView(ruleLabel, ruleText, chargeRuleView));
        payView.setVisibility(View.GONE);
        BaseApplication companion = BaseApplication.Companion.getInstance();
        if (AppUtils.isFeatureEnabled(companion)) {
            reserveView.setVisibility(View.VISIBLE);
            // The listener is fetched at click time, so one set after binding still gets the tap;
            // position is the value bound here.
            reserveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    OnItemReserveListener listener = ParkOrderAdapter.this.getOnItemReserveListener();
                    if (listener != null) {
                        listener.onItemReserve(position);
                    }
                }
            });
        }
    }

    @Override
    @NotNull
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_park_bud, parent, false));
    }

    /**
     * Fills the three fields shown in every state, and each branch of onBindViewHolderImpl calls
     * it.
     */
    public final void bindData(@NotNull BaseViewHolder holder, @NotNull OrderBean orderBean) {
        TextView carNumView = holder.itemView.findViewById(R.id.park_bud_car_num);
        carNumView.setText(String.format(AppResources.getString(R.string.str_car_num), orderBean.getCarPlate()));
        TextView addressView = holder.itemView.findViewById(R.id.park_bud_addr);
        addressView.setText(String.format(AppResources.getString(R.string.str_park_bud_addr), orderBean.getAddress()));
        TextView enterTimeView = holder.itemView.findViewById(R.id.park_bud_enter_time);
        enterTimeView.setText(String.format(AppResources.getString(R.string.str_park_bud_enter_time), FormatUtils.formatTimestamp(orderBean.getInTime())));
    }

    /**
     * A null or empty list leaves the adapter empty; notifyDataSetChanged runs in every case.
     */
    public final void setData(@Nullable List<? extends OrderBean> list) {
        this.mData.clear();
        if (list != null && (!list.isEmpty())) {
            this.mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    // Indents the wrapped lines of the content by the width of its leading label.
    private final SpannableString indentationTextView(String startText, String contentText, TextView textView) {
        SpannableString spannableString = new SpannableString(contentText);
        TextPaint paint = textView.getPaint();
        // Measures the first startText.length() characters of contentText with the view's own
        // paint and applies LeadingMarginSpan.Standard(0, width), so the first line starts at the
        // edge and wrapped lines start width pixels in. For example, if those characters measure
        // 120 px, lines two onward begin at 120 px.
        spannableString.setSpan(new LeadingMarginSpan.Standard(0, (int) Layout.getDesiredWidth(contentText, 0, startText.length(), paint)), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
