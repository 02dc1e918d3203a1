/*
 * Lists the user's saved vehicles and lets them be edited, deleted or added. It can also act as a
 * picker that returns the chosen vehicle to its caller. VehiclePresenter answers through the
 * CarView callbacks, and CarManageAdapter reports row actions through CarActionListener. The
 * requestCode extra turns on picker mode, which changes the title and makes a row tap finish with
 * that vehicle. The vehicles field is shared: onVehicle replaces it, and the delete handler
 * removes from it by position.
 */
package com.norlebex.greenway.cytara.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.cytara.model.bean.CarInfoBean;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.TitleBar;

import app.cytara.presenter.VehiclePresenter;

import cytara.list.CarManageAdapter;

import app.park.ParkContract;

import java.util.List;

import app.util3.ListUtils;
import app.util3.AppResources;
import app.util3.AppUtils;

public class VehicleManageActivity extends BaseActivity implements CarManageAdapter.CarActionListener, ParkContract.CarView {

    public RecyclerView recyclerView;
    public CarManageAdapter adapter;
    public List<CarInfoBean> vehicles;
    public VehiclePresenter presenter;
    /**
     * Marks picker mode. It is compared with the requestCode extra, so only callers launching with
     * 0x101 (257) get the changed title and row selection.
     */
    public int selectRequestCode = 0x101;

    public static void startForResultIntent(Activity activity, int requestCode) {
        // The code is also copied into the intent as an extra, so the activity itself can check it
        // in initView and onItemClick.
        activity.startActivityForResult(new Intent(activity, VehicleManageActivity.class).putExtra("requestCode", requestCode), requestCode);
    }

    public static void startIntent(Context context, int status) {
        // The addStatus extra is what onNewIntent checks before refreshing and setting RESULT_OK.
        context.startActivity(new Intent(context, VehicleManageActivity.class).putExtra("addStatus", status));
    }


    public LoadingView loadingView;

    private void initView() {
        recyclerView = findViewById(R.id.rcv_vehicle_manage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Uses the list constructor when vehicles are already held. Otherwise it creates an empty
        // adapter that onVehicle fills later through setCars.
        if (ListUtils.isNotEmpty(vehicles)) {
            adapter = new CarManageAdapter(vehicles);
        } else {
            adapter = new CarManageAdapter();
        }

        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.ll_add_car).setOnClickListener(v -> ModifyCarActivity.startIntent(this));
        loadingView = findViewById(R.id.loading_view);
        loadingView.setOnRetryListener(() -> {
            return null;
        });
        // Reuses the loading view's no-data button as an add shortcut. It gets a left icon and the
        // add text, and a click opens ModifyCarActivity with no vehicle.
        TextView textView = loadingView.findViewById(R.id.noDataBtn);
        textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_add_car), null, null, null);
        textView.setText(AppResources.getString(R.string.str_add_car_vehicle_sure));
        textView.setOnClickListener(v -> ModifyCarActivity.startIntent(this));

        // Picker mode only: the title switches to the change-vehicle text.
        if (getIntent().hasExtra("requestCode") && getIntent().getIntExtra("requestCode", 0) == selectRequestCode) {
            TitleBar titleBar = findViewById(R.id.titleBar);
            titleBar.setCenterTxt(AppResources.getString(R.string.str_car_change));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vehicle_manage);
        initView();

        // Created after initView, so loadingView and adapter already exist when the presenter's
        // callbacks arrive.
        presenter = new VehiclePresenter(this);
        presenter.clearAll();
    }


    @Override
    public void onVehicle(List<CarInfoBean> vehicles) {
        // The list is kept so onDelCar can remove rows from it by position.
        this.vehicles = vehicles;
        if (adapter != null) {
            adapter.setCars(vehicles);
        }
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
        // The empty state offers a direct add action. The lambda returns null to satisfy the
        // listener's return type.
        loadingView.showEmptyView(AppUtils.getString(R.string.str_no_car_info), () -> {
            ModifyCarActivity.startIntent(this);
            return null;
        });
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        loadingView.showErrorView();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent carrying addStatus triggers this. RESULT_OK tells a caller waiting for a
        // result that the list changed.
        if (intent.hasExtra("addStatus")) {
            presenter.clearAll();
            setResult(RESULT_OK, getIntent());
        }
    }

    @Override
    public void onModifyCar(CarInfoBean carInfoBean) {
        ModifyCarActivity.startIntent(this, carInfoBean);
    }

    @Override
    public void onDelCar(int positon, CarInfoBean carInfoBean) {
        // Row delete request from the adapter, handed on with its position. The list itself is
        // changed only in onDelCar(int, boolean).
        presenter.updateItem(positon, carInfoBean);
    }

    @Override
    public void onDelCar(int position, boolean success) {

        // On failure nothing changes. On success the row is removed by position and the whole
        // adapter is redrawn; when the last vehicle goes (size 1 to 0), the empty view appears.
        if (success) {
            vehicles.remove(position);
            adapter.notifyDataSetChanged();
            if (vehicles.size() <= 0) {
                showEmpty();
            }
            // RESULT_OK marks the list as changed for a caller that waits for a result.
            setResult(RESULT_OK, getIntent());
        }
    }

    @Override
    public void onItemClick(int position, CarInfoBean itemModel) {
        // Outside picker mode a tap does nothing. In picker mode the vehicle is returned in the
        // carInfoBean extra on the original intent, and the screen closes.
        if (getIntent().hasExtra("requestCode") && getIntent().getIntExtra("requestCode", 0) == selectRequestCode) {
            setResult(RESULT_OK, getIntent().putExtra("carInfoBean", itemModel));
            finish();
        }
    }
}
