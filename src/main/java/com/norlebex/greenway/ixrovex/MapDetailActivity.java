/*
 * Shows one destination on a Tencent map and, when a position and the network are available, the
 * walking route to it from the user's location. onPostCreate runs initView, initListener and
 * initData in that order: initView creates the map with a key from the saved draw-map data,
 * initListener wires the buttons, the location source and the map-loaded callback, and initData
 * reads the intent extras, sets the texts and places the marker, or finishes when data is missing.
 * After the map loads, the camera moves to the destination, a custom layer is added from the saved
 * draw-map id, and request fetches fresh draw-map data, saves it and rebuilds that layer. The
 * first location result draws the route once, guarded by mLocationFinished. Each activity
 * lifecycle callback forwards to the MapView, and location updates run only between onResume and
 * onPause.
 */
package com.norlebex.greenway.ixrovex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.WalkingParam;
import com.tencent.lbssearch.object.result.WalkingResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.util.IntentUtil;
import com.tencent.wltsdk.location.LocationManager;
import com.norlebex.greenway.R;
import com.norlebex.greenway.login.common.PreferenceUtil;
import com.norlebex.greenway.network.model.DrawMapData;
import com.norlebex.greenway.network.model.DrawMapResponse;
import com.norlebex.greenway.system.GreenwayApplication;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.nav.AppExtensionsKt;

import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.Observer;

import map.ForwardingLocationListener;
import map.MapUtils;
import map.MarkerManager;

import app.sport.util.LocationPermissionKt;

import app.config.ApiEndpoints;

import app.dialog2.ToastHelper;

import app.util3.AppResources;
import app.util3.ScreenUtils;

import map.guide.NavigationDialog;

/**
 * The LocationCallback method is left empty; location results that drive the route come through
 * the listener set as the map's location source in initListener.
 */
public final class MapDetailActivity extends com.norlebex.greenway.base.BaseActivity implements android.view.View.OnClickListener, com.tencent.wltsdk.location.LocationCallback {
    /**
     * Assigned in initView; null until then, which is why the later steps check it.
     */
    public com.tencent.tencentmap.mapsdk.maps.TencentMap mTencentMap;
    /**
     * Custom layer built from a draw-map id; removed in onDestroy and swapped for a new one in
     * request.
     */
    public com.tencent.tencentmap.mapsdk.maps.model.CustomLayer mMapLayer;
    /**
     * Bottom dialog that the navigation button fills with start and end coordinates.
     */
    public final NavigationDialog mNaviBottomDialog = new NavigationDialog();
    /**
     * Holds the route polylines; receives the same map in initView so its drawing goes onto it.
     */
    public final MarkerManager mMapManger = new MarkerManager();
    public double mLatitude;
    public double mLongitude;
    public java.lang.String mTitle;
    /**
     * Set by the first location result, success or failure, so the route is requested at most once
     * per activity instance.
     */
    public boolean mLocationFinished;
    /**
     * Zoom used for every camera move on this screen.
     */
    public final float mZoomLevel = 16.0F;
    /**
     * Reads the saved draw-map data on the first getDrawMap call and keeps that value for the
     * activity's life; a later PreferenceUtil.setDrawMap in request does not change what
     * getDrawMap returns here.
     */
    public final Lazy drawMap$delegate = LazyKt.lazy(DrawMapProvider.INSTANCE);
    /**
     * Empty means the default destination icon in initData.
     */
    public java.lang.String mResType = "";
    public static final com.norlebex.greenway.ixrovex.MapDetailActivity.Companion Companion = new Companion();
    /**
     * View lookup cache, created on first use by _$_findCachedViewById.
     */
    public java.util.HashMap _$_findViewCache;
    
    @java.lang.Override()
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_detail);
    }
    
    @java.lang.Override()
    public void onDestroy() {
        // The layer and my-location display are released before the MapView itself is destroyed.
        CustomLayer layer = mMapLayer;
        if (layer != null) {
            layer.remove();
        }
        TencentMap map = mTencentMap;
        if (map != null && map.isMyLocationEnabled()) {
            map.setMyLocationEnabled(false);
        }
        ((MapView) _$_findCachedViewById(R.id.activity_map_detail_map_mv)).onDestroy();
        super.onDestroy();
    }
    
    @java.lang.Override()
    public void onPause() {
        super.onPause();
        ((MapView) _$_findCachedViewById(R.id.activity_map_detail_map_mv)).onPause();
        // Stops location updates while paused; onResume starts them again.
        LocationManager.INSTANCE.endLocation(this);
    }
    
    @java.lang.Override()
    public void onPostCreate(android.os.Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Order matters: initView creates mTencentMap, and initListener and initData both rely on
        // it; initData finishes the screen if it is still null.
        initView();
        initListener();
        initData();
    }
    
    @java.lang.Override()
    public void onResume() {
        super.onResume();
        ((MapView) _$_findCachedViewById(R.id.activity_map_detail_map_mv)).onResume();
        LocationManager.INSTANCE.startLocation(this, 6);
    }
    
    @java.lang.Override()
    public void onStart() {
        super.onStart();
        ((MapView) _$_findCachedViewById(R.id.activity_map_detail_map_mv)).onStart();
    }
    
    @java.lang.Override()
    public void onStop() {
        super.onStop();
        ((MapView) _$_findCachedViewById(R.id.activity_map_detail_map_mv)).onStop();
    }
    
    @java.lang.Override()
    public void locationInfo(boolean success, com.tencent.map.geolocation.TencentLocation location) {
    }
    
    private final void initData() {
        // Keys match those written by Companion.start; absent extras give empty strings and 0.0.
        mTitle = IntentUtil.INSTANCE.getStringExtra(getIntent(), "title", "");
        String subtitle = IntentUtil.INSTANCE.getStringExtra(getIntent(), "subtitle", "");
        mLatitude = IntentUtil.INSTANCE.getDoubleExtra(getIntent(), "latitude", 0.0);
        mLongitude = IntentUtil.INSTANCE.getDoubleExtra(getIntent(), "longitude", 0.0);
        String resType = IntentUtil.INSTANCE.getStringExtra(getIntent(), "res_type", "");
        // Null is replaced by "" so mResType.length() in the marker code below is safe.
        mResType = resType != null ? resType : "";
        // A coordinate of exactly 0.0 counts as missing, so a point on the equator or prime
        // meridian also closes the screen.
        if (!TextUtils.isEmpty(mTitle) && mLatitude != 0.0 && mLongitude != 0.0 && mTencentMap != null) {
            TextView titleView = (TextView) _$_findCachedViewById(R.id.activity_map_detail_title_tv);
            titleView.setText(mTitle);
            TextView addressView = (TextView) _$_findCachedViewById(R.id.activity_map_detail_address_tv);
            addressView.setText(subtitle);
            // The address line is hidden when the subtitle is empty.
            addressView.setVisibility(!TextUtils.isEmpty(subtitle) ? View.VISIBLE : View.GONE);
            LatLng target = new LatLng(mLatitude, mLongitude);
            TencentMap map = mTencentMap;
            // Anchor 0.5, 0.9 puts the target at the horizontal centre, near the bottom, of the
            // icon.
            if (map != null) {
                // Use the icon of the resource type when given, else the default destination icon
                map.addMarker(new MarkerOptions(target).anchor(0.5F, 0.9F)
                        .icon(mResType.length() > 0 ? MapUtils.getMarkerIcon(mResType, true)
                                : BitmapDescriptorFactory.fromResource(R.drawable.ic_location_zhongdian)));
            }
        } else {
            // Any missing title, coordinate or map ends the screen at once.
            finish();
        }
    }
    
    private final void initListener() {
        ((ImageView) _$_findCachedViewById(R.id.activity_map_detail_location_iv)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.activity_map_detail_navigation_tv)).setOnClickListener(this);
        TencentMap map = mTencentMap;
        if (map != null) {
            // Only the first callback acts; later ones return early once mLocationFinished is set.
            map.setLocationSource(new ForwardingLocationListener(new TencentLocationListener() {
                @Override
                public void onLocationChanged(TencentLocation location, int error, String reason) {
                    if (mLocationFinished) {
                        return;
                    }
                    // Error code 0 with a location is a fix; anything else falls back to the last
                    // known location in requestOnFailure.
                    if (error == 0 && location != null) {
                        requestOnLoacation(location);
                    } else {
                        requestOnFailure();
                    }
                }

                @Override
                public void onStatusUpdate(String name, int status, String desc) {
                }
            }));
        }
        TencentMap loadedMap = mTencentMap;
        if (loadedMap != null) {
            // Camera, layer and request wait for the map to load so they act on a ready map.
            loadedMap.addOnMapLoadedCallback(new TencentMap.OnMapLoadedCallback() {
                @Override
                public final void onMapLoaded() {
                    MapUtils.moveCameraToPosition(mTencentMap, new LatLng(mLatitude, mLongitude), false, mZoomLevel);
                    DrawMapData data = getDrawMap();
                    // With nothing saved yet, mMapLayer stays null here, and request then only
                    // stores the fetched data without adding a layer.
                    if (data != null) {
                        String id = data.getId();
                        if (id != null) {
                            TencentMap currentMap = mTencentMap;
                            mMapLayer = currentMap != null
                                    ? currentMap.addCustomLayer(new CustomLayerOptions().layerId(id)) : null;
                        }
                    }
                    // Called after the layer step so request can find and replace the layer just
                    // added.
                    request();
                }
            });
        }
    }
    
    private final void initView() {
        MapView mapView = (MapView) _$_findCachedViewById(R.id.activity_map_detail_map_mv);
        TencentMapOptions options = new TencentMapOptions();
        // getDrawMap returns the same lazy value on each call, so the repeated calls here see the
        // same data.
        CharSequence key = getDrawMap() != null ? getDrawMap().getKey() : null; // none saved before the first drawMap reply
        String subKey;
        // Fall back to the built-in map key when the saved config has none
        if (key == null || key.length() == 0) {
            subKey = "YOUR_TENCENT_MAP_SUB_KEY";
        } else {
            DrawMapData data = getDrawMap();
            subKey = data != null ? data.getKey() : null;
        }
        // The chosen key is passed to the map SDK before getMap creates the map.
        options.setSubInfo(subKey, "TencentMapSDK");
        TencentMap map = mapView.getMap(options);
        mTencentMap = map;
        mMapManger.setMap(map);
        // Runs after mMapManger has the map, so both share one instance.
        MapUtils.configureMap(mTencentMap);
    }
    
    private final void requestOnLoacation(com.tencent.map.geolocation.TencentLocation tencentLocation) {
        // Guard against a second fix after the route has been requested.
        if (!mLocationFinished && tencentLocation != null) {
            mLocationFinished = true;
            showWalkingRoute(tencentLocation);
        }
    }
    
    private final void request() {
        // LiveData observation is bound to this activity's lifecycle, so responses arrive only
        // while it is started and stop at destroy.
        ApiEndpoints.getApiDefault().drawMap().observe(this, new Observer<ApiResponse<DrawMapResponse>>() {
            @Override
            public final void onChanged(ApiResponse<DrawMapResponse> response) {
                if (response instanceof ApiSuccessResponse) {
                    DrawMapData data = ((DrawMapResponse) ((ApiSuccessResponse) response).getBody()).getData();
                    if (data != null) {
                        // Saved so the next creation of this screen reads it through
                        // DrawMapProvider.
                        PreferenceUtil.setDrawMap(data);
                        CustomLayer layer = mMapLayer;
                        if (layer != null) {
                            // Only an existing layer is refreshed, and it is rebuilt with its own
                            // id rather than the id of the fetched data.
                            String id = layer.getId();
                            if (id != null) {
                                // Removing before re-adding keeps a single layer with that id on
                                // the map.
                                layer.remove();
                                TencentMap map = mTencentMap;
                                mMapLayer = map != null
                                        ? map.addCustomLayer(new CustomLayerOptions().layerId(id)) : null;
                            }
                        }
                    }
                }
            }
        });
    }
    
    private final void showWalkingRoute(com.tencent.map.geolocation.TencentLocation lastKnownLocation) {
        final LatLng destination = new LatLng(mLatitude, mLongitude);
        // Offline, no route is requested and the camera just centres on the destination.
        if (GreenwayApplication.Companion.isNetworkAvailable()) {
            LatLng start = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
            WalkingParam param = new WalkingParam(start, destination);
            new TencentSearch(getApplicationContext())
                    .getRoutePlan(param, new HttpResponseListener<WalkingResultObject>() {
                @Override
                public void onSuccess(int statusCode, WalkingResultObject result) {
                    if (result != null) {
                        // 100 dp of padding around the route bounds when fitting the camera.
                        int padding = ScreenUtils.dp2px(100);
                        // Clears any earlier route before drawing the new one.
                        mMapManger.clearMarkersAndPolylines();
                        float distance = 0.0F;
                        float duration = 0.0F;
                        // Distances and durations add up over all routes, while the camera fits
                        // each route in turn, so the last route's bounds remain; for routes of 800
                        // and 450, the total 1250 is passed to formatDistance as 1.25.
                        for (WalkingResultObject.Route route : result.result.routes) {
                            distance += route.distance;
                            duration += route.duration;
                            List<LatLng> polyline = route.polyline;
                            mMapManger.addPolyline(polyline);
                            TencentMap map = mTencentMap;
                            if (map != null) {
                                map.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder()
                                        .include(route.polyline).build(), padding));
                            }
                        }
                        String format = AppResources.getString(R.string.distance_to_you2);
                        String distanceText = String.format(format,
                                AppExtensionsKt.formatDistance((double) distance / 1000, " \u516c\u91cc", " \u7c73"));
                        // The duration sum is truncated to an int, so 12.7 is shown as 12.
                        showDistance(distanceText, "\u6b65\u884c" + (int) duration + "\u5206\u949f");
                    } else {
                        // A null result leaves no route and centres on the destination.
                        MapUtils.moveCameraToPosition(mTencentMap, destination, true, mZoomLevel);
                    }
                }

                @Override
                public void onFailure(int statusCode, String message, Throwable throwable) {
                    // Shows the SDK's failure message, then centres on the destination as in the
                    // other fallbacks.
                    ToastHelper.INSTANCE.showText(message);
                    MapUtils.moveCameraToPosition(mTencentMap, destination, true, mZoomLevel);
                }
            });
        } else {
            MapUtils.moveCameraToPosition(mTencentMap, destination, true, mZoomLevel);
        }
    }
    
    @java.lang.Override()
    public void onClick(android.view.View view) {
        int id = view.getId();
        // The location button recentres on the user; the navigation button is handled only with a
        // title and both coordinates set.
        if (id != R.id.activity_map_detail_location_iv) {
            if (id == R.id.activity_map_detail_navigation_tv && !TextUtils.isEmpty(mTitle) && mLatitude != 0.0
                    && mLongitude != 0.0) {
                // The prompt text is shown when location permission is requested, and the callback
                // gets the outcome.
                LocationPermissionKt.onlyCheckLocation(this,
                        "\u4e3a\u4e86\u66f4\u597d\u7684\u4f7f\u7528\u5730\u56fe\u5bfc\u822a\u529f\u80fd\uff0c\u9700\u8981\u60a8\u6388\u4e88\u5b9a\u4f4d\u6743\u9650",
                        new Function1() {
                            @Override
                            public Object invoke(Object granted) {
                                // The Kotlin callback passes a boxed Boolean, unboxed here.
                                onPermissionResult(((Boolean) granted).booleanValue());
                                return Unit.INSTANCE;
                            }

                            private void onPermissionResult(boolean granted) {
                                if (granted) {
                                    TencentLocation lastKnownLocation = LocationManager.INSTANCE.getLastKnownLocation();
                                    // The dialog opens only if a map app is installed and a last
                                    // known location exists; otherwise nothing happens.
                                    if (MapUtils.hasMapAppInstalled() && lastKnownLocation != null) {
                                        mNaviBottomDialog.setCoordinates(lastKnownLocation.getLatitude(),
                                                lastKnownLocation.getLongitude(), mLatitude, mLongitude);
                                        mNaviBottomDialog.setNames(
                                                AppResources.getString(R.string.find_wc_current_location), mTitle);
                                        mNaviBottomDialog.show(getSupportFragmentManager(), "");
                                    }
                                } else {
                                    // A denial shows the map_app_none toast.
                                    ToastHelper.INSTANCE.showRes(R.string.map_app_none);
                                }
                            }
                        });
            }
        } else {
            // Without a last known location the button does nothing.
            TencentLocation lastKnownLocation = LocationManager.INSTANCE.getLastKnownLocation();
            if (lastKnownLocation != null) {
                LatLng current = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
                MapUtils.moveCameraToPosition(mTencentMap, current, true, mZoomLevel);
            }
        }
    }
    
    /**
     * Fallback for a failed fix: it draws from the last known location instead.
     */
    private final void requestOnFailure() {
        if (mLocationFinished) {
            return;
        }
        mLocationFinished = true;
        // If there is none, mLocationFinished is still set, so no route is drawn for the rest of
        // this instance.
        TencentLocation lastKnownLocation = LocationManager.INSTANCE.getLastKnownLocation();
        if (lastKnownLocation != null) {
            showWalkingRoute(lastKnownLocation);
        }
    }
    
    /**
     * Prints the first argument, then the second, joined by "  |  "; showWalkingRoute passes the
     * distance text first and the walking time second.
     */
    private final void showDistance(java.lang.String duration, java.lang.String distance) {
        TextView timeView = (TextView) _$_findCachedViewById(R.id.activity_map_detail_time_tv);
        // Either string empty hides the view and clears its text.
        if (!TextUtils.isEmpty(distance) && !TextUtils.isEmpty(duration)) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(String.format("%s  |  %s", duration, distance));
        } else {
            timeView.setVisibility(View.GONE);
            timeView.setText("");
        }
    }
    
    private final com.norlebex.greenway.network.model.DrawMapData getDrawMap() {
        // The lazy value is cast back to DrawMapData; it may be null when nothing is saved.
        return (DrawMapData) drawMap$delegate.getValue();
    }

    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @java.lang.Override()
    public View _$_findCachedViewById(int viewId) {
        // The cache map is created on first lookup.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(viewId);
        // A view not yet cached is found once and stored for later calls.
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }
    
    public MapDetailActivity() {
        super();
    }
    
    /**
     * Builds the intent whose extras initData reads; title and both coordinates must be present
     * and non-zero or the screen closes itself.
     */
    public static final class Companion {
        
        /**
         * @param titleStr 标题
         * @param addressStr 副标题
         */
        public final void start(android.content.Context context, java.lang.String titleStr,
                java.lang.String addressStr, double latitude, double longitude, java.lang.String resType) {
            Intent intent = new Intent(context, MapDetailActivity.class);
            intent.putExtra("title", titleStr);
            intent.putExtra("subtitle", addressStr);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            intent.putExtra("res_type", resType);
            context.startActivity(intent);
        }
        
        /**
         * Same as start.
         */
        public final void startIntent(android.content.Context context, java.lang.String titleStr,
                java.lang.String addressStr, double latitude, double longitude, java.lang.String resType) {
            start(context, titleStr, addressStr, latitude, longitude, resType);
        }

        public Companion() {
            super();
        }
    }

    /** The same as Companion.start, for Kotlin callers. */
    public static void start(android.content.Context context, java.lang.String titleStr,
            java.lang.String addressStr, double latitude, double longitude, java.lang.String resType) {
        Companion.start(context, titleStr, addressStr, latitude, longitude, resType);
    }
}
