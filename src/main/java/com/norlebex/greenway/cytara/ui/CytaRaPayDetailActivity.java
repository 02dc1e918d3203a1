/*
 * Shows a read-only summary of one parking order, taken from the PayResultBean passed in the data
 * extra. onCreate binds the views in initView and then calls loadPayDetail to fill them, so the
 * two must run in that order. A missing extra shows the error view; otherwise the loading overlay
 * is dismissed after a one-second delay.
 */
package com.norlebex.greenway.cytara.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import app.util3.AppResources;
import app.util3.FormatUtils;
import app.util3.ScreenUtils;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.cytara.model.bean.PayResultBean;
import com.norlebex.greenway.widget.LoadingView;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

public class CytaRaPayDetailActivity extends BaseActivity {
    public TextView payStatusText, addrText, carNumText, orderNumText, inTimeText, payTimeText,
            feeRuleText, payAllText, orderStatusText, payActiveText, payWayText, payInfoText;
    public LoadingView loadingView;
    public PayResultBean payResult;

    private void initView() {
        onInitTopBar();
        payInfoText = findViewById(com.norlebex.greenway.R.id.tv_pay_info);
        // API 24 and above use the flag-taking fromHtml and older versions use the one-argument
        // form. Both render the same markup: a bold monospaced prefix, two non-breaking spaces,
        // then the message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            payInfoText.setText(Html.fromHtml("<b><tt>\u6e29\u99a8\u63d0\u793a:</tt></b>&#160;" +
                    "&#160;\u4ed8\u6b3e\u6210\u529f\u540e,\u8bf7\u60a8\u572815\u5206\u949f\u5185\u9a76\u79bb\u8f66\u573a,"
                    + "\u5426\u5219\u60a8\u53ef\u80fd\u9700\u8981\u652f\u4ed8\u989d\u5916\u7684\u8d85\u65f6\u8d39\u7528\u3002", Html.FROM_HTML_MODE_LEGACY));
        }else {
            payInfoText.setText(Html.fromHtml("<b><tt>\u6e29\u99a8\u63d0\u793a:</tt></b>&#160;" +
                    "&#160;\u4ed8\u6b3e\u6210\u529f\u540e,\u8bf7\u60a8\u572815\u5206\u949f\u5185\u9a76\u79bb\u8f66\u573a,"
                    + "\u5426\u5219\u60a8\u53ef\u80fd\u9700\u8981\u652f\u4ed8\u989d\u5916\u7684\u8d85\u65f6\u8d39\u7528\u3002"));
        }
        payStatusText = findViewById(com.norlebex.greenway.R.id.pay_status);
        addrText = findViewById(com.norlebex.greenway.R.id.park_bud_addr);
        carNumText = findViewById(com.norlebex.greenway.R.id.park_bud_car_num);
        orderNumText = findViewById(com.norlebex.greenway.R.id.park_bud_order_number);
        inTimeText = findViewById(com.norlebex.greenway.R.id.park_in_time_text);
        payTimeText = findViewById(com.norlebex.greenway.R.id.park_pay_time_text);
        feeRuleText = findViewById(com.norlebex.greenway.R.id.park_pay_rule_text);
        payAllText = findViewById(com.norlebex.greenway.R.id.park_pay_all_text);
        orderStatusText = findViewById(com.norlebex.greenway.R.id.park_pay_status_text);
        payActiveText = findViewById(com.norlebex.greenway.R.id.park_pay_active_text);
        payWayText = findViewById(com.norlebex.greenway.R.id.park_pay_way_text);
        loadingView = findViewById(com.norlebex.greenway.R.id.loading_view);
    }

    public static void startIntent(Context context, Serializable data) {
        // data must be a PayResultBean; loadPayDetail casts the extra to that type and shows the
        // error view when it is missing.
        Intent intent = new Intent(context, CytaRaPayDetailActivity.class)
                .putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public boolean isEnableImmersionMode() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setFullScreenTransparent(getWindow());
        ScreenUtils.setStatusBarLightIcons(getWindow());
        setContentView(com.norlebex.greenway.R.layout.activity_park_bud_pay_detail);
        initView();
        loadPayDetail();

    }

    private void loadPayDetail() {
        // The overlay is shown before the fields are filled and stays over them until the delayed
        // dismiss.
        loadingView.showLoading();
        payResult = (PayResultBean) getIntent().getSerializableExtra("data");
        if (payResult == null) {
         loadingView.showError();
       } else {
            // payStatus 0 picks the first label and any other value picks the second; orderStatus
            // below follows the same 0-or-other rule.
            payStatusText.setText(payResult.getPayStatus() == 0 ? "\u5f85\u652f\u4ed8" : "\u652f\u4ed8\u6210\u529f");
            addrText.setText(payResult.getAddress());
            carNumText.setText(String.format(AppResources.getString(R.string.str_car_num), payResult.getCarPlate()));
            orderNumText.setText(String.format(AppResources.getString(R.string.str_order_num_), payResult.getOrderSn()));
            inTimeText.setText(FormatUtils.formatTimestamp(payResult.getInTime()));
            payTimeText.setText(FormatUtils.formatTimestamp(payResult.getEndTime()));
            feeRuleText.setText(payResult.getFeeRule());
            // Amounts are the bean's preformatted strings with a fixed unit suffix appended.
            payAllText.setText(payResult.getOrderMoneyFormat() + "\u5143");
            orderStatusText.setText(payResult.getOrderStatus() == 0 ? "\u6b63\u5e38" : "\u652f\u4ed8\u6210\u529f");
            payActiveText.setText(payResult.getPayMoneyFormat() + "\u5143");
            payWayText.setText(payResult.payChannel());

          // The overlay is removed 1000 ms later rather than at once, so the filled fields appear
          // after that delay.
          loadingView.postDelayed(()->loadingView.dismiss(),1000);
       }
    }
}
