/*
 * Connects the vehicle list screen and the add/edit vehicle screen to VehicleManageModel through
 * the ParkContract.CarItemListener methods. clearAll loads the logged-in user's vehicles and
 * updateItem deletes one, both reporting to vehicleManageActivity; selectItem adds and removeItem
 * saves a vehicle, both reporting to modifyCarActivity. Each constructor sets only one of the two
 * activity fields, so an instance must be built with the activity whose methods it will call, or
 * those methods hit a null field.
 */
package app.cytara.presenter;

import app.config.ApiCallback;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.cytara.model.VehicleManageModel;
import com.norlebex.greenway.cytara.model.bean.CarInfoBean;
import com.norlebex.greenway.cytara.ui.ModifyCarActivity;
import com.norlebex.greenway.cytara.ui.VehicleManageActivity;

import app.park.ParkContract;

import androidx.annotation.Nullable;

import java.util.List;

import app.util3.AppResources;

import app.dialog2.ToastHelper;

public class VehiclePresenter implements ParkContract.CarItemListener {
    /**
     * Set only by the VehicleManageActivity constructor; read by clearAll and updateItem.
     */
    public VehicleManageActivity vehicleManageActivity;
    /**
     * Set only by the ModifyCarActivity constructor; read by selectItem and removeItem.
     */
    public ModifyCarActivity modifyCarActivity;

    public VehiclePresenter(VehicleManageActivity vehicleManageActivity) {
        this.vehicleManageActivity = vehicleManageActivity;
    }

    /**
     * Load the vehicles of the current login account
     */
    @Override
    public void clearAll() {
        // With no logged-in user the method returns and the list screen is left in whatever state
        // it already shows.
        User user = LoginManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        VehicleManageModel.INSTANCE.queryCarNetWork(user.getMobile(), user.getNickName(), new ApiCallback<List<CarInfoBean>>() {
            @Override
            public void onSuccess(@Nullable List<CarInfoBean> result) {
                // The result is passed on as given, possibly null; onError leads to the empty view
                // rather than an error view.
                vehicleManageActivity.onVehicle(result);
                vehicleManageActivity.showContent();
            }

            @Override
            public void onError() {
                vehicleManageActivity.showEmpty();
            }

            @Override
            public void onFailed(int code, String msg) {
                vehicleManageActivity.showError(code, msg);
            }

            @Override
            public void onNoNetWork() {
                vehicleManageActivity.showError(-1, AppResources.getString(R.string.loading_view_network_error));
            }

            @Override
            public void onPrevAction() {
                vehicleManageActivity.showLoading();
            }
        }, vehicleManageActivity);
    }

    /**
     * Delete vehicle in database by server
     *
     * @param carBean
     */
    @Override
    public void updateItem(int position, CarInfoBean carBean) {
        // Every outcome except onPrevAction calls onDelCar for the same position, with false on
        // any failure; on success the server's Boolean is forwarded unchanged.
        VehicleManageModel.INSTANCE.delCarNetWork(carBean, new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                vehicleManageActivity.onDelCar(position, result);
            }

            @Override
            public void onError() {
                ToastHelper.INSTANCE.show("删除车辆失败");
                vehicleManageActivity.onDelCar(position, false);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastHelper.INSTANCE.show(msg);
                vehicleManageActivity.onDelCar(position, false);
            }

            @Override
            public void onNoNetWork() {
                vehicleManageActivity.onDelCar(position, false);
                ToastHelper.INSTANCE.show(R.string.loading_view_network_error);
            }

            @Override
            public void onPrevAction() {
            }
        }, vehicleManageActivity);
    }

    public VehiclePresenter(ModifyCarActivity modifyCarActivity) {
        this.modifyCarActivity = modifyCarActivity;
    }

    /**
     * Add a vehicle on the server
     */
    @Override
    public void selectItem(CarInfoBean carInfoBean) {
        VehicleManageModel.INSTANCE.addCarNetWork(carInfoBean, new ApiCallback<CarInfoBean>() {
            @Override
            public void onSuccess(@Nullable CarInfoBean result) {
                ToastHelper.INSTANCE.show("添加车辆成功");
                // After a successful add, the vehicle list is started with argument 0 and the edit
                // screen is finished; on any failure the edit screen stays open and only a toast
                // is shown.
                VehicleManageActivity.startIntent(modifyCarActivity, 0);
                modifyCarActivity.finish();
            }

            @Override
            public void onError() {
                ToastHelper.INSTANCE.show("新增车辆失败");
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastHelper.INSTANCE.show(msg);
            }

            @Override
            public void onNoNetWork() {
                ToastHelper.INSTANCE.show(R.string.loading_view_network_error);
            }

            @Override
            public void onPrevAction() {
            }
        }, modifyCarActivity);
    }

    /**
     * Save the changes of a vehicle on the server
     */
    @Override
    public void removeItem(CarInfoBean carInfoBean) {
        // Same flow as selectItem, except that the server answers with a Boolean that is not
        // inspected, so any onSuccess counts as saved.
        VehicleManageModel.INSTANCE.modifyCarNetWork(carInfoBean, new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                ToastHelper.INSTANCE.show("修改车辆成功");
                VehicleManageActivity.startIntent(modifyCarActivity, 0);
                modifyCarActivity.finish();
            }

            @Override
            public void onError() {
                ToastHelper.INSTANCE.show("修改车辆失败");
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastHelper.INSTANCE.show(msg);
            }

            @Override
            public void onNoNetWork() {
                ToastHelper.INSTANCE.show(R.string.loading_view_network_error);
            }

            @Override
            public void onPrevAction() {
            }
        }, modifyCarActivity);
    }
}
