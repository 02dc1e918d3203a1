/*
 * Shows a map centred at a fixed default position with a notice image that appears on an info tap
 * and hides after a three-second timer or on any map tap. The locate button checks both location
 * permissions and requests them if needed; once they are granted, initView makes this activity the
 * map's location source and asks for a single fresh fix. The map hands its listener over through
 * activate, and onLocationChanged converts each successful fix into a platform Location and
 * forwards it there. The map view receives resume, pause, stop and destroy from the matching
 * activity callbacks.
 */
package com.norlebex.greenway.home.list;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;

import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

public class DriverMapActivity extends BaseActivity implements TencentLocationListener, LocationSource {
    /**
     * Sent with the permission request and checked again in onRequestPermissionsResult to
     * recognise its answer.
     */
    public static final int PERMISSION_REQUEST_CODE = 100;
    public MapView mapView;
    /**
     * Null until the map calls activate; onLocationChanged forwards nothing while it is null.
     */
    public LocationSource.OnLocationChangedListener locationChangedListener;
    public Location location;
    public TencentLocationManager locationManager;
    public TencentLocationRequest locationRequest;
    public TencentMap map;
    public ImageView driverNotion;
    /**
     * Kept so onDestroy can cancel a timer that is still running.
     */
    public CountDownTimer hideTimer;

    private void startHideNotionTimer() {
        // Runs 3000 ms in total with a tick every 1000 ms; onTick does nothing, so only onFinish
        // has an effect.
        hideTimer = new CountDownTimer(3000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 可以在这里倒计时更新UI
            }

            @Override
            public void onFinish() {
                // The timer is started only from onCreate, so a notice reopened later by the info
                // button stays until the map is tapped.
                driverNotion.setVisibility(View.GONE);
            }
        }.start();
    }

    private void initView() {
        // initView runs on each locate tap with permission granted and on each grant, so every
        // such tap asks for a new single fix.
        locationManager = TencentLocationManager.getInstance(this);
        locationRequest = TencentLocationRequest.create();
        // Registering as location source makes the map pass its listener to activate, which
        // onLocationChanged then uses.
        map.setLocationSource(this);
        map.setMyLocationEnabled(true);
        // The single fix is delivered to onLocationChanged on the main thread's looper.
        locationManager.requestSingleFreshLocation(null,this, Looper.getMainLooper());
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener = listener;
    }

    @Override
    public void deactivate() {
        // Stops delivery of further fixes to this activity.
        locationManager.removeUpdates(this);
        locationManager = null;
        locationManager = null;
        locationManager = null;
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        Log.e("","onLocationChanged:"+tencentLocation.getAddress() +""+error+""+reason);
        // Only fixes reporting ERROR_OK are forwarded, and only after the map has supplied its
        // listener.
        if (error == TencentLocation.ERROR_OK && locationChangedListener != null) {
            // Provider, latitude, longitude, accuracy and bearing are copied over; no other fields
            // are set.
            Location location = new Location(tencentLocation.getProvider());
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            location.setAccuracy(tencentLocation.getAccuracy());
            location.setBearing(tencentLocation.getBearing());
            locationChangedListener.onLocationChanged(location);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    /**
     * Returns the last GPS fix, falls back to the network provider when there is none, and returns
     * null if neither has a fix.
     */
    public Location getLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        }
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }

    @Override
    public void onCreate(@Nullable Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_driver_map);
        mapView = findViewById(R.id.map_view);
        // The map is fetched once here and kept in the field used by initView and the click
        // listener.
        map = mapView.getMap();
        // 移动地图到默认位置
        CameraPosition position = new CameraPosition(
                new LatLng(30.657449,104.065857), // 位置
                10, // 缩放级别
                0, // 倾斜角度
                0); // 旋转角度
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
        map.moveCamera(update);
        driverNotion = findViewById(R.id.driver_notion);
        findViewById(R.id.driver_want_tv).setVisibility(View.GONE);
        findViewById(R.id.driver_want_iv).setVisibility(View.GONE);
        // Showing the notice here does not restart the hide timer.
        findViewById(R.id.driver_info).setOnClickListener(view -> driverNotion.setVisibility(View.VISIBLE));
        findViewById(R.id.driver_location).setOnClickListener(view -> {
            checkPermissionAndLocate();
        });
        // Start the timer to hide the notion after 3 seconds
        startHideNotionTimer();
        // Any tap on the map hides the notice.
        map.setOnMapClickListener(latLng -> {
            driverNotion.setVisibility(View.GONE);
        });
        setupMap();
    }

    private void checkPermissionAndLocate() {
        // Both coarse and fine permission must be granted before locating; otherwise both are
        // requested together.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // 权限已授予，直接显示定位
            initView();
        } else {
            // 请求权限
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            }, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result is checked, which belongs to the coarse permission listed
            // first; a denial leaves the map without a location fix.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initView();
            }
        }
    }

    private void setupMap() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view is given each lifecycle step right after the activity's own, so it pauses
        // and resumes with the screen.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Remember to destroy MapView
        mapView.onDestroy();

        // Cancel the timer so it does not outlive the activity
        if (hideTimer != null) {
            // Cancelling stops a pending onFinish from touching the notice view after the activity
            // is destroyed.
            hideTimer.cancel();
        }
    }
}
