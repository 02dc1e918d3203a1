/*
 * Shows the toilets of one scenic area on a map above a list, with a detail panel for the one
 * picked. onCreate builds the views, creates a WcMapPresenter with this activity as its listener
 * and asks it for map settings. onDrawMapData builds the map from those settings and only then
 * requests the list, which arrives in onShowWcList. Picking a list row and tapping a map marker
 * both end in onMarkerClick, which turns the marker's ToiletInfo into a ParkRes for the detail
 * panel; a map tap, or a drag while the finger is down, hides that panel. Location updates start
 * once permission is granted and move the camera, and each lifecycle step is forwarded to the
 * MapView.
 */
package com.norlebex.greenway.ixvotia.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.geolocation.TencentLocation;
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
import com.norlebex.greenway.network.model.DrawMapData;
import com.norlebex.greenway.network.model.ParkRes;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.ui.SearchActivity;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.NestedDrawerLayout;

import app.image.adapter.WcAdapter;
import app.sport.util.LocationPermissionKt;
import app.toilet.ToiletInfo;
import app.util3.AppUtils;
import app.util3.DrawableUtils;
import app.util3.ScreenUtils;

import callback.Callbacks;

import org.greenrobot.eventbus.EventBus;

import listener.MapGuideListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.norlebex.greenway.event.LocationRefreshEvent;

import map.MapUtils;
import map.wc.WcMapPresenter;

public class IxvoTiaActivity extends BaseActivity implements Callbacks.MapListener
        , TencentMap.OnMarkerClickListener, TencentMap.OnMapClickListener,
        WcAdapter.OnItemClickListener2, LocationCallback, MapGuideListener, MapParkContentView.ParkContentListener {

    /**
     * Null until onDrawMapData runs, which is why the location handlers check it before moving the
     * camera.
     */
    public TencentMap tencentMap;

    public MapView mapView;

    public WcMapPresenter presenter;

    public WcAdapter wcAdapter;

    public LoadingView loadingView;

    public AppCompatImageView noDataPicView;

    public TextView noDataTextView;

    /**
     * Added at most once, after the map reports it has loaded, and removed in onDestroy.
     */
    public CustomLayer customLayer;

    /**
     * Set by the map's load callback; it decides whether onDrawMapData can add the custom layer
     * right away.
     */
    public boolean mapLoaded = false;

    /**
     * Defaults used when onDrawMapData receives null data; otherwise both are replaced by the key
     * and id carried in the DrawMapData.
     */
    public String customLayerId = "5f48b0c90007";
    public String mapKey = "YOUR_TENCENT_MAP_KEY";

    public MapParkContentView parkContentView;
    public NestedDrawerLayout drawerLayout;
    public MapAudioLayout audioLayout;

    /**
     * Callers must pass the scenic area id, because it is read from the intent again each time the
     * toilet list is loaded or reloaded.
     */
    public static void startIntent(Context context, String scenicId) {
        Intent intent = new Intent(context, IxvoTiaActivity.class);
        intent.putExtra("scenicId", scenicId);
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
        setContentView(R.layout.activity_ixvotia);
        initView();
        presenter = new WcMapPresenter(this);
        presenter.loadDrawMapData();

        // Only a granted result does anything: it posts a LocationRefreshEvent on the default
        // EventBus and starts location updates, whose fixes arrive in locationInfo.
        LocationPermissionKt.onlyCheckLocation(this, AppUtils.getAppString(R.string.open_location_tip), (result) -> {
            if (result) {
                EventBus.getDefault().post(new LocationRefreshEvent());
                startLocation();
            }
            return null;
        });
    }

    private void initView() {
        onInitTopBar();
        mapView = findViewById(R.id.find_wc_map);

        loadingView = findViewById(R.id.loading_view);
        // Retry reloads only the toilet list for the same scenic id, not the map settings.
        loadingView.setRetryListener(() -> {
            presenter.loadWcList(getIntent().getStringExtra("scenicId"));
            return null;
        });

        RecyclerView recyclerView = findViewById(R.id.rv_wc);
        recyclerView.setHasFixedSize(false);
        // The orientation set on the next line replaces the one passed here, so the list scrolls
        // vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        VerticalItemDecoration itemDecoration = new VerticalItemDecoration(0, 0, 0, (int) DrawableUtils.dpToPx(25.0f));
        recyclerView.addItemDecoration(itemDecoration);
        wcAdapter = new WcAdapter(this, recyclerView);
        recyclerView.setAdapter(wcAdapter);

        parkContentView = findViewById(R.id.mapParkView);
        parkContentView.setListener(this);
        drawerLayout = findViewById(R.id.parkLayout);
        audioLayout = findViewById(R.id.mapAudio);

        ImageView locationView = findViewById(R.id.locationView);
        // With coarse location granted, this centres the map on the last known fix, and does
        // nothing if there is no fix yet or the map is not built. Without the permission, it
        // requests it and starts updates only when the returned result collection is empty.
        locationView.setOnClickListener(v -> {
            boolean hasPermission = PermissionUtilKt.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (hasPermission) {
                TencentLocation location = LocationManager.INSTANCE.getLastKnownLocation();
                if (location != null && tencentMap != null) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    MapUtils.moveCameraToPosition(tencentMap, latLng, true, 15.0f);
                }
            } else {
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                List<String> permissionsDescList = new ArrayList<>();
                permissionsDescList.add("需要使用定位权限");
                PermissionUtilKt.handleRequestPermission(IxvoTiaActivity.this, permissions, permissionsDescList, (grants, result) -> {
                    if (result.isEmpty()) {
                        startLocation();
                    }
                    return null;
                });
            }
        });

        ImageView searchView = findViewById(R.id.searchView);
        searchView.setOnClickListener(v -> {
            SearchActivity.Companion.launchWithType(IxvoTiaActivity.this, 14);
        });

        noDataPicView = findViewById(R.id.noDataPicInList);
        noDataTextView = findViewById(R.id.noDataTxtInList);

        AppCompatImageView backView = findViewById(R.id.back);
        backView.setOnClickListener(v -> {
            finish();
        });

    }


    @Override
    public void onDrawMapData(DrawMapData data) {
        // A null reply keeps the default key and layer id, so the map is still built.
        if (data != null) {
            mapKey = data.getKey();
            customLayerId = data.getId();
        }
        TencentMapOptions options = new TencentMapOptions();
        options.setSubInfo(mapKey, "TencentMapSDK");
        tencentMap = mapView.getMap(options);
        MapUtils.configureMap(tencentMap);
        tencentMap.setOnMarkerClickListener(this);
        tencentMap.setOnMapClickListener(this);
        tencentMap.setOnMapLoadedCallback(() -> {
            mapLoaded = true;
        });
        tencentMap.addTencentMapGestureListener(gestureListener);
        // The layer is added only once. If the map has not loaded yet, adding it waits for the
        // load callback, which also sets mapLoaded.
        if (customLayer == null) {
            if (mapLoaded) {
                customLayer = tencentMap.addCustomLayer(
                        new CustomLayerOptions().layerId(customLayerId));
            } else {
                tencentMap.setOnMapLoadedCallback(() -> {
                    mapLoaded = true;
                    customLayer = tencentMap.addCustomLayer(
                            new CustomLayerOptions().layerId(customLayerId));
                });
            }
        }

        mapView.onResume();
        // The list is loaded only after the map exists, because its reply moves the map's camera.
        presenter.loadWcList(getIntent().getStringExtra("scenicId"));
    }

    /**
     * Records whether a finger is down between onDown and onUp, so onScroll hides a visible detail
     * panel only while the user is pressing the map.
     */
    public TencentMapGestureListener gestureListener = new TencentMapGestureListener() {
        public boolean pressed = false;

        @Override
        public boolean onDown(float x, float y) {
            pressed = true;
            return false;
        }

        @Override
        public boolean onUp(float x, float y) {
            pressed = false;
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
        public boolean onLongPress(float x, float y) {
            return false;
        }

        @Override
        public boolean onScroll(float distanceX, float distanceY) {
            if (pressed) {
                if (parkContentView.getVisibility() == View.VISIBLE) {
                    parkContentView.hide();
                }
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
    };

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }

    @Override
    public void showEmpty() {
        // The empty and content states toggle only the list's no-data picture and text, and both
        // end the loading indicator.
        noDataPicView.setVisibility(View.VISIBLE);
        noDataTextView.setVisibility(View.VISIBLE);
        loadingView.dismiss();
    }

    @Override
    public void showContent() {
        noDataPicView.setVisibility(View.GONE);
        noDataTextView.setVisibility(View.GONE);
        loadingView.dismiss();
    }

    @Override
    public void showError(String msg) {
        // Switches the loading view to its error state; its retry listener reloads the list.
        loadingView.showError();
    }

    @Override
    public void onShowWcList(List<ToiletInfo> list) {
        // The click listener is replaced with each new list and reads from that list, so row
        // positions match the items just shown. A row tap asks the presenter for that row's marker
        // and reuses onMarkerClick; if no marker is found, onMarkerClick gets null and does
        // nothing.
        wcAdapter.setItems(list);
        wcAdapter.setOnItemClickListener((holder, position) -> {
            ToiletInfo info = list.get(position);
            onMarkerClick(presenter.findMarker(info));
        });
        wcAdapter.notifyDataSetChanged();
    }

    public TencentMap getTencentMap() {
        return tencentMap;
    }


    private void startLocation() {
        // Registers this activity for location fixes, which onPause ends.
        LocationManager.INSTANCE.startLocation(this, 120);
    }

    @Override
    public void locationInfo(boolean autoSubmit, @NonNull TencentLocation location) {
        // Fixes flagged autoSubmit are also stored through GreenwayApplication; any fix moves the
        // camera once the map exists.
        if (autoSubmit) {
            GreenwayApplication.Companion.saveLocation(location);
        }

        if (location != null && tencentMap != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            MapUtils.moveCameraToPosition(tencentMap, latLng, true, 15.0f);
        }
    }

    @Override
    public void onMapClick( LatLng latLng) {
        // Tapping empty map clears the presenter's selected marker and hides the detail panel.
        presenter.resetSelection();
        parkContentView.hide();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Ignores markers without a ToiletInfo tag, including the null that a list row with no
        // marker passes in.
        if(marker != null && marker.getTag() instanceof ToiletInfo){
            ToiletInfo info = (ToiletInfo) marker.getTag();
            presenter.selectMarker(marker, info);

            // Treats the first list row as the nearest one: the detail is flagged "1" only when
            // its id matches this toilet's id, otherwise "0". A smart toilet (getSmart() == 1)
            // passes 2, others pass 0, and the surplus counts are turned into strings. Latitude
            // and longitude are parsed with Double.parseDouble, which throws on text that is not a
            // number.
            boolean isNearest = wcAdapter.getItems().size() > 0 && ((ToiletInfo)wcAdapter.getItem(0)).getToiletId().equals(info.getToiletId());
            ParkRes parkRes = new ParkRes(info.getAddress(), info.getToiletId(), info.getImage(), Double.parseDouble(info.getLatitude()), Double.parseDouble(info.getLongitude()), info.getToiletName(), "", "", isNearest ? "1" : "0",
                    info.getHasDisabled(), info.getHasThird(), info.getSmart() == 1 ? 2 : 0,  info.getMaleSurplusCount()+"", info.getFemaleSurplusCount()+"", info.getToiletName(),"", "","",null,null);
            parkContentView.setScenicID(info.getScenicId());
            parkContentView.showDetail(parkRes, "lavatories", audioLayout);

            View toiletDetail = parkContentView.findViewById(R.id.ll_map_wc_detail);
            View closeView = toiletDetail.findViewById(R.id.close);
            // Closing removes the toilet detail view from the panel and reports it as not
            // dismissed. onVisibilityChanged then shows drawerLayout and clears the selected
            // marker.
            closeView.setOnClickListener(v -> {
                parkContentView.removeView(toiletDetail);
                onVisibilityChanged(parkContentView, false);
            });
        }

        return false;
    }

    @Override
    public void onStartOff( ToiletInfo info) {
        // Opens MapDetailActivity with the toilet's name, address, parsed coordinates and the
        // "lavatories" type; parsing throws if either coordinate is not numeric.
        MapDetailActivity.Companion.start(this, info.getToiletName(), info.getAddress(), Double.parseDouble(info.getLatitude()), Double.parseDouble(info.getLongitude()), "lavatories");
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }


    @Override
    public void onRestart() {
        super.onRestart();
        mapView.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Location updates end here, and only the permission callbacks call startLocation again;
        // onResume does not.
        LocationManager.INSTANCE.endLocation(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the custom layer before the map view is destroyed, then turns off the map's own
        // location display if it was on.
        if (customLayer != null) {
            customLayer.remove();
        }
        mapView.onDestroy();
        if (tencentMap != null && tencentMap.isMyLocationEnabled()) {
            tencentMap.setMyLocationEnabled(false);
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View view, boolean dismiss) {
        // When dismiss is true, drawerLayout is hidden; when false, it is shown and the
        // presenter's selected marker is cleared.
        drawerLayout.setVisibility(dismiss?View.GONE:View.VISIBLE);
        if(!dismiss){
            presenter.clearSelectedMarker();
        }
    }

    /**
     * The remaining MapGuideListener callbacks have no effect on this screen.
     */
    @Override
    public void onItemClickMarker(@NonNull LatLng latLng, boolean isNearest) {}

    @Override
    public void onChangeMapLocation(@NonNull LatLng latLng) {}

    @Override
    public void onDrawMapRoute(@NonNull ParkRes endPoi) {}

    @Override
    public void onDismissLastMarker(@Nullable String lastMarkerId) {}

}
