/*
 * Shows reservable car parks on a Tencent map with a pull-up list, and lets the user open a park's
 * card, reserve it or navigate to it. onCreate binds the views and asks ParkingMapPresenter for
 * map settings. The presenter answers through the MapContract callbacks: onDrawMapData creates the
 * map and then requests the park list, and onShowParkList fills the adapter, adds the custom layer
 * and asks for a route from the stored location to the first park. Marker taps, list item taps and
 * map taps all drive the park card and the presenter's highlight. onVisibilityChanged keeps the
 * list drawer hidden while the card's detail or the filter panel covers it.
 */
package com.norlebex.greenway.findparking.ui;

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

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.annotation.NonNull;

import app.dialog2.ToastHelper;

import app.findparking.ParkingMapPresenter;

import app.pricing.CarParkDetail;
import app.pricing.DtoBean;
import app.pricing.GeoBox;

import app.sport.util.LocationPermissionKt;

import app.util3.AppUtils;
import app.util3.DrawableUtils;
import app.util3.ScreenUtils;

import app.dialog.ReserveRuleDialog;

import datasource.ParkListAdapter;

import java.util.ArrayList;
import java.util.List;

import com.norlebex.greenway.event.LocationRefreshEvent;

import map.MapUtils;

import map.guide.adapter.ParkSelectListener;

import map.guide.callback.MapContract;

public class FindParkingReserveActivity extends BaseActivity implements LocationCallback,
        MapContract.MapDataListener, TencentMap.OnMarkerClickListener, TencentMap.OnMapClickListener, View.OnClickListener, SelectDialog.SelectDialogListener, ParkListAdapter.ParkListener, MapParkContentView.ContentListener {
    /**
     * Map widget from the layout; the activity forwards its start, resume, pause, stop and destroy
     * calls to it, as the map SDK needs.
     */
    public MapView mapView;
    /**
     * Null until onDrawMapData runs; showEmpty, onShowParkList and the location button all use it,
     * so the park list is requested only after it is set.
     */
    public TencentMap tencentMap;
    public CustomLayer customLayer;
    /**
     * Set by the map's load callback; onShowParkList reads it to decide whether to add the custom
     * layer at once or defer it to the load callback.
     */
    public boolean mapLoaded = false;
    /**
     * Both defaults are replaced in onDrawMapData when it receives non-null data; the key goes to
     * setSubInfo and the layer id to CustomLayerOptions.
     */
    public String layerId = "YOUR_CUSTOM_LAYER_ID";
    public String mapKey = "YOUR_TENCENT_MAP_KEY";
    public ParkingMapPresenter parkingMapPresenter;

    public LoadingView loadingView;
    public AppCompatImageView noDataImage;
    public TextView noDataText;
    public FrameLayout bgLayout;
    public NestedDrawerLayout drawerLayout;
    public MapContentView mapContentView;
    public MapParkContentView mapParkContentView;
    public MapAudioLayout mapAudioLayout;
    public ParkListAdapter parkListAdapter;
    /**
     * Filter content that is shown inside mapContentView; its selections come back through
     * onSelect and onDel.
     */
    public SelectDialog selectDialog;
    /**
     * Reserve-rule dialog; when the user goes ahead, its listener (set in initView) opens
     * ReserveParkingActivity with the two ids it was given.
     */
    public ReserveRuleDialog reserveHandler = new ReserveRuleDialog();

    /**
     * Needs no extras, because everything shown is loaded by the presenter.
     */
    public static void startIntent(Context context) {
        Intent miIntent = new Intent(context, FindParkingReserveActivity.class);
        context.startActivity(miIntent);
    }

    /**
     * Returns null until onDrawMapData has created the map.
     */
    public TencentMap getTenetMap() {
        return tencentMap;
    }

    /**
     * Views are bound before the presenter is created and asked for map data, because its
     * callbacks, such as showLoading, write to those views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setFullScreenTransparent(getWindow());
        ScreenUtils.setStatusBarLightIcons(getWindow());
        setContentView(R.layout.activity_findparking);
        initView();
        parkingMapPresenter = new ParkingMapPresenter(this);
        parkingMapPresenter.loadReserveMapData();
        // Location is started here only when permission is already granted; the sticky event lets
        // later subscribers also see that location is refreshing. The lambda returns null to
        // satisfy the Kotlin function type it implements.
        LocationPermissionKt.onlyCheckLocation(this, AppUtils.getAppString(R.string.open_location_tip), (hasLocationPermission) -> {
            if (hasLocationPermission) {
                EventBus.getDefault().postSticky(new LocationRefreshEvent());
                startLocation();
                return null;
            }
            return null;
        });
    }

    @Override
    public boolean isEnableImmersionMode() {
        return false;
    }


    public void initView() {
        onInitTopBar();
        mapView = findViewById(R.id.find_park_map);
        loadingView = findViewById(R.id.loading_view);
        // Retry clears nothing: it redraws the current rows and reloads the unfiltered list
        // through loadParkList(null, null).
        loadingView.setOnRetryListener(() -> {
            parkListAdapter.notifyDataSetChanged();
            parkingMapPresenter.loadParkList(null, null);
            return null;
        });

        TextView iv_dialog = findViewById(R.id.iv_dialog);
        ImageView mLocationView = findViewById(R.id.locationView);
        iv_dialog.setOnClickListener(this::onClick);
        mLocationView.setOnClickListener(this::onClick);

        mapContentView = findViewById(R.id.parking_map_content_view);

        selectDialog = new SelectDialog(this);
        selectDialog.setOnSelectListener(this);

        ImageView searchView = findViewById(R.id.searchView);
        searchView.setOnClickListener((v) -> SearchActivity.Companion.launchWithType(this, 13));

        mapAudioLayout = findViewById(R.id.mapAudio);
        drawerLayout = findViewById(R.id.parkLayout);
        RecyclerView recyclerView = findViewById(R.id.rv_park);
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Only the fourth spacing argument is non-zero: 25 dp converted to pixels.
        VerticalItemDecoration itemDecoration = new VerticalItemDecoration(0, 0, 0, (int) DrawableUtils.dpToPx(25.0F));
        recyclerView.addItemDecoration(itemDecoration);

        parkListAdapter = new ParkListAdapter<>(this, recyclerView);
        recyclerView.setAdapter(parkListAdapter);

        mapParkContentView = findViewById(R.id.mapParkView);
        mapParkContentView.setListener(this);

        bgLayout = findViewById(R.id.fl_layout_bg);
        noDataImage = findViewById(R.id.noDataPicInList);
        noDataText = findViewById(R.id.noDataTxtInList);

        AppCompatImageView back = findViewById(R.id.back);
        back.setOnClickListener((v) -> {
            FindParkingReserveActivity.this.finish();
        });

        // The dialog supplies the resource and car-park ids that the reservation screen needs.
        reserveHandler.setOnReserveListener((resource_id, carParkId) -> {
            ReserveParkingActivity.startIntent(FindParkingReserveActivity.this, resource_id, carParkId);
        });
    }

    /**
     * The second argument passed to the location manager is 2 * 60 = 120.
     */
    private void startLocation() {
        LocationManager.INSTANCE.startLocation(this, 2 * 60);
    }

    /**
     * Location updates are ended here and started again in onResume, so fixes arrive only while
     * the screen is in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        LocationManager.INSTANCE.endLocation(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        startLocation();

    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    /**
     * The custom layer is removed before the map view is destroyed, and the my-location layer is
     * turned off if the map exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (customLayer != null) {
            customLayer.remove();
        }
        mapView.onDestroy();
        if (tencentMap != null && tencentMap.isMyLocationEnabled()) {
            tencentMap.setMyLocationEnabled(false);
        }
    }


    @Override
    public void locationInfo(boolean isSuccess, @NonNull TencentLocation tencentLocation) {
        // Every successful fix is stored application-wide, replacing the previous one. The route
        // in onShowParkList therefore starts from the latest position.
        if (isSuccess) {
            GreenwayApplication.Companion.setLocation(tencentLocation);
        }
    }

    /**
     * The map is created here rather than in onCreate because its key can come from this data;
     * with null data the current mapKey and layerId are kept.
     */
    @Override
    public void onDrawMapData(DrawMapData data) {
        if (data != null) {
            this.mapKey = data.getKey();
            this.layerId = data.getId();
        }
        TencentMapOptions tencentMapOptions = new TencentMapOptions();
        //设置sdk密钥信息，对不同贴源数据时使用
        tencentMapOptions.setSubInfo(mapKey, "TencentMapSDK");
        //初始化地图信息
        tencentMap = mapView.getMap(tencentMapOptions);
        //设置地图参数
        MapUtils.configureMap(tencentMap);
        tencentMap.setOnMarkerClickListener(this);
        tencentMap.setOnMapClickListener(this);
        tencentMap.addTencentMapGestureListener(gestureListener);
        // This load callback only records the flag; onShowParkList may later replace it with one
        // that also adds the custom layer.
        tencentMap.setOnMapLoadedCallback(new TencentMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                mapLoaded = true;
            }
        });
        // The map object did not exist when the activity's own onResume ran, so the view is
        // resumed again here.
        mapView.onResume();
        // The reserve park list is requested only now, since its callbacks need tencentMap.
        parkingMapPresenter.initReserveMap();
        parkingMapPresenter.loadReserveParkList(null, null);
    }

    /**
     * Turns the points into LatLngs in their given order and hands them to the presenter as one
     * path; an empty list gives an empty path.
     */
    @Override
    public void onDrawLineData(List<DtoBean> lines) {
        ArrayList<LatLng> latLngList = new ArrayList();
        for (DtoBean line : lines) {
            latLngList.add(new LatLng(line.getLatitude(), line.getLongitude()));
        }
        parkingMapPresenter.drawPath(latLngList);
    }

    @Override
    public void showContent() {
        noDataImage.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        loadingView.dismiss();
    }

    /**
     * Besides the no-data message, moves the camera to a fixed point at zoom 13, so the map still
     * shows an area without parks.
     */
    @Override
    public void showEmpty() {
        noDataImage.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.VISIBLE);
        tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.575045991831505, 104.05059712158203), 13));
        loadingView.dismiss();
    }

    /**
     * Shows the message as a toast and puts the loading view into its error state, whose retry
     * reloads the list.
     */
    @Override
    public void showError(String error) {
        ToastHelper.INSTANCE.show(error);
        loadingView.showError();
    }

    @Override
    public void showLoading() {
        loadingView.showLoading();
    }


    @Override
    public void onShowParkList(List<CarParkDetail> parks) {

        // A list row is turned into its map marker through the presenter and handled like a marker
        // tap; if no marker is found, onMarkerClick returns at once.
        parkListAdapter.setOnItemClickListener((holder, position) -> {
            CarParkDetail scenic = parks.get(position);
            Marker marker = parkingMapPresenter.findMarker(scenic);
            onMarkerClick(marker);
        });
        parkListAdapter.setData(parks);
        parkListAdapter.refresh();

        // The custom layer is added once. If the map has already loaded it is added now; otherwise
        // the load callback is replaced with one that sets mapLoaded and then adds the layer.
        if (customLayer == null) {
            if (mapLoaded) {
                CustomLayerOptions customLayerOptions = new CustomLayerOptions()
                        .layerId(layerId);
                customLayer = tencentMap.addCustomLayer(customLayerOptions);
            } else {
                tencentMap.setOnMapLoadedCallback(new TencentMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        mapLoaded = true;
                        CustomLayerOptions customLayerOptions = new CustomLayerOptions()
                                .layerId(layerId);
                        customLayer = tencentMap.addCustomLayer(customLayerOptions);
                    }
                });
            }
        }
        // The camera centres on the first park at zoom 13.
        CarParkDetail park = parks.get(0);
        tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(park.getParkLat(), park.getParkLng()), 13));
        GeoBox geoBox = new GeoBox();
        TencentLocation tencentLocation = GreenwayApplication.Companion.getLocation();
        // No route can be drawn until the user's location is known.
        if (tencentLocation == null) {
            return;
        }
        // Point 1 of the GeoBox is the user's position and point 2 is the first park; the
        // presenter plans the route between them.
        geoBox.setLat1(tencentLocation.getLatitude());
        geoBox.setLon1(tencentLocation.getLongitude());
        geoBox.setLat2(park.getParkLat());
        geoBox.setLon2(park.getParkLng());
        parkingMapPresenter.drawRoute(geoBox);
    }

    // Hides the park card while the user drags the map.
    public TencentMapGestureListener gestureListener = new TencentMapGestureListener() {
        // True between onDown and onUp, so onScroll hides the card only while a finger is dragging
        // the map.
        public boolean pressed = false;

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
            if (pressed) {
                if (mapParkContentView.getVisibility() == View.VISIBLE) {
                    mapParkContentView.hide();
                }
            }
            return false;
        }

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
     * A tap on bare map clears the highlight, closes the filter panel with its dim background, and
     * hides the park card.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        parkingMapPresenter.refreshHighlight();
        if (mapContentView.isShowing()) {
            mapContentView.hide();
            bgLayout.setVisibility(View.GONE);
        }
        mapParkContentView.hide();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Markers with no CarParkDetail tag are ignored, as is a null marker coming from a list
        // tap.
        if (marker == null || !(marker.getTag() instanceof CarParkDetail)) {
            return false;
        }
        CarParkDetail park = (CarParkDetail) marker.getTag();
        parkingMapPresenter.highlightPark(marker, park);
        if (mapContentView.isShowing()) {
            mapContentView.hide();
            bgLayout.setVisibility(View.GONE);
        }
        // Copies the park into the ParkRes the card displays; the resource id fills two
        // constructor positions, and the counts shown as text are turned into strings.
        ParkRes parkRes = new ParkRes("" + park.getAddress(), park.getResource_id(), "" + park.getImage(),
                park.getParkLat(), park.getParkLng(), park.getCarParkName(),
                park.getTags(), park.getResource_id(),
                park.getId(), park.getTempSpaces(), park.getChargeSpaces(),
                0, "" + park.getTempResidue(), "" + park.getChargeRsidue(), "", "",
                "", "", null, null);
        mapParkContentView.setScenicID("");
        mapParkContentView.show(parkRes, "park", mapAudioLayout);

        View parkDetailView = mapParkContentView.findViewById(R.id.ll_map_park_detail);
        // The close button removes the detail view from the card and shows the list drawer again
        // through onVisibilityChanged(false).
        View mCloseTextView = parkDetailView.findViewById(R.id.close);
        mCloseTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapParkContentView.removeView(parkDetailView);
                onVisibilityChanged(mapParkContentView, false);
            }
        });
        // Registered again on every tap, replacing the previous listener. It passes the card's
        // getVoiceMan and getVoiceWoman values to the dialog's initData, the same two slots that
        // the detail screen fills with resource_id and carParkId.
        mapParkContentView.setOnReserveClickListener(new ParkSelectListener() {
            @Override
            public void onSelect(@NotNull ParkRes parkRes) {
                reserveHandler.initData(parkRes.getVoiceMan(), parkRes.getVoiceWoman());
                reserveHandler.showInActivity(FindParkingReserveActivity.this);
            }
        });
        return false;
    }

    /**
     * The filter button shows the filter panel over a dim background, hides the card, and hides
     * the list drawer. The location button moves the camera to the position MapUtils reports, at
     * zoom 16.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_dialog) {
            mapContentView.setVisibility(View.VISIBLE);
            mapContentView.show(selectDialog);
            selectDialog.updateSelectionIcons();
            mapContentView.refresh();
            bgLayout.setVisibility(View.VISIBLE);
            mapParkContentView.hide();
            onVisibilityChanged(mapParkContentView, true);
        } else if (v.getId() == R.id.locationView) {
            MapUtils.moveCameraToPosition(getTenetMap(), new com.tencent.tencentmap.mapsdk.maps.model.LatLng(MapUtils.getCurrentLatitude(), MapUtils.getCurrentLongitude()), true, 16);
        }
    }

    /**
     * Closes the filter panel without reloading the list.
     */
    @Override
    public void onDel() {
        mapContentView.hide();
        bgLayout.setVisibility(View.GONE);
        onVisibilityChanged(mapParkContentView, false);
    }

    /**
     * Empties the list before reloading it so that stale rows are not shown. Clearing the filter
     * (isDel true) loads with (null, null); otherwise the first argument is "1".
     */
    @Override
    public void onSelect(boolean isDel) {
        parkListAdapter.setData(new ArrayList<>());
        parkListAdapter.notifyDataSetChanged();
        mapContentView.hide();
        bgLayout.setVisibility(View.GONE);
        onVisibilityChanged(mapParkContentView, false);
        if (isDel) {
            parkingMapPresenter.loadParkList(null, null);
        } else {
            parkingMapPresenter.loadParkList("1", null);
        }
    }


    /**
     * Drawer visibility is the inverse of the covering view's: isVisible true gives GONE. Hiding
     * the cover also clears the presenter's marker highlight.
     */
    @Override
    public void onVisibilityChanged(@NotNull View view, boolean isVisible) {
        drawerLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        if (!isVisible) {
            parkingMapPresenter.refreshHighlight();
        }
    }

    /**
     * Opens the navigation detail screen for the park with its name, address, coordinates and the
     * "park" type.
     */
    @Override
    public void onStartOff(CarParkDetail park) {
        MapDetailActivity.Companion.start(FindParkingReserveActivity.this, park.getCarParkName(),
                park.getAddress(),
                park.getParkLat(), park.getParkLng(), "park");
    }

}
