/*
 * Shows one parking order's charges and starts payment by WeChat or Alipay. onCreate reads the
 * OrderBean from the data extra. Without an orderSn the rows are filled from that bean and paying
 * is disabled; otherwise CytaRaPresenter loads the detail, and onShowOrderDetail fills the rows
 * and replaces order. The chosen method lives in the pay button's tag, set by the two method rows
 * and read when paying. Payment outcomes arrive as the app's WX_PAY broadcast and open a success
 * or failure dialog, and success leads to the result screen.
 */
package com.norlebex.greenway.cytara.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.park.ParkContract;
import app.cytara.presenter.CytaRaPresenter;
import app.util3.AppResources;
import app.util3.FormatUtils;
import app.util3.ScreenUtils;

import com.tencent.wltsdk.base.image.WltImage;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.cytara.model.bean.OrderBean;
import com.norlebex.greenway.cytara.model.bean.ParkOrderBean;
import com.norlebex.greenway.widget.LoadingView;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import app.dialog2.CustomSureDialog;
import app.dialog2.ToastHelper;

public class CytaRaPayActivity extends BaseActivity implements ParkContract.OrderDetailView, View.OnClickListener {

    public TextView orderTypeText, carNumText, addrText, enterTimeText, costTimeText, timeText,
            chargeRuleText, queryText;
    public ImageView wxImage, zfbImage;
    public Button payButton;
    public LoadingView loadingView;
    public CytaRaPresenter presenter;
    public OrderBean order;
    /**
     * Stored as the pay button's tag to record the chosen method; onClick compares the tag against
     * these two values.
     */
    public final int payTypeWeixin = 1;
    public final int payTypeAlipay = 2;

    private void initView() {
        onInitTopBar();
        orderTypeText = findViewById(com.norlebex.greenway.R.id.park_bud_order_type);
        carNumText = findViewById(com.norlebex.greenway.R.id.park_bud_car_num);
        addrText = findViewById(com.norlebex.greenway.R.id.park_bud_addr);
        enterTimeText = findViewById(com.norlebex.greenway.R.id.park_bud_enter_time);
        costTimeText = findViewById(com.norlebex.greenway.R.id.park_bud_cost_time);
        timeText = findViewById(com.norlebex.greenway.R.id.park_bud_time);
        chargeRuleText = findViewById(com.norlebex.greenway.R.id.park_bud_charg_rule);
        queryText = findViewById(com.norlebex.greenway.R.id.park_bud_query);
        wxImage = findViewById(com.norlebex.greenway.R.id.iv_wx_btn);
        zfbImage = findViewById(com.norlebex.greenway.R.id.iv_zfb_btn);
        payButton = findViewById(com.norlebex.greenway.R.id.pay_btn);
        loadingView = findViewById(com.norlebex.greenway.R.id.loading_view);
        findViewById(com.norlebex.greenway.R.id.rl_wx).setOnClickListener(this);
        findViewById(com.norlebex.greenway.R.id.rl_zfb).setOnClickListener(this);
        payButton.setOnClickListener(this);
        // WeChat is preselected, which matches onClick's fallback for an unknown tag.
        payButton.setTag(payTypeWeixin);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.norlebex.greenway.WX_PAY");
        // One action carries both WeChat results (errCode) and Alipay results (resultStatus).
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. The receiver is unregistered
        // in onDestroy, so this registration must stay paired with that call.
        registerReceiver(payResultReceiver, intentFilter,
                Context.RECEIVER_NOT_EXPORTED);
        loadingView.setOnRetryListener(() -> {
            // Retry reloads with the current order, which after a successful load is the bean from
            // onShowOrderDetail.
            presenter.loadOrderDetail(CytaRaPayActivity.this, order);
            return null;
        });
    }

    public static void startIntent(Context context, Serializable data) {
        // data must be an OrderBean, because onCreate casts the extra to that type.
        Intent intent = new Intent(context, CytaRaPayActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public void weixinPay() {
        // Both payment methods pass only the current order's car plate to the presenter; outcomes
        // are handled in payResultReceiver, not returned here.
        presenter.payWithWeChat(CytaRaPayActivity.this, order.getCarPlate());
    }

    public void aliPay() {
        presenter.payWithAlipay(CytaRaPayActivity.this, order.getCarPlate());
    }


    @Override
    public boolean isEnableImmersionMode() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.norlebex.greenway.R.id.rl_wx:
                // Picking a method swaps the two check icons and records the choice in the tag;
                // nothing is charged until pay_btn is tapped.
                WltImage.with(this).load(com.norlebex.greenway.R.drawable.icon_select_car_type).into(wxImage);
                WltImage.with(this).load(com.norlebex.greenway.R.drawable.icon_no_select_car_type).into(zfbImage);
                payButton.setTag(payTypeWeixin);
                break;
            case com.norlebex.greenway.R.id.rl_zfb:
                WltImage.with(this).load(com.norlebex.greenway.R.drawable.icon_no_select_car_type).into(wxImage);
                WltImage.with(this).load(com.norlebex.greenway.R.drawable.icon_select_car_type).into(zfbImage);
                payButton.setTag(payTypeAlipay);
                break;
            case com.norlebex.greenway.R.id.pay_btn:
                // The tag is unboxed from the Integer set earlier; any value other than the two
                // known types falls back to WeChat.
                int tag = (int) payButton.getTag();
                if (tag == payTypeWeixin) {
                    weixinPay();
                } else if (tag == payTypeAlipay) {
                    aliPay();
                } else {
                    weixinPay();
                }
                break;
        }
    }

    public void showPayFaileDialog() {
        CustomSureDialog dialog = new CustomSureDialog("\u505c\u8f66\u7f34\u8d39", AppResources.getString(R.string.str_repay_), AppResources.getString(R.string.str_repay));
        // The confirm callback does nothing else and does not finish, so the user stays on this
        // screen with the same order and the pay button still enabled.
        dialog.setOnSureback(()->{
            return null;
        });
        dialog.showSafely(getSupportFragmentManager());
    }

    public void showPaySuccessDialog() {
        CustomSureDialog dialog = new CustomSureDialog("\u505c\u8f66\u7f34\u8d39", AppResources.getString(R.string.str_pay_success), AppResources.getString(R.string.str_sure));
        // Confirming opens the result screen with the current order and finishes this one, so Back
        // does not return to this payment page.
        dialog.setOnSureback(() -> {
            CytaRaPayResultActivity.startIntent(this, order);
            finish();
            return null;
        });
        dialog.showSafely(getSupportFragmentManager());
    }

    public void showPayWorryDialog() {
        // Shown for error code 9999 from showError; it leaves the screen as it is.
        CustomSureDialog dialog = new CustomSureDialog("\u505c\u8f66\u7f34\u8d39", AppResources.getString(R.string.pay_worry_tip), AppResources.getString(R.string.str_sure));
        dialog.setOnSureback(()->{
            return null;
        });
        dialog.showSafely(getSupportFragmentManager());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setFullScreenTransparent(getWindow());
        ScreenUtils.setStatusBarLightIcons(getWindow());
        setContentView(com.norlebex.greenway.R.layout.activity_park_bud_pay);
        initView();
        // Read after initView so the views already exist when rows are filled from it.
        order = (OrderBean) getIntent().getSerializableExtra("data");

        // An empty orderSn means there is nothing to load. The rows are built from the passed
        // bean, the total uses str_park_total, and the pay button is disabled. This branch also
        // creates no presenter.
        if (TextUtils.isEmpty(order.getOrderSn())) {
            orderTypeText.setText(AppResources.getString(R.string.str_park_reserve_title));
            payButton.setEnabled(false);
            carNumText.setText(buildLabelText(AppResources.getString(R.string.str_car_num1),
                    order.getCarPlate(), Color.parseColor("#787878"), Color.parseColor("#262626"), carNumText));
            addrText.setText(buildLabelText(AppResources.getString(R.string.str_park_bud_addr1),
                    order.getAddress(), Color.parseColor("#787878"), Color.parseColor("#262626"), addrText));
            enterTimeText.setText(buildLabelText(AppResources.getString(R.string.str_park_bud_enter_time_),
                    "2020-01-03 14:35", Color.parseColor("#787878"), Color.parseColor("#262626"), enterTimeText));
            costTimeText.setText(buildLabelText(AppResources.getString(R.string.str_park_bud_cost_time),
                    "2020-01-03 14:35", Color.parseColor("#787878"), Color.parseColor("#262626"), costTimeText));
            timeText.setText(buildLabelText(AppResources.getString(R.string.str_park_bud_time),
                    FormatUtils.formatDuration(1800000L), Color.parseColor("#787878"), Color.parseColor("#262626"), timeText));
            chargeRuleText.setText(buildLabelText(AppResources.getString(R.string.str_park_bud_charg_rule_),
                    order.getFeeRule(), Color.parseColor("#787878"), Color.parseColor("#262626"), chargeRuleText));

            // The amount is put into the pay-number template and coloured green as the value part
            // of the total row.
            String payNum = String.format(AppResources.getString(R.string.str_park_bud_pay_num), order.getOrderMoneyFormat());
            String totalLable = AppResources.getString(R.string.str_park_total);
            queryText.setText(buildLabelText(totalLable, payNum, Color.parseColor("#787878"), Color.parseColor("#2EBA73"), queryText));
            // Called directly because nothing is loading in this branch.
            showContent();
        } else {
            presenter = new CytaRaPresenter();
            // The presenter here is built without a view argument; the detail request takes this
            // activity and the passed order.
            presenter.loadOrderDetail(CytaRaPayActivity.this, order);
            orderTypeText.setText(AppResources.getString(R.string.str_park_bud_title));
        }

    }


    @Override
    public void onShowOrderDetail(OrderBean orderBean) {
        // Fills the same rows as the local branch, but with the loaded bean's own timestamps.
        carNumText.setText(buildLabelText(AppResources.getString(R.string.str_car_num1), orderBean.getCarPlate(),
                Color.parseColor("#787878"), Color.parseColor("#262626"), carNumText));
        addrText.setText(buildLabelText(AppResources.getString(R.string.str_park_bud_addr1),
                orderBean.getAddress(), Color.parseColor("#787878"), Color.parseColor("#262626"), addrText));
        enterTimeText.setText(buildLabelText(AppResources.getString(R.string.str_park_bud_enter_time_),
                FormatUtils.formatTimestamp(orderBean.getInTime()), Color.parseColor("#787878"),
                Color.parseColor("#262626"), enterTimeText));
        costTimeText.setText(buildLabelText(AppResources.getString(R.string.str_park_bud_cost_time),
                FormatUtils.formatTimestamp(orderBean.getEndTime()), Color.parseColor("#787878"),
                Color.parseColor("#262626"), costTimeText));
        timeText.setText(buildLabelText(AppResources.getString(R.string.str_park_bud_time),
                FormatUtils.formatDuration(Long.valueOf(orderBean.getEndTime()) - Long.valueOf(orderBean.getInTime())),
                Color.parseColor("#787878"), Color.parseColor("#262626"), timeText));
        chargeRuleText.setText(buildLabelText(AppResources.getString(R.string.str_park_bud_charg_rule_),
                orderBean.getFeeRule(), Color.parseColor("#787878"),
                Color.parseColor("#262626"), chargeRuleText));

        String payNum = String.format(AppResources.getString(R.string.str_park_bud_pay_num), orderBean.getOrderMoneyFormat());
        String totalLable = AppResources.getString(R.string.str_park_bud_pay);
        queryText.setText(buildLabelText(totalLable, payNum, Color.parseColor("#787878"), Color.parseColor("#2EBA73"), queryText));

        // Replacing order last means pay calls, retry and the success dialog all use the loaded
        // bean from here on.
        this.order = orderBean;
    }

    @Override
    public void showContent() {
        loadingView.dismiss();
        payButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        loadingView.showEmptyMessageWithIcon(AppResources.getString(R.string.no_data), com.norlebex.greenway.R.drawable.ic_loading_no_data, null);
    }

    @Override
    public void showError(int code, String message) {
        // Code 9999 only raises a dialog and keeps the current content. Any other code shows the
        // message as a toast and switches to the error view, whose retry reloads the detail.
        if (code == 9999) {
            showPayWorryDialog();
        } else {
            ToastHelper.INSTANCE.show(message);
            loadingView.showError();
        }
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    public BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A result carries either an int errCode or a String resultStatus, and they are
            // checked in that order.
            if ("com.norlebex.greenway.WX_PAY".equals(action)) {
                if (intent.hasExtra("errCode")) {
                    // errCode 0 is success; any other value, including the -1 default, is treated
                    // as failure.
                    int code = intent.getIntExtra("errCode", -1);
                    if (code == 0) {
                        showPaySuccessDialog();

                    } else {
                        showPayFaileDialog();
                    }

                } else if (intent.hasExtra("resultStatus")) {
                    // resultStatus is compared as a string, and any value other than the two below
                    // shows no dialog.
                    String code = intent.getStringExtra("resultStatus");
                    // "9000" means paid, "4000" means the payment failed
                    if ("9000".equals(code)) {
                        showPaySuccessDialog();
                    } else if ("4000".equals(code)) {
                        showPayFaileDialog();
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initView; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(payResultReceiver);
    }

    /**
     * Builds one label-value row. The label and value are joined, and the label is measured with
     * the target view's paint. A LeadingMarginSpan then indents every line after the first by that
     * width, so wrapped value text lines up under the value's start. For a label 120 px wide, line
     * one starts at 0 and continuation lines start at 120. The label gets colorL1 and the rest
     * gets colorL2, so view must already carry its final text size.
     */
    private SpannableString buildLabelText(String charL1, String charL2, int colorL1,
                                           int colorL2, TextView view) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(charL1);
        buffer.append(charL2);
        SpannableString spannableString = new SpannableString(buffer.toString());
        TextPaint paint = view.getPaint();
        // Only the label's characters, 0 to charL1.length(), are measured within the joined
        // string.
        int width = (int) (Layout.getDesiredWidth(buffer.toString(), 0, charL1.length(), paint));
        spannableString.setSpan(new LeadingMarginSpan.Standard(0, width), 0,
                spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(colorL1), 0,
                charL1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The value span runs from the end of the label to the end of the text, and it is
        // inclusive at both ends.
        spannableString.setSpan(new ForegroundColorSpan(colorL2), charL1.length(), buffer.toString().length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }


    @Override
    public void onOrderPayData(ParkOrderBean data) {

    }

    @Override
    public void showEmpty(boolean hasEmpty) {

    }
}
