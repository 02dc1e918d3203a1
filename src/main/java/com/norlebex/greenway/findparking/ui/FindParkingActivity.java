/*
 * Shows car parks on a map, with a list in a drawer, a filter panel and a detail panel for one
 * park. onCreate builds the views and asks a ParkingMapPresenter for map data. onDrawMapData
 * creates the map with the received key and requests the unfiltered list, whose results return
 * through onShowParkList and the show callbacks. Marker taps and list-item taps both end in
 * onMarkerClick, which highlights the park and fills the detail panel. onVisibilityChanged hides
 * the drawer while a panel is open. Periodic location updates are stopped in onPause and restarted
 * in onResume.
 */
package com.norlebex.greenway.findparking.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;
import com.tencent.wltsdk.base.permission.PermissionUtilKt;
import com.tencent.wltsdk.location.LocationCallback;
import com.tencent.wltsdk.location.LocationManager;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.guide.dialog.MapParkContentView;
import com.norlebex.greenway.guide.view.MapAudioLayout;
import com.norlebex.greenway.home.model.VerticalItemDecoration;
import com.norlebex.greenway.ixrovex.MapDetailActivity;
import com.norlebex.greenway.ixrovex.widget.MapContentView;
import com.norlebex.greenway.network.model.DrawMapData;
import com.norlebex.greenway.network.model.ParkRes;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.ui.SearchActivity;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.NestedDrawerLayout;

import app.findparking.ParkingMapPresenter;
import app.dialog.ReserveRuleDialog;
import app.dialog2.ToastHelper;
import app.pricing.CarParkDetail;
import app.sport.util.LocationPermissionKt;
import app.util3.AppUtils;
import app.util3.DrawableUtils;
import app.util3.ScreenUtils;

import datasource.ParkListAdapter;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.Nullable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.norlebex.greenway.event.LocationRefreshEvent;

import map.MapUtils;
import map.guide.callback.MapContract;

/**
 * tencentMap stays null until onDrawMapData runs, and showEmpty, onShowParkList and onDestroy's
 * location check all read it, so map-dependent callbacks rely on that method having run first.
 */
public class FindParkingActivity extends BaseActivity implements LocationCallback, MapContract.MapListener
        , TencentMap.OnMarkerClickListener, TencentMap.OnMapClickListener, View.OnClickListener
        , SelectDialog.SelectDialogListener, ParkListAdapter.OnParkItemListener, MapParkContentView.ParkContentListener {
    public MapView mapView;
    public TencentMap tencentMap;
    public TextView noDataText;
    public AppCompatImageView noDataImage;
    public SelectDialog selectDialog;
    public MapContentView mapContentView;
    public FrameLayout bgLayout;
    public LoadingView loadingView;
    public CustomLayer customLayer;
    /**
     * Set to true by the load callback registered in onDrawMapData, or by the one registered in
     * onShowParkList. onShowParkList reads it to add the custom layer at once or defer it.
     */
    public boolean mapLoaded = false;
    public ParkingMapPresenter parkPresenter;
    public NestedDrawerLayout drawerLayout;
    public MapParkContentView mapParkContentView;
    public MapAudioLayout mapAudioLayout;
    /**
     * Used as given only when onDrawMapData receives null data; otherwise replaced by the id from
     * DrawMapData before the custom layer is created.
     */
    public String layerId = "YOUR_CUSTOM_LAYER_ID";
    /**
     * Passed to the map options in onDrawMapData; replaced by the key from DrawMapData when that
     * data is not null.
     */
    public String apiKey = "YOUR_TENCENT_MAP_KEY";
    public ParkListAdapter parkListAdapter;
    /**
     * One dialog instance serves every reservation: onMarkerClick reloads its data before each
     * show, and the listener set in initView opens ReserveParkingActivity.
     */
    public ReserveRuleDialog reserveHelper = new ReserveRuleDialog();

    public TencentMap getTenetMap() {
        return tencentMap;
    }

    @Override
    public boolean isEnableImmersionMode() {
        return false;
    }

    /**
     * Must run after setContentView, since every lookup uses findViewById. It also runs before the
     * presenter exists, so the retry lambda only reads parkPresenter when it is actually clicked.
     */
    public void initView() {
        onInitTopBar();
        mapView = findViewById(R.id.find_park_map);
        loadingView = findViewById(R.id.loading_view);
        // Retry always reloads the unfiltered list, with both arguments null, just as choosing
        // "all" in onSelect does, whatever filter was active before the error.
        loadingView.setRetryListener(() -> {
            parkListAdapter.notifyDataSetChanged();
            parkPresenter.loadParkList(null, null);
            return null;
        });
        TextView selectDialogView = findViewById(R.id.iv_dialog);
        ImageView locationView = findViewById(R.id.locationView);
        selectDialogView.setOnClickListener(this);
        locationView.setOnClickListener(this);
        mapContentView = findViewById(R.id.parking_map_content_view);
        selectDialog = new SelectDialog(this);
        selectDialog.setOnSelectListener(this);
        ImageView searchView = findViewById(R.id.searchView);
        // The search screen is launched with type 13; this activity gets nothing back from it.
        searchView.setOnClickListener(v -> SearchActivity.Companion.launchWithType(this,13));

        mapAudioLayout = findViewById(R.id.mapAudio);
        drawerLayout = findViewById(R.id.parkLayout);
        RecyclerView rvPark = findViewById(R.id.rv_park);
        rvPark.setHasFixedSize(false);
        LinearLayoutManager linearLayout = new LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL, false);
        linearLayout.setOrientation(RecyclerView.VERTICAL);
        rvPark.setLayoutManager(linearLayout);
        rvPark.addItemDecoration(new VerticalItemDecoration(0, 0, 0, (int) DrawableUtils.dpToPx(25f)));
        parkListAdapter = new ParkListAdapter(this, rvPark);

        rvPark.setAdapter(parkListAdapter);
        mapParkContentView = findViewById(R.id.mapParkView);
        mapParkContentView.setListener(this);
        bgLayout = findViewById(R.id.fl_layout_bg);
        noDataImage = findViewById(R.id.noDataPicInList);
        noDataText = findViewById(R.id.noDataTxtInList);
        ((AppCompatImageView) findViewById(R.id.back)).setOnClickListener(v -> finish());
        // Receives the resource id and day chosen in the dialog and hands both to
        // ReserveParkingActivity.
        reserveHelper.setOnReserveListener((resourceId, day) -> ReserveParkingActivity.startIntent(this, resourceId, day));
    }

    /**
     * The touching flag is true between onDown and onUp. onScroll therefore hides the detail panel
     * only for scrolls that arrive while a finger is down, and leaves it open otherwise.
     */
    public TencentMapGestureListener gestureListener = new TencentMapGestureListener() {
        private boolean touching = false;

        @Override
        public boolean onDown(float x, float y) {
            touching = true;
            return false;
        }

        @Override
        public boolean onUp(float x, float y) {
            touching = false;
            return false;
        }

        @Override
        public boolean onSingleTap(float x, float y) {
            return false;
        }

        @Override
        public boolean onDoubleTap(float x, float y) {
            return false;
        }

        @Override
        public boolean onScroll(float distanceX, float distanceY) {
            if (touching && mapParkContentView.getVisibility() == View.VISIBLE) {
                mapParkContentView.hide();
            }
            return false;
        }

        @Override
        public boolean onFling(float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onMapStable() {
        }

        @Override
        public boolean onLongPress(float x, float y) {
            return false;
        }
    };

    /**
     * Receives each fix from the repeating request made in startLocating, until onPause calls
     * endLocation.
     */
    @Override
    public void locationInfo(boolean success, @NonNull TencentLocation location) {
        BuglyLog.d("自动切换功能", "每两分钟获取经纬度 $success +:::$location");
        if (!success) {
            return;
        }
        // Every successful fix is stored app-wide, replacing the previous one; failed fixes are
        // dropped.
        GreenwayApplication.Companion.setLocation(location);
    }

    @Override
    public void onClick(View view) {
        // The filter button binds the dialog to the content view and refreshes its icons so they
        // match the current choice. It then shows the dim background and hides the detail panel.
        // Passing true to onVisibilityChanged also hides the list drawer until onDel, onSelect or
        // the close button shows it again.
        if (view.getId() == R.id.iv_dialog) {
            mapContentView.setVisibility(View.VISIBLE);
            mapContentView.bindSelectDialog(selectDialog);
            selectDialog.updateSelectionIcons();
            mapContentView.show();
            bgLayout.setVisibility(View.VISIBLE);
            mapParkContentView.hide();
            onVisibilityChanged(mapParkContentView, true);
        } else if (view.getId() == R.id.locationView) {
            // With coarse location already granted, the camera moves straight to MapUtils' current
            // coordinates at zoom 16.
            if (PermissionUtilKt.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                MapUtils.moveCameraToPosition(getTenetMap(), new LatLng(MapUtils.getCurrentLatitude(), MapUtils.getCurrentLongitude()), true, 16f);
            } else {
                // Without permission, a request is made with one rationale string; the camera
                // moves only if the returned permissions list is empty.
                PermissionUtilKt.handleRequestPermission(FindParkingActivity.this,
                        new ArrayList<String>() {{
                            add(Manifest.permission.ACCESS_COARSE_LOCATION);
                        }}, new ArrayList<String>() {{
                            add("需要使用定位权限");
                        }}, (aBoolean, permissions) -> {
                            if (permissions.isEmpty()) {
                                LocationManager.INSTANCE.startLocationOnce((b, tencentLocation) -> {
                                    // The one-shot result itself is not read. The camera goes to
                                    // MapUtils' current coordinates, exactly as in the granted
                                    // branch.
                                    MapUtils.moveCameraToPosition(getTenetMap(), new LatLng(MapUtils.getCurrentLatitude(), MapUtils.getCurrentLongitude()), true, 16f);
                                });
                            }
                            return null;
                        });
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made transparent and given light status icons before the layout is set.
        ScreenUtils.setFullScreenTransparent(getWindow());
        ScreenUtils.setStatusBarLightIcons(getWindow());

        setContentView(R.layout.activity_findparking);
        // Views come first, because the presenter's later show callbacks use loadingView and the
        // list adapter. The map itself is created only in onDrawMapData, the MapListener callback
        // that receives DrawMapData.
        initView();
        parkPresenter = new ParkingMapPresenter(this);
        parkPresenter.loadMapData();
        // Only a granted result posts LocationRefreshEvent and starts periodic updates. onResume
        // calls startLocating as well.
        LocationPermissionKt.onlyCheckLocation(this, AppUtils.getAppString(R.string.open_location_tip), aBoolean -> {
            if (aBoolean) {
                EventBus.getDefault().post(new LocationRefreshEvent());
                startLocating();
            }
            return null;
        });
    }

    @Override
    public void onDel() {
        mapContentView.hide();
        bgLayout.setVisibility(View.GONE);
        onVisibilityChanged(mapParkContentView, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // customLayer is null when no park list ever arrived, or when the map never finished
        // loading.
        if (customLayer != null) {
            customLayer.remove();
        }
        mapView.onDestroy();
        // The my-location layer is switched off only when a map was created and the layer is
        // enabled.
        if (tencentMap != null && tencentMap.isMyLocationEnabled()) {
            tencentMap.setMyLocationEnabled(false);
        }
    }

    @Override
    public void onDrawMapData(DrawMapData data) {
        // With null data, the placeholder key and layer id stay in use.
        if(data != null){
            apiKey = data.getKey();
            layerId = data.getId();
        }
        TencentMapOptions options = new TencentMapOptions();
        options.setSubInfo(apiKey, "TencentMapSDK");
        tencentMap = mapView.getMap(options);
        MapUtils.configureMap(tencentMap);
        tencentMap.setOnMarkerClickListener(this);
        tencentMap.setOnMapClickListener(this);
        tencentMap.addTencentMapGestureListener(gestureListener);

        // onShowParkList may register another load callback later, and that one also sets
        // mapLoaded before it adds the layer.
        tencentMap.setOnMapLoadedCallback(() -> mapLoaded = true);

        // The map view is resumed right after the map is obtained, in addition to the call in
        // onResume.
        mapView.onResume();
        parkPresenter.initMap();
        // The first load is unfiltered, as on retry or when "all" is selected.
        parkPresenter.loadParkList(null, null);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        parkPresenter.refreshHighlight();

        if (mapContentView.isShowing()) {
            mapContentView.hide();
            bgLayout.setVisibility(View.GONE);
        }
        mapParkContentView.hide();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A null marker can come from the list path, when findMarker has no marker for a park. It
        // and any marker not tagged with a CarParkDetail are ignored.
        if (marker == null) {
            return false;
        }
        Object tag = marker.getTag();
        if (!(tag instanceof CarParkDetail)) {
            return false;
        }
        CarParkDetail park = (CarParkDetail) tag;
        parkPresenter.highlightPark(marker, park);
        if (mapContentView.isShowing()) {
            mapContentView.hide();
            bgLayout.setVisibility(View.GONE);
        }

        // Converts the park into the ParkRes the detail panel expects. The resource id is passed
        // in two places, the numeric slot gets 0, and the remaining text fields are empty.
        ParkRes park1 = new ParkRes("" + park.getAddress(), park.getResource_id(), "" + park.getImage()
                , park.getParkLat(), park.getParkLng(), park.getCarParkName(), park.getTags()
                , park.getResource_id(), park.getId(), park.getTempSpaces(), park.getChargeSpaces()
                , 0, "" + park.getTempResidue(), "" + park.getChargeRsidue(), "", "", "", ""
                , null, null);
        mapParkContentView.setScenicID("");
        mapParkContentView.showParkDetail(park1, "park", mapAudioLayout);
        View view = mapParkContentView.findViewById(R.id.ll_map_park_detail);
        // Close removes the detail view from the panel and shows the drawer again, which also
        // refreshes the highlight.
        view.findViewById(R.id.close).setOnClickListener(v1 -> {
            mapParkContentView.removeView(view);
            onVisibilityChanged(mapParkContentView, false);
        });
        // Each reservation loads the dialog with the selected ParkRes values from getVoiceMan and
        // getVoiceWoman before showing it, so the shared dialog never shows a previous park's
        // data.
        mapParkContentView.setOnReserveClickListener((parkRes -> {
            reserveHelper.initData(parkRes.getVoiceMan(), parkRes.getVoiceWoman());
            reserveHelper.showInActivity(FindParkingActivity.this);
        }));
        // Returns false on every path, including after the park has been handled.
        return false;
    }

    @Override
    public void onPause() {
        // Location updates end here and resume in onResume, so they stop whenever the activity
        // leaves the foreground.
        super.onPause();
        mapView.onPause();
        LocationManager.INSTANCE.endLocation(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        startLocating();
    }

    @Override
    public void onSelect(boolean isAll) {
        // The old list is cleared at once, so stale rows never show while the new load runs.
        parkListAdapter.setData(new ArrayList<>());
        parkListAdapter.notifyDataSetChanged();
        mapContentView.hide();
        bgLayout.setVisibility(View.GONE);
        onVisibilityChanged(mapParkContentView, false);
        // For example, isAll false reloads with "1" as the first argument, and isAll true reloads
        // with both arguments null.
        if (isAll) {
            parkPresenter.loadParkList(null, null);
        } else {
            parkPresenter.loadParkList("1", null);
        }
    }

    @Override
    public void onShowParkList(List<CarParkDetail> parks) {
        // The listener captures this call's parks list, so pos indexes the list being shown.
        // Routing through onMarkerClick makes a list tap act exactly like a marker tap.
        parkListAdapter.setOnItemClickListener((holder, pos) -> {
            CarParkDetail park = parks.get(pos);
            Marker marker = parkPresenter.findMarker(park);
            onMarkerClick(marker);
        });
        parkListAdapter.setData(parks);
        parkListAdapter.refresh();
        // The layer is created at most once per activity. If the map has not loaded yet, creation
        // moves into the load callback.
        if (customLayer == null) {
            if (mapLoaded) {
                customLayer = tencentMap.addCustomLayer(new CustomLayerOptions().layerId(layerId));
            } else {
                tencentMap.setOnMapLoadedCallback(() -> {
                    mapLoaded = true;
                    customLayer = tencentMap.addCustomLayer(new CustomLayerOptions().layerId(layerId));
                });
            }
        }
        // The camera always goes to the same fixed point at zoom 13, the one showEmpty uses,
        // whatever parks were returned.
        tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.575045991831505, 104.05059712158203), 13));
    }

    @Override
    public void showContent() {
        // Hides the in-list no-data image and text, then dismisses the loading overlay.
        noDataImage.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        loadingView.dismiss();
    }

    @Override
    public void showEmpty() {
        // The in-list placeholder appears and the map recenters to the fixed default, so an empty
        // result still leaves a usable map.
        noDataImage.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.VISIBLE);
        tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.575045991831505, 104.05059712158203), 13));
        loadingView.dismiss();
    }

    @Override
    public void showError(String msg) {
        ToastHelper.INSTANCE.show(msg);
        // The error state's retry action is the listener set in initView, which reloads the
        // unfiltered list.
        loadingView.showErrorView();
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onVisibilityChanged(@androidx.annotation.NonNull View view, boolean visible) {
        drawerLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (!visible) {
            parkPresenter.refreshHighlight();
        }
    }

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, FindParkingActivity.class));
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onStartOff(CarParkDetail park) {
        MapDetailActivity.Companion.start(this,
                park.getCarParkName(), park.getAddress(),
                park.getParkLat(),park.getParkLng(),
                "park");
    }

    private void startLocating() {
        // Asks for repeating fixes with the argument 120, delivered to locationInfo. onPause ends
        // them and onResume calls this again.
        LocationManager.INSTANCE.startLocation(this,120);

    }

}
