/*
 * Shows the logged-in user's parking orders and sends each one to payment or to its details.
 * CytaRaPresenter drives the screen through the ParkContract.OrderListView callbacks: onCreate
 * binds the views, creates the presenter and calls loadCars, and the presenter reports back
 * through showLoading, onShowOrderList, showEmpty, showContent or showError. The orders list is
 * shared state. Each delivered page is appended to it and handed to the adapter, and every full
 * reload (retry, or return from a vehicle screen) clears it first. The two buttons open vehicle
 * screens for a result, so the list reloads when those screens close.
 */
package com.norlebex.greenway.cytara.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.park.ParkContract;
import app.cytara.presenter.CytaRaPresenter;
import app.util3.AppResources;
import app.util3.ScreenUtils;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.findparking.ui.FindParkingReserveActivity;
import com.norlebex.greenway.login.LoginHomeActivity;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.cytara.model.bean.OrderBean;
import com.norlebex.greenway.cytara.model.bean.PayResultBean;
import com.norlebex.greenway.widget.LoadingView;

import cytara.list.ParkOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class CytaRaMainActivity extends BaseActivity implements View.OnClickListener, ParkContract.OrderListView {
    public ParkOrderAdapter adapter;
    public LoadingView loadingView;
    public RecyclerView recyclerView;
    /**
     * Holds every page received in onShowOrderList. It is the list the adapter shows and the list
     * item clicks index into. It is cleared before each full reload so a reload does not append
     * onto old rows.
     */
    public List<OrderBean> orders;
    public static final String TAG = "CytaRaMainActivity";
    public ConstraintLayout cytaRaLayout;
    public TextView addButton, addInfoButton;
    /**
     * One request code, 256, is shared by both vehicle screens so onActivityResult can reload for
     * either one; the result code and data are not examined.
     */
    public int requestCode = 0x100;
    public CytaRaPresenter presenter;

    private void initView() {
        onInitTopBar();
        cytaRaLayout = findViewById(com.norlebex.greenway.R.id.ll_park_bud);
        addInfoButton = findViewById(com.norlebex.greenway.R.id.ll_park_add_info);
        addButton = findViewById(com.norlebex.greenway.R.id.ll_park_add);
        addInfoButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        recyclerView = findViewById(com.norlebex.greenway.R.id.rcv_park);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        orders = new ArrayList<>();
        adapter = new ParkOrderAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);

        loadingView = findViewById(com.norlebex.greenway.R.id.loading_view);
        // Retry clears the held orders before reloading, so rows shown before the error are not
        // duplicated.
        loadingView.setOnRetryListener(() -> {
            orders.clear();
            presenter.loadCars();
            return null;
        });

        // Load-more calls loadFirstPage without clearing orders, so whatever it delivers through
        // onShowOrderList is appended to the current rows.
        adapter.addOnMoreListener(() -> {
            presenter.loadFirstPage();
            return null;
        });

        adapter.setOnItemClickListener((baseViewHolder, integer) -> {
            // Unpaid orders open the payment page, paid ones the payment details
            OrderBean order = orders.get(integer);
            if (order.getPayStatus() == 0) {
                CytaRaPayActivity.startIntent(CytaRaMainActivity.this, order);
            } else {
                CytaRaPayDetailActivity.startIntent(CytaRaMainActivity.this, new PayResultBean(order));
            }
        });

        adapter.setOnItemReserveListener(position -> {
            FindParkingReserveActivity.startIntent(CytaRaMainActivity.this);
        });

    }


    public static void startIntent(Context context) {
        // Only a logged-in user reaches the list; otherwise the login screen opens and this
        // activity is not started.
        if (LoginManager.getInstance().isLogin()) {
            context.startActivity(new Intent(context, CytaRaMainActivity.class));
        } else {
            LoginHomeActivity.Companion.startIntent(context);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from either vehicle screen, including a cancelled one, empties the list and
        // reloads from the start.
        if (requestCode == this.requestCode) {
            orders.clear();
            presenter.loadCars();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.norlebex.greenway.R.id.ll_park_add_info:
                VehicleManageActivity.startForResultIntent(this, requestCode);
                break;
            case com.norlebex.greenway.R.id.ll_park_add:
                ModifyCarActivity.startForResultIntent(this, requestCode);
                break;
        }
    }

    @Override
    public boolean isEnableImmersionMode() {
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setFullScreenTransparent(getWindow());
        ScreenUtils.setStatusBarDarkIcons(getWindow());
        setContentView(com.norlebex.greenway.R.layout.activity_cytara_main);
        // initView runs before the presenter is created so that the views, adapter and orders list
        // its callbacks touch already exist.
        initView();
        presenter = new CytaRaPresenter(this);
        presenter.loadCars();
    }


    @Override
    public void onShowOrderList(boolean hasMore, List<OrderBean> orderlist) {
        // Receiving a page hides the add button; only showEmpty(false) makes it visible.
        addButton.setVisibility(View.GONE);
        orders.addAll(orderlist);
        // The whole held list is passed each time: a page of 10 followed by another page of 10
        // leaves the adapter with 20 rows.
        adapter.setData(orders);

        adapter.setFootViewAndMore(hasMore, false);
        // The "more" footer is shown exactly when hasMore is true: in view, it asks for the next page.
        adapter.setOnMoreFooterVisible(hasMore);
    }

    @Override
    public void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.dismiss();
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showEmpty(boolean hasBinding) {
        // Hides the list and centres the empty view's text. hasBinding picks the layout: false
        // shows the add button, the add-info wording with no icon and the empty-vehicle message;
        // true hides the add button, shows the manage wording with ic_more_car at the end, and
        // shows the no-orders message.
        recyclerView.setVisibility(View.GONE);
        TextView textView = loadingView.findViewById(com.norlebex.greenway.R.id.noDataTxt);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        if (!hasBinding) {
            addButton.setVisibility(View.VISIBLE);
            addInfoButton.setText(AppResources.getString(R.string.str_car_info_add));
            addInfoButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            loadingView.showEmptyMessage(AppResources.getString(R.string.str_car_empty_warm), null);
        } else {
            Drawable drawable = getResources().getDrawable(com.norlebex.greenway.R.drawable.ic_more_car);
            addButton.setVisibility(View.GONE);
            addInfoButton.setText(AppResources.getString(R.string.str_car_info_manager));
            addInfoButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            loadingView.showEmptyMessage(AppResources.getString(R.string.no_park_order), null);
        }
    }

    @Override
    public void showError(int code, String message) {

        // LOAD_ERROR_CODE keeps paging open and LOAD_FINISH_CODE ends paging with the footer
        // shown. Both leave the current list in place. Any other code replaces the screen with the
        // error view.
        if (code == CytaRaPresenter.LOAD_ERROR_CODE) {
            adapter.setFootViewAndMore(true, false);
        } else if (code == CytaRaPresenter.LOAD_FINISH_CODE) {
            adapter.setFootViewAndMore(false, false);
            adapter.setOnMoreFooterVisible(true);
        } else {
            // The error view's retry runs the listener set in initView, which clears the list and
            // reloads.
            loadingView.showError();
        }
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    public static void startIntent(Context context, String orderSn) {
        // Unlike the other overload, this one skips the login check and stores orderSn under the
        // TAG key.
        Intent cytaRaIntent = new Intent(context, CytaRaMainActivity.class);
        cytaRaIntent.putExtra(TAG, orderSn);
        context.startActivity(cytaRaIntent);
    }


}
