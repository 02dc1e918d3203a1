/*
 * Shows one car park's details with a booking form, then passes the form's values to the payment
 * screen. onCreate builds the views, then asks ParkingMapPresenter for the park's details using
 * the two intent extras. The presenter answers through the MapContract.ParkDetailListener methods
 * here, which drive the LoadingView and fill in the name, distance and fee rule. The vehicle type
 * is picked in a SelectCarTypeDialog shown as an overlay in MapContentView over a backdrop. The
 * plate comes back from VehicleManageActivity through onActivityResult, and the entry time is
 * chosen with a time picker.
 */
package com.norlebex.greenway.findparking.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.ixrovex.widget.MapContentView;
import com.norlebex.greenway.cytara.model.bean.CarInfoBean;
import com.norlebex.greenway.cytara.model.bean.OrderBean;
import com.norlebex.greenway.cytara.ui.CytaRaPayActivity;
import com.norlebex.greenway.cytara.ui.VehicleManageActivity;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.LoadingView;

import java.util.Calendar;

import app.pricing.CarParkInfo;

import app.util3.AppResources;
import app.util3.AppUtils;
import app.util3.LocationUtil;
import app.util3.ScreenUtils;

import app.dialog.ReserveLoginListener;
import app.dialog.TimePickerBuilder;

import app.dialog2.CommonDialog;

import app.findparking.ParkingMapPresenter;

import map.guide.callback.MapContract;

public class ReserveParkingActivity extends BaseActivity implements MapContract.ParkDetailListener {

    public LoadingView loadingView;
    /**
     * 停车场名称
     */
    public TextView parkNameView;
    /**
     * 停车场距离以及地址
     */
    public TextView distanceView;
    /**
     * 停车场计费规则
     */
    public TextView ruleView;
    public TextView typeView;
    public TextView plateView;
    public TextView plateChangeView;
    public TextView einlassView;
    public TextView contactsView;
    public TextView mobileView;
    public TextView reserveButton;
    /**
     * Used both to start VehicleManageActivity and to recognise its reply in onActivityResult, so
     * the two uses always share this one value.
     */
    public int carRequestCode = 257; // 车辆列表请求码
    public int resultCode = 260; // 车辆列表返回的结果
    public ParkingMapPresenter presenter;
    public FrameLayout bgLayout;
    /**
     * 半屏页面 全屏页面
     */
    public MapContentView mapContentView;
    /**
     * 车辆类型选择界面
     */
    public SelectCarTypeDialog selectCarTypeDialog;

    /**
     * A null carParkId is sent as an empty string, while resourceId is passed as given; onCreate
     * and the retry listener read both back under these same keys.
     */
    public static void startIntent(Context context, String resourceId, String carParkId) {
        Intent intent = new Intent(context, ReserveParkingActivity.class);
        intent.putExtra("resource_id", resourceId);
        intent.putExtra("carParkId", carParkId == null ? "" : carParkId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setFullScreenTransparent(getWindow());
        ScreenUtils.setStatusBarLightIcons(getWindow());
        setContentView(R.layout.activity_reserve_parking);
        initView();
        presenter = new ParkingMapPresenter(this);
        // initView has to run first, because the presenter's callbacks write into the views it
        // looks up.
        presenter.loadParkDetail(getIntent().getStringExtra("resource_id"), getIntent().getStringExtra("carParkId"));
    }

    public void initView() {
        onInitTopBar();
        loadingView = findViewById(R.id.loading_view);
        // Retry repeats the same load with the same extras. presenter is read only when retry
        // fires, so it being assigned after initView is fine. The lambda returns null because the
        // listener's functional type expects a return value.
        loadingView.setRetryListener(() -> {
            presenter.loadParkDetail(getIntent().getStringExtra("resource_id"), getIntent().getStringExtra("carParkId"));
            return null;
        });
        parkNameView = findViewById(R.id.tv_parkname);
        distanceView = findViewById(R.id.tv_distance);
        ruleView = findViewById(R.id.tv_reserve_rule_txt);
        typeView = findViewById(R.id.tv_reserve_type_txt);
        plateView = findViewById(R.id.tv_reserve_plate_txt);
        plateChangeView = findViewById(R.id.tv_reserve_plate_change);
        einlassView = findViewById(R.id.tv_reserve_einlass_txt);
        contactsView = findViewById(R.id.tv_reserve_contacts_txt);
        mobileView = findViewById(R.id.tv_reserve_mobile_txt);
        reserveButton = findViewById(R.id.reserve_btn);
        // This listener and those below use mapContentView, selectCarTypeDialog and bgLayout,
        // which are looked up later in initView; that works only because the lambdas run on click,
        // after initView has returned.
        typeView.setOnClickListener(view -> {
            mapContentView.setVisibility(View.VISIBLE);
            mapContentView.setOverlayView(selectCarTypeDialog);
            // Resets the panel to the first option each time it opens, so an earlier choice that
            // was never confirmed is not kept.
            selectCarTypeDialog.updateSelectionIcons();
            mapContentView.showOverlay();
            // bgLayout is the backdrop behind the overlay; clicking it closes the overlay again.
            bgLayout.setVisibility(View.VISIBLE);
        });
        plateChangeView.setOnClickListener(view -> {
            // Without a login the vehicle list is not opened; a confirm dialog backed by
            // ReserveLoginListener is shown instead.
            if (LoginManager.getInstance().isLogin()) {
                VehicleManageActivity.startForResultIntent(this, carRequestCode);
            } else {
                CommonDialog loginDialog = CommonDialog.Companion.newInstance(AppResources.getString(R.string.loading_view_login), "再想想", "确定");
                loginDialog.setCallback(new ReserveLoginListener(this));
                loginDialog.show(getSupportFragmentManager());
            }
        });
        // 显示入场时间
        einlassView.setOnClickListener(view -> {
            Calendar selectedDate = Calendar.getInstance();
            // Empty text means today at the current time. Otherwise the hour and minute are parsed
            // back out of the shown text onto today's date, e.g. "9点30分" becomes "9点30", then
            // ["9","30"], giving 09:30. Text in any other form makes parseInt or the array index
            // fail.
            if (TextUtils.isEmpty(einlassView.getText().toString())) {
                selectedDate.setTimeInMillis(System.currentTimeMillis());
            } else {
                String[] textString = einlassView.getText().toString().replace("分", "").split("点");
                selectedDate.setTimeInMillis(System.currentTimeMillis());
                selectedDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(textString[0]));
                selectedDate.set(Calendar.MINUTE, Integer.parseInt(textString[1]));
            }

            new TimePickerBuilder(this, date -> {
                // The picker's result is split on ':', so "08:05" is shown as "08点05分", the same
                // form the parser above reads back.
                String[] timeArray = date.split(":");
                einlassView.setText(timeArray[0] + "点" + timeArray[1] + "分");
            })
                    .setLabels("", "", "", "点", "分", "")      //设置空字符串以隐藏单位提示   hide label
                    .setItemsVisibleCount(5)              //设置显示行数
                    .setCancelTextColor(AppUtils.getColor(R.color.color_787878))
                    .setSubmitTextColor(AppUtils.getColor(R.color.color_2eba73))
                    .setLineSpacing(3.0F).setCyclic(true)
                    .setDate(selectedDate)
                    .build()
                    .show();
        });
        // Filled once, at creation; a login made later on this screen does not update these two
        // fields.
        if (LoginManager.getInstance().isLogin()) {
            contactsView.setText(LoginManager.getInstance().getUser().getName());
            mobileView.setText(LoginManager.getInstance().getUser().getMobile());
        }
        // 订单提交
        reserveButton.setOnClickListener(view -> {
            // The order is built from whatever the text views show at click time; the amount is
            // the fixed value 1100.
            OrderBean orderBean = new OrderBean();
            orderBean.setAddress(parkNameView.getText().toString());
            orderBean.setCarPlate(plateView.getText().toString());
            orderBean.setFeeRule(ruleView.getText().toString());
            orderBean.setOrderMoney(1100);
            CytaRaPayActivity.startIntent(this, orderBean);
        });
        bgLayout = findViewById(R.id.fl_layout_bg);
        mapContentView = findViewById(R.id.map_content_view);
        selectCarTypeDialog = new SelectCarTypeDialog(this);
        selectCarTypeDialog.setOnSelectListener(new SelectCarTypeDialog.SelectCarTypeListener() {
            @Override
            public void onDel() {
                mapContentView.hideOverlay();
                bgLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSelect(boolean isCommonSelect) {
                // true means the first option was confirmed; either way the overlay and backdrop
                // close together.
                if (isCommonSelect) {
                    typeView.setText(getResources().getString(R.string.reserve_type_text));
                } else {
                    typeView.setText(getResources().getString(R.string.reserve_type_charge));
                }
                mapContentView.hideOverlay();
                bgLayout.setVisibility(View.GONE);
            }
        });
        bgLayout.setOnClickListener(view -> {
            if (mapContentView.hasOverlay()) {
                mapContentView.hideOverlay();
                bgLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not the result code. A reply is used whenever it
        // carries a carInfoBean extra; otherwise the plate stays as it was.
        if (requestCode == carRequestCode) {
            //判断请求码、当一个activity有外部调用多个内部按钮的时候用来判断是从哪个按钮返回的
            if (data != null && data.hasExtra("carInfoBean")) {
                //获取数据
                CarInfoBean carInfoBean = (CarInfoBean) data.getSerializableExtra("carInfoBean");
                plateView.setText(carInfoBean.getCarPlate());
            }
        }
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    @Override
    public void showEmpty() {
        loadingView.showEmpty(AppResources.getString(R.string.no_data), R.drawable.ic_loading_no_data, null);
    }

    @Override
    public void showContent() {
        loadingView.dismiss();
    }

    @Override
    public void showError(String error_message) {
        // The message argument is not shown; LoadingView shows its own error state, with the retry
        // set up in initView.
        loadingView.showError();
    }

    @Override
    public void onShowParkDetail(CarParkInfo carParkInfo) {
        parkNameView.setText(carParkInfo.getCarParkName());
        if (GreenwayApplication.Companion.hasLocation()) {
            // When a location is known, the distance from LocationUtil.getDistance is formatted to
            // two decimals inside str_wc_spot and followed by " | " and the address; e.g. 1.2345
            // becomes "1.23". parkLat and parkLng must be numeric strings, or parseDouble throws.
            distanceView.setText(AppUtils.getStringFormat(R.string.str_wc_spot,
                    new Object[]{String.format("%.2f",
                    Double.valueOf(LocationUtil.INSTANCE.getDistance(Double.parseDouble(carParkInfo.getParkLat()), Double.parseDouble(carParkInfo.getParkLng()))))})
                    + " | " + carParkInfo.getAddress());
        } else {
            distanceView.setText(carParkInfo.getAddress());
        }
        ruleView.setText(carParkInfo.getTempRuleDesc());
    }

    @Override
    public boolean isEnableImmersionMode() {
        // Returns false; the transparent status bar and light icons are set directly in onCreate.
        return false;
    }
}
