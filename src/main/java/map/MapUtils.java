/*
 * Helpers for a Tencent map screen. They configure the map, move the camera to a point or fit it
 * to a set of points, and read the visible corners. They also pull typed data from marker tags,
 * pick marker icons by resource type, and hand walking routes to an installed map app through URI
 * intents. The three route builders fill a format template with Locale.US and pass the Intent to
 * startActivitySafely, which launches only when some activity resolves it. Every method is static
 * and reads the last known location from LocationManager.INSTANCE, so the class keeps no state of
 * its own.
 */
package map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.Projection;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;
import com.tencent.wltsdk.location.LocationManager;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.ixrovex.model.Loc;
import com.norlebex.greenway.network.model.Audio;
import com.norlebex.greenway.network.model.GuideParkListResponse;
import com.norlebex.greenway.network.model.MapItemData;
import com.norlebex.greenway.network.model.MapTab;
import com.norlebex.greenway.system.GreenwayApplication;

import app.sport.util.MyLocationSource;
import map.guide.NavigationDialog;
import app.util3.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 地图相关的工具类|地图视图区域相关的方法|经纬度处理方法
 */

public final class MapUtils {

    /**
     * Package names checked by isPackageInstalled to decide which external map apps can take a
     * route.
     */
    public static final String baiduMapPackage = "com.baidu.BaiduMap";
    public static final String autonaviMapPackage = "com.autonavi.minimap";
    public static final String tencentMapPackage = "com.tencent.map";
    /**
     * Templates for String.format; each %f prints six decimals, so a latitude of 30.5 becomes
     * 30.500000. This template takes names before coordinates and writes each coordinate pair as
     * latitude,longitude.
     */
    public static final String qqMapRouteUrl = "qqmap://map/routeplan?type=%s&from=%s&fromcoord=%f,%f&to=%s&tocoord=%f,%f&policy=0&referer=YOUR_APP_REFERER";//腾讯地图导航协议
    /**
     * Each latlng pair expects latitude first, and openBaiduRoute supplies it from a BD-09
     * conversion rather than the raw input.
     */
    public static final String baiduMapRouteUrl = "baidumap://map/direction?mode=%s&origin=name:%s|latlng:%f,%f&destination=name:%s|latlng:%f,%f";//百度地图导航协议
    /**
     * Unlike the other two templates, this one takes start and end coordinates as separate lat and
     * lon fields, each before its name.
     */
    public static final String amapRouteUrl = "amapuri://route/plan/?t=%s&slat=%f&slon=%f&sname=%s&dlat=%f&dlon=%f&dname=%s&dev=0";//高德地图导航协议

    /**
     * @param mapView 目标地图视图
     * @param pos     当前点的经纬度
     * @return 点是否在当前视图可视范围内
     */
    public static boolean isPointInView(@NonNull MapView mapView, @NonNull LatLng pos) {
        // Projects the coordinate to screen pixels and tests it against the view size. Both edges
        // count as inside, so for a 1080x1920 view the point (1080, 0) passes and (-1, 5) fails.
        TencentMap map = mapView.getMap();
        Projection projection = map.getProjection();
        Point point = projection.toScreenLocation(pos);
        return point.x >= 0 && point.x <= mapView.getWidth() && point.y <= mapView.getHeight() && point.y >= 0;
    }

    /**
     * @param context
     * @param startLat  起点纬度
     * @param startLng  起点经度
     * @param startPoi  起点名称
     * @param endLat    终点纬度
     * @param endLng    终点经度
     * @param endPoi    终点名称
     * @procedure 调起高德步行导航
     */
    public static void startAmapWalkNavigation(Context context, double startLat, double startLng, String startPoi, double endLat, double endLng, String endPoi) {
        // A thin wrapper that fixes the travel mode to walk.
        openAmapRoute(context, "walk", startLat, startLng, startPoi, endLat, endLng, endPoi);
    }

    /**
     * @param context
     * @param startLat  起点纬度
     * @param startLng  起点经度
     * @param startPoi  起点名称
     * @param endLat    终点纬度
     * @param endLng    终点经度
     * @param endPoi    终点名称
     * @procedure 调起腾讯步行导航
     */

    public static void startQqWalkNavigation(Context context, double startLat, double startLng, String startPoi, double endLat, double endLng, String endPoi) {
        // Same idea as the method above, but with the QQ template and its own argument order.
        openQqMapRoute(context, "walk", startLat, startLng, startPoi, endLat, endLng, endPoi);
    }

    /**
     * Returns the marker's tag only when it is a GuideParkListResponse; a null marker or any other
     * tag gives null.
     */
    @Nullable
    public static GuideParkListResponse getParkFromMarker(Marker marker) {
        if (marker != null && marker.getTag() instanceof GuideParkListResponse)
            return (GuideParkListResponse) marker.getTag();
        return null;
    }

    /**
     * @param context
     * @param endLat  终点纬度
     * @param endLng  终点经度
     * @param endPoi  终点名称
     * @param travel  出行方式
     */
    public static void openAmapRoute(Context context, String travel, double startLat, double startLng, String startPoi, double endLat, double endLng, String endPoi) {
        // Locale.US keeps the decimal point a dot whatever the device locale is. Uri.encode
        // escapes the place names, so a space becomes %20 before the whole string is parsed into a
        // URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US, amapRouteUrl,
                travel, startLat, startLng, Uri.encode(startPoi),
                endLat, endLng, Uri.encode(endPoi))));
        // If no app handles the amapuri scheme, nothing happens and no error reaches the caller.
        startActivitySafely(context, intent);
    }

    /**
     * @param context
     * @param endLat  终点纬度
     * @param endLng  终点经度
     * @param endPoi  终点名称
     * @param travel  出行方式
     * <p>
     * from    →	起点名称
     * fromcoord →	起点坐标（纬度,经度）
     * <p>
     * to  →	 终点名称
     * tocoord →	终点坐标（纬度,经度）
     */
    public static void openQqMapRoute(Context context, String travel, double startLat, double startLng, String startPoi, double endLat, double endLng, String endPoi) {
        // The argument order matches the placeholders in qqMapRouteUrl: mode, start name, start
        // lat and lng, end name, end lat and lng.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US, qqMapRouteUrl,
                travel, Uri.encode(startPoi), startLat, startLng, Uri.encode(endPoi), endLat, endLng)));
        startActivitySafely(context, intent);
    }

    /**
     * Builds a fresh camera position with tilt and bearing set to 0, so any tilt or rotation is
     * reset along with the new target and zoom. A null map or point makes this a no-op.
     */
    public static void moveCameraToPosition(TencentMap map, LatLng latLng, boolean isAnimate, float zoom) {
        if (map == null || latLng == null)
            return;
        CameraPosition cameraPosition = new CameraPosition(latLng, zoom, 0, 0);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        if (isAnimate)
            map.animateCamera(cameraUpdate);
        else
            map.moveCamera(cameraUpdate);
    }

    /**
     * With no known location, this returns a fixed fallback longitude, which pairs with the
     * fallback in getCurrentLatitude; getCurrentLatLng returns null in the same case.
     */
    public static double getCurrentLongitude() {
        return LocationManager.INSTANCE.getLastKnownLocation() != null ? LocationManager.INSTANCE.getLastKnownLocation().getLongitude() : 104.05059712158203;
    }

    /**
     * Walks map, projection and visible region with null checks at each step, returning null as
     * soon as one of them is missing.
     */
    @Nullable
    public static LatLng getNearRightCorner(TencentMap map) {
        if (map != null) {
            Projection projection = map.getProjection();
            if (projection != null) {
                VisibleRegion visibleRegion = projection.getVisibleRegion();
                if (visibleRegion != null)
                    return visibleRegion.nearRight;//可视区域靠近用户的右下角的经纬度
            }
        }
        return null;
    }

    /**
     * 获取Marker中的经纬度
     */
    public static LatLng getMarkerLatLng(Marker marker) {
        // Returns (0, 0) rather than null when the marker is null; a park's own point when the tag is one.
        LatLng latLng = marker != null ? marker.getPosition() : new LatLng(0, 0);
        // A GuideParkListResponse tag takes precedence, so the park's stored coordinates replace
        // the marker's drawn position.
        if (marker != null && marker.getTag() instanceof GuideParkListResponse) {
            GuideParkListResponse item = (GuideParkListResponse) marker.getTag();
            latLng = new LatLng(item.getLatitude(), item.getLongitude());
        }
        return latLng;
    }

    /**
     * Copies the current camera into a builder and replaces only the target, so zoom, tilt and
     * bearing stay as they are; compare moveCameraToPosition, which resets them.
     */
    public static void moveCameraToTarget(TencentMap map, LatLng latLng, boolean isAnimate) {
        if (map == null || latLng == null)
            return;
        CameraPosition cameraPosition = map.getCameraPosition();
        CameraPosition.Builder builder = CameraPosition.builder(cameraPosition);
        cameraPosition = builder.target(latLng).build();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        if (isAnimate)
            map.animateCamera(cameraUpdate);
        else
            map.moveCamera(cameraUpdate);
    }

    /**
     * Tag-typed lookup like getParkFromMarker, yielding null unless the tag is a MapItemData.
     */
    @Nullable
    public static MapItemData getMapItemFromMarker(Marker marker) {
        if (marker != null && marker.getTag() instanceof MapItemData)
            return (MapItemData) marker.getTag();
        return null;
    }

    @Nullable
    public static LatLng getCurrentLatLng() {
        // Returns null when there is no fix, rather than the fixed fallback that
        // getCurrentLatitude and getCurrentLongitude use.
        return LocationManager.INSTANCE.getLastKnownLocation() != null ? new LatLng(LocationManager.INSTANCE.getLastKnownLocation().getLatitude(), LocationManager.INSTANCE.getLastKnownLocation().getLongitude()) : null;
    }

    public static double getCurrentLatitude() {
        // Fallback latitude used when LocationManager has no last known location.
        return LocationManager.INSTANCE.getLastKnownLocation() != null ? LocationManager.INSTANCE.getLastKnownLocation().getLatitude() : 30.575045991831505;
    }

    /**
     * Sets up a map once after it is created; a null map is ignored. Zoom is clamped to 8 through
     * 18, the location layer is switched on, and rotate and tilt gestures are turned off.
     */
    public static void configureMap(TencentMap map) {
        if (map == null) return;
        map.setMaxZoomLevel(18);
        map.setMinZoomLevel(8);
        map.setMapType(TencentMap.MAP_TYPE_NORMAL);//普通矢量地图模式
        map.setMyLocationEnabled(true);
        //修改定位蓝点，使用自定义图标的定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The transparent fill and stroke, together with zero stroke width, hide the accuracy
        // circle, so only the custom icon marks the user.
        myLocationStyle.fillColor(Color.TRANSPARENT);//圆形背景色
        myLocationStyle.strokeWidth(0);//圆框宽度
        myLocationStyle.strokeColor(Color.TRANSPARENT);//圆框颜色
        // The icon is decoded from app resources through the map's own context, which is also what
        // fromBitmap takes.
        Bitmap bitmap = BitmapFactory.decodeResource(map.getMapContext().getContext().getResources(), R.drawable.icon_map_direction);
        myLocationStyle.icon(BitmapDescriptorFactory.fromBitmap(map.getMapContext(), bitmap));//用户图标
        myLocationStyle.myLocationType(1);
        map.setMyLocationStyle(myLocationStyle);

        //com.tencent.tencentmap.mapsdk.maps.LocationSource
        MyLocationSource locationSource = new MyLocationSource();
        // Each call installs a new MyLocationSource, so positions for the location layer come from
        // that class.
        map.setLocationSource(locationSource);

        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setAllGesturesEnabled(true); //允许手势
        uiSettings.setCompassEnabled(false); //不显示罗盘
        uiSettings.setRotateGesturesEnabled(false); //禁止旋转手势
        uiSettings.setTiltGesturesEnabled(false);   //禁止倾斜手势
    }

    /**
     * Fits the camera around all given points with 120 px padding, animated or immediate. The map
     * and list are used without null checks.
     */
    public static void zoomToLatLngs(TencentMap tencentMap, List<LatLng> latlngs, boolean isAnimate) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(latlngs);

        int padding = 120;
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);

        if (isAnimate) {
            tencentMap.animateCamera(cameraUpdate);
        } else {
            tencentMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Same bounds fit as zoomToLatLngs, but always animated, with 200 px padding and a callback
     * for finish or cancel.
     */
    public static void animateToBounds(TencentMap tencentMap, List<LatLng> latlngs, TencentMap.CancelableCallback callback) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(latlngs);
        int padding = 200;
        tencentMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding), callback);
    }

    /**
     * Variant of animateToBounds where the caller chooses the padding.
     */
    public static void animateToBoundsWithPadding(TencentMap tencentMap, List<LatLng> latlngs, int padding, TencentMap.CancelableCallback callback) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(latlngs);
        tencentMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding), callback);
    }

    /**
     * Fixed 100 px padding; also the fallback used by moveCameraToBoundsRect when it gets no Rect.
     */
    public static void moveCameraToBounds(TencentMap map, LatLngBounds bounds, boolean isAnimate) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100);
        if (isAnimate) map.animateCamera(cameraUpdate);
        else map.moveCamera(cameraUpdate);
    }

    public static void moveCameraToBoundsRect(TencentMap map, LatLngBounds bounds, boolean isAnimate, Rect padding) {
        CameraUpdate cameraUpdate;
        if (padding != null) {
            // The SDK call takes left, right, top, bottom, which differs from the field order of
            // Rect, so each side is passed by name.
            cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(bounds, padding.left, padding.right, padding.top, padding.bottom);
            if (isAnimate) map.animateCamera(cameraUpdate);
            else map.moveCamera(cameraUpdate);
        } else {
            moveCameraToBounds(map, bounds, isAnimate);
        }
    }

    /**
     * GCJ-02坐标转换为百度BD-09坐标
     *
     * @return {经度, 纬度}
     */
    public static double[] convertCoordinate(double lon, double lat) {
        // Converts to polar form around the origin, nudges the radius by a sine term and the angle
        // by a cosine term, then converts back and adds a fixed shift. Traced for (0, 0): z is 0
        // and theta is 0.000003, giving {0.0065, 0.006}.
        double x = lon, y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lon, bd_lat};
    }

    /**
     * @return 是否有导航APP, 目前支持检查的app: 百度地图、高德地图、腾讯地图
     */
    public static boolean hasMapAppInstalled() {
        // Short-circuits at the first package found, so it returns true if any of the three map
        // apps is installed.
        return isPackageInstalled(baiduMapPackage) || isPackageInstalled(autonaviMapPackage) || isPackageInstalled(tencentMapPackage);
    }

    /**
     * 只装了一个地图APP时直接调起导航，装了多个时打开第三方地图列表
     */
    public static void openNavigationChooser(BaseActivity activity, double fromLat, double fromLng, String fromName, double toLat, double toLng, String toName) {
        // Chooses the target from which map apps are installed. With none, nothing happens. With
        // exactly one, walking navigation starts in that app directly. With two or more, for
        // example the Tencent and Baidu apps, a NavigationDialog is shown with both coordinates
        // and names.
        boolean hasTencentMap = isPackageInstalled(tencentMapPackage),
                hasAutoNaviMap = isPackageInstalled(autonaviMapPackage),
                hasBaiduMap = isPackageInstalled(baiduMapPackage);
        if (!hasTencentMap && !hasAutoNaviMap && !hasBaiduMap) {
            return;
        }
        if (hasTencentMap && !hasAutoNaviMap && !hasBaiduMap) {
            startQqWalkNavigation(activity, fromLat, fromLng, fromName, toLat, toLng, toName);
        } else if (hasAutoNaviMap && !hasTencentMap && !hasBaiduMap) {
            startAmapWalkNavigation(activity, fromLat, fromLng, fromName, toLat, toLng, toName);
        } else if (hasBaiduMap && !hasTencentMap && !hasAutoNaviMap) {
            MapUtils.startBaiduWalkNavigation(activity, fromLat, fromLng, fromName, toLat, toLng, toName);
        } else {
            NavigationDialog dialog = new NavigationDialog();
            dialog.setCoordinates(fromLat, fromLng, toLat, toLng);
            dialog.setNames(fromName, toName);
            // The activity's support fragment manager hosts the dialog, which is why this method
            // takes a BaseActivity instead of a plain Context.
            dialog.show(activity.getSupportFragmentManager(), "");
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        try {
            // Checking queryIntentActivities first means an unresolved map URI scheme returns
            // quietly instead of throwing. Any other exception from the launch is caught and only
            // printed.
            if (context == null || intent == null || context.getPackageManager().queryIntentActivities(intent, 0).size() <= 0)
                return;
            context.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void startBaiduWalkNavigation(Context context, double startLat, double startLng, String startPoi, double endLat, double endLng, String endPoi) {
        // Baidu's template uses walking as the mode word, not walk as the other two do.
        openBaiduRoute(context, "walking", startLat, startLng, startPoi, endLat, endLng, endPoi);
    }

    public static void openBaiduRoute(Context context, String mode, double startLat, double startLng, String startPoi, double endLat, double endLng, String endPoi) {
        // The input is treated as GCJ-02 and converted to BD-09 before formatting.
        // convertCoordinate takes longitude first and returns {lon, lat}, so index 1 is put in the
        // latitude slot below.
        double[] startLatLngBaidu = convertCoordinate(startLng, startLat);  //经度、纬度
        double[] endLatLngBaidu = convertCoordinate(endLng, endLat);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US, baiduMapRouteUrl,
                mode, Uri.encode(startPoi), startLatLngBaidu[1], startLatLngBaidu[0], Uri.encode(endPoi), endLatLngBaidu[1], endLatLngBaidu[0])));
        startActivitySafely(context, intent);
    }

    /**
     * Location.distanceBetween writes the distance in meters to the first slot of the result
     * array; a one-element array asks for the distance only, without bearings.
     */
    public static float calculateDistance(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        float[] distance = new float[1];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, distance);
        return distance[0];
    }

    public static boolean isPackageInstalled(final String packageName) {
        // Uses the application context, so it can be called without an activity.
        return AppUtils.isPackageInstalled(GreenwayApplication.Companion.getContext(), packageName);
    }

    /**
     * Counterpart of getNearRightCorner; together the two corners span the diagonal of the visible
     * region, or null if any step is missing.
     */
    public static LatLng getFarLeftCorner(TencentMap map) {
        if (map != null) {
            Projection projection = map.getProjection();
            if (projection != null) {
                VisibleRegion visibleRegion = projection.getVisibleRegion();
                if (visibleRegion != null)
                    return visibleRegion.farLeft;//可视区域远离用户的左上角的经纬度
            }
        }
        return null;
    }

    /**
     * Returns the tag only when it is an Audio object, otherwise null.
     */
    @Nullable
    public static Audio getAudioFromMarker(Marker marker) {
        if (marker != null && marker.getTag() instanceof Audio)
            return (Audio) marker.getTag();
        return null;
    }

    /**
     * 过滤掉为空或没有资源类型的标签
     */
    @NonNull
    public static ArrayList<MapTab> filterValidTabs(@Nullable ArrayList<MapTab> tabs) {
        // Always returns a new list, empty when the input is null or empty. A tab whose resType is
        // only spaces is kept, because TextUtils.isEmpty does not trim.
        ArrayList<MapTab> validTabs = new ArrayList<>();
        if (tabs != null && tabs.size() > 0) {
            for (MapTab tab : tabs) {
                if (tab != null && !TextUtils.isEmpty(tab.getResType()))
                    validTabs.add(tab);
            }
        }
        return validTabs;
    }

    /**
     * Maps a resource type to a big icon when selected and a small one otherwise. A null or empty
     * type falls back to the scenic icon, while an unknown type gets the other icon.
     */
    public static BitmapDescriptor getMarkerIcon(String resType, boolean isSelected) {

        int id;
        boolean isEmpty = TextUtils.isEmpty(resType);

        if (isEmpty) {
            id = isSelected ? R.drawable.guide_map_scenic_big : R.drawable.guide_map_scenic_small;
            return BitmapDescriptorFactory.fromResource(id);
        }

        // Trimming lets " park " match park, but a type of spaces alone trims to an empty string
        // and reaches default, not the scenic icon used for an empty type.
        switch (resType.trim()) {

            case "route_navigation":
                id = isSelected ? R.drawable.guide_map_route_navigation_big : R.drawable.guide_map_route_navigation_small;
                break;
            case "subway":
                id = isSelected ? R.drawable.guide_map_subway_big : R.drawable.guide_map_subway_small;
                break;
            case "station":
                id = isSelected ? R.drawable.guide_map_bus_stop_big : R.drawable.guide_map_bus_stop_small;
                break;
            case "bestSpot":
                id = isSelected ? R.drawable.guide_map_best_spot_big : R.drawable.guide_map_best_spot_small;
                break;
            case "amusement":
                id = isSelected ? R.drawable.guide_map_play_big : R.drawable.guide_map_play_small;
                break;
            case "park":
                id = isSelected ? R.drawable.guide_map_park_big : R.drawable.guide_map_park_small;
                break;
            case "scenicSpot":
                id = isSelected ? R.drawable.guide_map_scenic_big : R.drawable.guide_map_scenic_small;
                break;
            case "travel":
                id = isSelected ? R.drawable.guide_map_travel_big : R.drawable.guide_map_travel_small;
                break;
            case "shopping":
                id = isSelected ? R.drawable.guide_map_shop_big : R.drawable.guide_map_shop_small;
                break;
            // stadium and motorArea share one icon pair, just as shopping and store both use the
            // shop icons.
            case "stadium":
            case "motorArea":
                id = isSelected ? R.drawable.guide_map_stadium_big : R.drawable.guide_map_stadium_small;
                break;
            case "gasStation":
                id = isSelected ? R.drawable.guide_map_gas_station_big : R.drawable.guide_map_gas_station_small;
                break;
            case "medical":
                id = isSelected ? R.drawable.guide_map_medical_big : R.drawable.guide_map_medical_small;
                break;
            case "restArea":
                id = isSelected ? R.drawable.guide_map_rest_big : R.drawable.guide_map_rest_small;
                break;
            case "repast":
                id = isSelected ? R.drawable.guide_map_restaurant_big : R.drawable.guide_map_restaurant_small;
                break;
            case "tourist":
                id = isSelected ? R.drawable.guide_map_service_big : R.drawable.guide_map_service_small;
                break;
            case "children":
                id = isSelected ? R.drawable.guide_map_kids_big : R.drawable.guide_map_kids_small;
                break;
            case "childRooms":
                id = isSelected ? R.drawable.guide_map_baby_room_big : R.drawable.guide_map_baby_room_small;
                break;
            case "bicycle":
                id = isSelected ? R.drawable.guide_map_bike_big : R.drawable.guide_map_bike_small;
                break;
            case "lavatories":
                id = isSelected ? R.drawable.guide_map_wc_big : R.drawable.guide_map_wc_small;
                break;
            case "recreation":
                id = isSelected ? R.drawable.guide_map_entertainment_big : R.drawable.guide_map_entertainment_small;
                break;
            case "activityEvent":
                id = isSelected ? R.drawable.guide_map_activity_event_big : R.drawable.guide_map_activity_event_small;
                break;
            case "hotel":
                id = isSelected ? R.drawable.guide_map_hotel_big : R.drawable.guide_map_hotel_small;
                break;
            case "gate":
                id = isSelected ? R.drawable.guide_map_gate_big : R.drawable.guide_map_gate_small;
                break;
            case "retail":
                id = isSelected ? R.drawable.guide_map_retail_big : R.drawable.guide_map_retail_small;
                break;
            case "tourBus":
                id = isSelected ? R.drawable.guide_map_bus_big : R.drawable.guide_map_bus_small;
                break;
            case "store":
                id = isSelected ? R.drawable.guide_map_shop_big : R.drawable.guide_map_shop_small;
                break;
            case "scLookout":
                id = isSelected ? R.drawable.guide_map_viewpoint_big : R.drawable.guide_map_viewpoint_small;
                break;
            // This type uses differently named drawables for its selected and unselected states.
            case "smartLavatories":
                id = isSelected ? R.drawable.smart_selected : R.drawable.smart_unslect;
                break;
            default:
                id = isSelected ? R.drawable.guide_map_other_big : R.drawable.guide_map_other_small;
                break;
        }

        return BitmapDescriptorFactory.fromResource(id);

    }

    /**
     * Returns null for a missing or invalid Loc. Otherwise it uses LatLng.toString of the location
     * as a marker key and returns whatever markerManager.getMarker yields for it, so the key must
     * match the one used when the marker was stored.
     */
    public static Marker addLocationMarker(MarkerManager markerManager, Loc loc) {
        if (markerManager == null || loc == null || !loc.isValid()) return null;
        String markerId = new LatLng(loc.getLat(), loc.getLng()).toString();
        return markerManager.getMarker(markerId);
    }

}
