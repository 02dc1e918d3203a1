/*
 * Lets the user enter a car's plate, pick fuel or new-energy type, and pass the car to
 * VehiclePresenter. The screen starts with or without a CarInfoBean extra under "car". onCreate
 * reads that extra. initView wires the two type rows and the submit button. initData either builds
 * a new bean from the logged-in user or loads the passed car into the PaneView. The type toggle
 * sets both the bean's car type and the pane's cell count, and that count decides the plate length
 * checked on submit.
 */
package com.norlebex.greenway.cytara.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tencent.wltsdk.base.image.WltImage;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.cytara.model.bean.CarInfoBean;

import app.cytara.presenter.VehiclePresenter;
import app.dialog2.ToastHelper;
import app.util3.AppResources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyCarActivity extends BaseActivity {
    /**
     * Passes the car as a Serializable extra that onCreate reads back with getSerializableExtra;
     * the screen then treats it as an existing car.
     */
    public static void startIntent(Context context, CarInfoBean carInfoBean) {
        Intent intent = new Intent(context, ModifyCarActivity.class);
        intent.putExtra("car", carInfoBean);
        context.startActivity(intent);
    }

    /**
     * No car extra is sent, so initData creates a fresh CarInfoBean.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, ModifyCarActivity.class);
        context.startActivity(intent);
    }

    /**
     * No car extra is sent here either, so the screen opens for a new car.
     */
    public static void startForResultIntent(Activity activity, int reqCode) {
        Intent intent = new Intent(activity, ModifyCarActivity.class);
        activity.startActivityForResult(intent, reqCode);
    }

    public CarInfoBean carInfo;
    /**
     * True only when a car arrived in the intent; it decides whether submit calls removeItem or
     * selectItem.
     */
    public boolean isExistingCar;
    public PaneView platePane;
    public VehiclePresenter carPresenter;
    /**
     * Mirrors the type toggle and picks the expected plate length and regex in checkPlateFormat.
     */
    public boolean isFuelSelected = true;// 是否选择了燃油车

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_car);

        Intent intent = getIntent();
        if (intent != null) {
            carInfo = (CarInfoBean) intent.getSerializableExtra("car");
        }

        // initData must run after initView, because it fires performClick on the type rows and
        // their listeners exist only once initView has set them.
        initView();
        initData();

        // Only the submit button uses the presenter, so building it after the first performClick
        // calls is enough.
        carPresenter = new VehiclePresenter(this);
    }

    private void initView() {
        WltImage.with(this).load(R.drawable.icon_fuel).into((ImageView) findViewById(R.id.iv_car_type_modify_fuel));
        WltImage.with(this).load(R.drawable.icon_energy).into((ImageView) findViewById(R.id.iv_car_type_modify_energy));

        ImageView fuelSelectIcon = findViewById(R.id.iv_car_type_select_fuel);
        ImageView energySelectIcon = findViewById(R.id.iv_car_type_select_energy);
        platePane = findViewById(R.id.pane_input_plate);

        // Fuel row: sets car type "0" and shrinks the pane to six cells after the province box, so
        // a full plate is seven characters.
        findViewById(R.id.rl_fuel).setOnClickListener(v -> {
            WltImage.with(this).load(R.drawable.icon_select_car_type).into(fuelSelectIcon);
            WltImage.with(this).load(R.drawable.icon_no_select_car_type).into(energySelectIcon);
            carInfo.setCarType("0");

            platePane.setSelectCarType(false);
            isFuelSelected = true;
        });

        // New-energy row: sets car type "1" and seven cells, so a full plate is eight characters.
        findViewById(R.id.rl_energy).setOnClickListener(v -> {
            WltImage.with(this).load(R.drawable.icon_select_car_type).into(energySelectIcon);
            WltImage.with(this).load(R.drawable.icon_no_select_car_type).into(fuelSelectIcon);
            carInfo.setCarType("1");

            platePane.setSelectCarType(true);
            isFuelSelected = false;
        });

        findViewById(R.id.ll_add_car_modify).setOnClickListener(v -> {
            if (carInfo == null) return;

            if (!TextUtils.isEmpty(platePane.getEditContent())) {
                // Uppercased so letters typed in lower case still match the regex.
                String plate = platePane.getEditContent().toUpperCase();

                // Length and pattern must both pass; otherwise the same plate hint is shown as for
                // an empty plate.
                if (!TextUtils.isEmpty(plate) && checkPlateFormat(plate)) {
                    carInfo.setCarPlate(plate);

                    // 添加或更新车辆
                    if (isExistingCar) {
                        carPresenter.removeItem(carInfo);
                    } else {
                        carPresenter.selectItem(carInfo);
                    }
                } else {
                    ToastHelper.INSTANCE.show(AppResources.getString(R.string.str_input_plate_tip));
                }
            } else {
                ToastHelper.INSTANCE.show(AppResources.getString(R.string.str_input_plate_tip));
            }
        });
    }

    private void initData() {
        if (carInfo == null) {
            // A new car takes the logged-in user's nickname and mobile as owner; with no user
            // those stay unset.
            carInfo = new CarInfoBean();

            User user = LoginManager.getInstance().getUser();
            if (user != null) {
                carInfo.setCarOwnerName(user.getNickName());
                carInfo.setCarOwnerPhone(user.getMobile());
            }

            // carInfo already exists here, which the row listener needs because it calls
            // setCarType; the click sets type "0" and six pane cells.
            findViewById(R.id.rl_fuel).performClick();
        } else {
            isExistingCar = true;

            // Restores the saved type through the same click path, so the pane length and
            // isFuelSelected follow it.
            if (carInfo.isEnergy()) {
                findViewById(R.id.rl_energy).performClick();
            } else {
                findViewById(R.id.rl_fuel).performClick();
            }

            // The plate is filled after the type click because the fuel click empties the seventh
            // cell.
            if (!TextUtils.isEmpty(carInfo.getCarPlate())) {
                platePane.setCarPlate(carInfo.getCarPlate());
            }
        }
    }

    /**
     * Example: a province plus six characters is 7 and passes for fuel, but the same plate fails
     * for new energy, which needs 8.
     */
    private boolean checkPlateLength(String plate) {
        if (isFuelSelected) {
            return plate.length() == 7;
        } else {
            return plate.length() == 8;
        }
    }

    /**
     * Length is checked first; then the whole string must match the regex from the string resource
     * chosen by car type, since matches() rejects a plate that only contains a match.
     */
    private boolean checkPlateFormat(String plate) {
        if (!checkPlateLength(plate)) {
            return false;
        }

        String regex = AppResources.getString(isFuelSelected ? R.string.str_check_plate_info : R.string.str_check_new_plate_info);
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(plate);

        return matcher.matches();
    }
}
