/*
 * Shows one reservable car park: its photo, description, address, counts of temporary and charging
 * spaces, and fee rule, with buttons to navigate there or reserve it. startIntent stores
 * resource_id and carParkId in the intent, and both onCreate and the loading view's retry pass
 * them to ParkingMapPresenter.loadReserveParkDetail. The presenter answers through the
 * ParkDetailListener callbacks, and onShowParkDetail keeps the result in parkDetail for the
 * navigate button. The reserve button is visible only when AppUtils.isFeatureEnabled returns true;
 * it opens the rule dialog, whose confirmation starts ReserveParkingActivity.
 */
package com.norlebex.greenway.findparking.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.system.BaseApplication;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.ixrovex.MapDetailActivity;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.LoadingView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.image.adapter.ImageListAdapter;

import app.findparking.ParkingMapPresenter;

import app.pricing.CarParkInfo;

import app.util3.AppResources;
import app.util3.AppUtils;
import app.util3.LocationUtil;
import app.util3.ScreenUtils;

import app.dialog.ReserveRuleDialog;

import map.guide.callback.MapContract;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * 停车场详情页面
 */
public class ParkingDetailActivity extends BaseActivity implements View.OnClickListener, MapContract.ParkDetailListener {
    /**
     * The text views below are filled in onShowParkDetail; each count view and its label are shown
     * or hidden together.
     */
    public TextView titleText;
    public TextView addressText;
    public TextView ordinaryEmptyText;
    public TextView chargeEmptyText;
    public TextView ordinaryText;
    public TextView chargeText;
    public TextView introText;
    public TextView chargeRuleTitle;
    public TextView chargeRuleText;
    public LoadingView loadingView;
    /**
     * Passed to the picture adapter; onShowParkDetail refills this same list and then calls
     * notifyDataSetChanged.
     */
    public ArrayList<String> picUrls = new ArrayList<String>();
    public ImageListAdapter picAdapter;
    public ParkingMapPresenter parkingMapPresenter;
    /**
     * Null until onShowParkDetail runs; the navigate button reads its name, address and coordinate
     * strings.
     */
    public CarParkInfo parkDetail;
    public ReserveRuleDialog reserveHandler = new ReserveRuleDialog();

    /**
     * A null carParkId is stored as an empty string, and resource_id is stored as given; onCreate,
     * retry and the reserve button all read both extras back.
     */
    public static void startIntent(Context context, String resource_id, String carParkId) {
        Intent miIntent = new Intent(context, ParkingDetailActivity.class);
        miIntent.putExtra("resource_id", resource_id);
        miIntent.putExtra("carParkId", carParkId == null ? "" : carParkId);
        context.startActivity(miIntent);
    }

    /**
     * initView runs before the presenter is created, because the presenter's callbacks use the
     * loading view and the text views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setFullScreenTransparent(getWindow());
        ScreenUtils.setStatusBarLightIcons(getWindow());
        setContentView(R.layout.activity_parking_detail);
        initView();
        parkingMapPresenter = new ParkingMapPresenter(this);
        parkingMapPresenter.loadReserveParkDetail(getIntent().getStringExtra("resource_id"),
                getIntent().getStringExtra("carParkId"));
    }

    @Override
    public boolean isEnableImmersionMode() {
        return false;
    }

    /**
     * 初始化控件
     */
    public void initView() {
        onInitTopBar();
        loadingView = findViewById(R.id.loading_view);
        loadingView.setOnRetryListener(() -> {
            parkingMapPresenter.loadReserveParkDetail(getIntent().getStringExtra("resource_id"),
                    getIntent().getStringExtra("carParkId"));
            return null;
        });
        // Horizontal picture strip; LinearSnapHelper settles the item nearest the centre after a
        // swipe.
        RecyclerView mPicRecyclerView = findViewById(R.id.rv_park_pic);
        mPicRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mPicRecyclerView.setLayoutManager(linearLayoutManager);
        new LinearSnapHelper().attachToRecyclerView(mPicRecyclerView);
        picAdapter = new ImageListAdapter(this, picUrls);
        mPicRecyclerView.setAdapter(picAdapter);
        introText = findViewById(R.id.park_introduceion);

        TextView mGoClick = findViewById(R.id.parking_detail_go);
        mGoClick.setOnClickListener(this);
        TextView mReserveClick = findViewById(R.id.parking_detail_reserve);
        mReserveClick.setOnClickListener(this);

        titleText = findViewById(R.id.tv_paringdetail_title);
        addressText = findViewById(R.id.tv_paringdetail_addr);
        chargeRuleText = findViewById(R.id.tv_paringdetail_chargerule);
        chargeRuleTitle = findViewById(R.id.tv_chargerule_title);
        ordinaryEmptyText = findViewById(R.id.tv_parkdetail_ordinary_empty);
        chargeEmptyText = findViewById(R.id.tv_parkdetail_charge_empty);
        ordinaryText = findViewById(R.id.tv_parkdetail_ordinary);
        chargeText = findViewById(R.id.tv_parkdetail_charge);

        // Once the rule dialog is accepted, it opens the reservation screen with the ids it
        // received.
        reserveHandler.setOnReserveListener((resource_id, carParkId) -> {
            ReserveParkingActivity.startIntent(ParkingDetailActivity.this, resource_id, carParkId);
        });

        // Reservation is offered only when the feature check on the application instance passes;
        // otherwise the button takes no space.
        if (AppUtils.isFeatureEnabled(BaseApplication.Companion.getInstance())) {
            mReserveClick.setVisibility(View.VISIBLE);
        } else {
            mReserveClick.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {
        loadingView.dismiss();
    }

    /**
     * Shows the no-data text and icon and passes no action for the empty state.
     */
    @Override
    public void showEmpty() {
        loadingView.showEmpty(AppResources.getString(R.string.no_data), R.drawable.ic_loading_no_data, null);
    }


    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    /**
     * The error text is not shown; the error state's retry reloads the detail with the intent's
     * ids.
     */
    @Override
    public void showError(String error) {
        loadingView.showError();
    }

    /**
     * Navigation parses the stored latitude and longitude strings into doubles. Reserve hands the
     * intent's two ids to the rule dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.parking_detail_go) {
            MapDetailActivity.Companion.start(ParkingDetailActivity.this, parkDetail.getCarParkName(), parkDetail.getAddress(),
                    Double.parseDouble(parkDetail.getParkLat()), Double.parseDouble(parkDetail.getParkLng()), "park");
        } else if (v.getId() == R.id.parking_detail_reserve) {
            reserveHandler.initData(getIntent().getStringExtra("resource_id"), getIntent().getStringExtra("carParkId"));
            reserveHandler.showInActivity(ParkingDetailActivity.this);
        }
    }

    @Override
    public void onShowParkDetail(CarParkInfo detail) {
        this.parkDetail = detail;
        // The picture list is replaced only when an image is present, and then holds exactly that
        // one URL.
        if (detail.getImage() != null) {
            picUrls.clear();
            picUrls.add(detail.getImage());
            picAdapter.notifyDataSetChanged();
        }
        introText.setText(detail.getDesc());

        titleText.setText(detail.getCarParkName());
        // Inside the isInChengdu check, the distance from the user is put before the address with
        // two decimals; for example, 3.456 becomes "3.46km | " followed by the address.
        if (GreenwayApplication.Companion.isInChengdu()) {
            addressText.setText(String.format("%.2f", LocationUtil.Companion.getDistance(Double.parseDouble(detail.getParkLat()), Double.parseDouble(detail.getParkLng()))) + "km | " + detail.getAddress());
        } else {
            addressText.setText(detail.getAddress());
        }

        // The fee rule title and text appear only when the detail has a temporary-parking rule
        // description.
        if (detail.getTempRuleDesc() != null) {
            chargeRuleText.setText(detail.getTempRuleDesc());
            chargeRuleTitle.setVisibility(View.VISIBLE);
            chargeRuleText.setVisibility(View.VISIBLE);
        } else {
            chargeRuleTitle.setVisibility(View.GONE);
            chargeRuleText.setVisibility(View.GONE);
        }

        // The counts line is built as HTML with the labels and the numbers in two colours; for
        // example, 40 spaces with 12 free reads 总车位40个,闲置12个. A count of zero hides both the line
        // and its label.
        if (detail.getTempSpaces() > 0) {
            ordinaryEmptyText.setText(Html.fromHtml("<font color=\"#787878\">总车位</font><font color=\"#262626\">" + detail.getTempSpaces() + "</font><font color=\"#787878\">个,闲置</font><font color=\"#262626\">" + detail.getTempResidue() + "</font><font color=\"#787878\">个</font>"));
            ordinaryEmptyText.setVisibility(View.VISIBLE);
            ordinaryText.setVisibility(View.VISIBLE);
        } else {
            ordinaryEmptyText.setVisibility(View.GONE);
            ordinaryText.setVisibility(View.GONE);
        }
        // Same layout for charging spaces, with the free count taken from getChargeRsidue.
        if (detail.getChargeSpaces() > 0) {
            chargeEmptyText.setText(Html.fromHtml("<font color=\"#787878\">总车位</font><font color=\"#262626\">" + detail.getChargeSpaces() + "</font><font color=\"#787878\">个,闲置</font><font color=\"#262626\">" + detail.getChargeRsidue() + "</font><font color=\"#787878\">个</font>"));
            chargeEmptyText.setVisibility(View.VISIBLE);
            chargeText.setVisibility(View.VISIBLE);
        } else {
            chargeEmptyText.setVisibility(View.GONE);
            chargeText.setVisibility(View.GONE);
        }
    }
}
