/*
 * Shows the outcome of a parking payment. The order passed in the launching intent goes to
 * CytaRaPresenter, which answers through the PayResultView callbacks: showLoading, showContent,
 * showError and onPayResult. The activity turns those callbacks into LoadingView states and a
 * summary text. initView must run after setContentView because it looks up views, and it also
 * starts the first load. The detail button stays hidden until onPayResult stores a result, so
 * onClick only forwards a result that has arrived.
 */
package com.norlebex.greenway.cytara.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.cytara.model.bean.OrderBean;
import com.norlebex.greenway.cytara.model.bean.PayResultBean;
import com.norlebex.greenway.widget.LoadingView;

import android.annotation.SuppressLint;

import app.park.ParkContract;

import app.cytara.presenter.CytaRaPresenter;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import app.util3.AppResources;
import app.util3.FormatUtils;
import app.util3.ScreenUtils;

import app.dialog2.ToastHelper;

/**
 * 停车缴费结果页面
 */
public class CytaRaPayResultActivity extends BaseActivity implements ParkContract.PayResultView, View.OnClickListener {

    /**
     * Extra key shared by startIntent and initView. The value is cast back to OrderBean, so
     * callers must pass an OrderBean even though the parameter is typed Serializable.
     */
    private static final String KEY_DATA = "data";

    public static void startIntent(Context context, Serializable orderBean) {
        context.startActivity(new Intent(context, CytaRaPayResultActivity.class)
                .putExtra(KEY_DATA, orderBean));
    }

    public TextView payInfoText;
    public Button payButton;
    public LoadingView loadingView;
    public TextView payDetailText;

    public CytaRaPresenter presenter;
    public OrderBean orderBean;
    public PayResultBean payResult;

    private void initView() {
        onInitTopBar();
        payDetailText = findViewById(R.id.tv_pay_detail);
        payInfoText = findViewById(R.id.tv_pay_info);
        payButton = findViewById(R.id.pay_btn);
        // Hidden until onPayResult fills payResult, so the detail screen cannot be opened with a
        // null result.
        payButton.setVisibility(View.GONE);
        loadingView = findViewById(R.id.loading_view);
        payButton.setOnClickListener(this);
        // Html.fromHtml with a flags argument exists only from API 24 (N). Older devices use the
        // one-argument form, which parses the same markup in legacy mode.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            payInfoText.setText(Html.fromHtml("<b><tt>温馨提示:</tt></b>&#160;&#160;付款成功后,请您在<font color=\"#ff725f\">15分钟</font>内驶离车场,否则您可能需要支付额外的超时费用。", Html.FROM_HTML_MODE_LEGACY));
        } else {
            payInfoText.setText(Html.fromHtml("<b><tt>温馨提示:</tt></b>&#160;&#160;付款成功后,请您在<font color=\"#ff725f\">15分钟</font>内驶离车场,否则您可能需要支付额外的超时费用。"));
        }




        // A missing extra gives null and goes straight to the error view, without creating a
        // presenter.
        orderBean = (OrderBean) getIntent().getSerializableExtra(KEY_DATA);
        if (orderBean != null) {
            presenter = new CytaRaPresenter();
            // A null or empty order number or plate is sent as an empty string, so the presenter
            // never receives null for either.
            presenter.loadPayResult(this, TextUtils.isEmpty(orderBean.getOrderSn()) ? "" : orderBean.getOrderSn(), !TextUtils.isEmpty(orderBean.getCarPlate()) ? orderBean.getCarPlate() : "");
        } else {
            loadingView.showErrorView();
        }

        // Retry repeats the first request with the same normalized arguments. The lambda returns
        // null to satisfy the listener's return type.
        loadingView.setOnRetryListener(() -> {
            presenter.loadPayResult(this, TextUtils.isEmpty(orderBean.getOrderSn()) ? "" : orderBean.getOrderSn(), !TextUtils.isEmpty(orderBean.getCarPlate()) ? orderBean.getCarPlate() : "");
            return null;
        });
    }

    @Override
    public void onClick(View v) {
        // Hands the stored result to the detail screen and closes this one, so going back from the
        // detail screen skips this page.
        CytaRaPayDetailActivity.startIntent(this, payResult);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.setFullScreenTransparent(getWindow());
        ScreenUtils.setStatusBarLightIcons(getWindow());

        // The layout must be set before initView, whose findViewById calls depend on it.
        setContentView(R.layout.activity_park_bud_pay_result);
        initView();
    }

    @Override
    public boolean isEnableImmersionMode() {
        // Reports false for the base class's immersion-mode check. The transparent full-screen
        // window is instead set directly in onCreate.
        return false;
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    @Override
    public void showContent() {
        loadingView.dismiss();
    }

    @Override
    public void showEmpty(boolean clearData) {

    }

    @Override
    public void showEmpty() {
        loadingView.showEmptyView(AppResources.getString(R.string.no_data),R.drawable.ic_loading_no_data, null);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // Shows the presenter's message as a toast and switches to the error view, whose retry
        // listener sends the request again.
        ToastHelper.INSTANCE.show(errorMsg);
        loadingView.showErrorView();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPayResult(PayResultBean bean) {
        // Builds one line per field, joined by newlines: order number, payer, total, status,
        // channel, amount paid and end time. Status 0 shows 正常 (normal), and every other value,
        // for example 1 or 5, shows 完成 (completed).
        payDetailText.setText(String.format(AppResources.getString(R.string.str_order_num_), bean.getOrderSn()) + "\n" +
                String.format(AppResources.getString(R.string.str_receive_pay), bean.getPayerSide()) + "\n" +
                String.format(AppResources.getString(R.string.str_pay_total), bean.getOrderMoneyFormat()) + "\n" +
                AppResources.getString(R.string.str_pay_status) + (bean.getOrderStatus() == 0 ? "正常" : "完成") + "\n" +
                AppResources.getString(R.string.str_pay_detail) + bean.payChannel() + "\n" +
                String.format(AppResources.getString(R.string.str_order_actual_pay), bean.getPayMoneyFormat()) + "\n" +
                AppResources.getString(R.string.str_pay_time) + FormatUtils.formatTimestamp(bean.getEndTime()) + "\n");

        // Stored before the button becomes visible, so any click finds a non-null result.
        this.payResult = bean;
        payButton.setVisibility(View.VISIBLE);
    }
}
