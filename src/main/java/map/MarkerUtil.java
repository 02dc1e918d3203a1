/*
 * Builds marker icons for the item, park and coordinate-tagged markers that MarkerManager selects
 * and restores, and provides helpers that scan or fill a MarkerManager's markers. Each icon
 * builder takes a selected flag, so calls with true and false give the two states that are swapped
 * on selection.
 */
package map;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.norlebex.greenway.ixrovex.widget.MapPoiMarkerView;
import com.norlebex.greenway.network.model.GuideParkListResponse;
import com.norlebex.greenway.network.model.MapItemData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util3.LocationUtil;
import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Map;

public final class MarkerUtil {

    @NotNull
    public static final BitmapDescriptor buildItemIcon(@NotNull Context context, @NotNull String tab, @Nullable String str2, @NotNull MapItemData mapItemData, boolean selected) {
        // The view-based icon is used only when str2 is null or empty and tab is "scenicSpot";
        // every other case falls back to MapUtils.getMarkerIcon keyed by tab.
        if (TextUtils.isEmpty(str2) && "scenicSpot".equals(tab)) {
            MapPoiMarkerView mapPoiMarkerView = new MapPoiMarkerView(context, selected);
            mapPoiMarkerView.setData(mapItemData);
            return BitmapDescriptorFactory.fromView(mapPoiMarkerView);
        }
        Log.e("zhangsan", "-----------" + tab);
        return MapUtils.getMarkerIcon(tab, selected);
    }

    @NotNull
    public static final BitmapDescriptor buildParkIcon(@NotNull Context context, @NotNull GuideParkListResponse data, boolean selected) {
        // Park icons are always view-based, with the selected flag passed to the view and the park
        // data filling it.
        MapPoiMarkerView mapPoiMarkerView = new MapPoiMarkerView(context, selected);
        mapPoiMarkerView.setData(data);
        return BitmapDescriptorFactory.fromView(mapPoiMarkerView);
    }

    @NotNull
    public static final BitmapDescriptor buildTagIcon(@Nullable String resType, boolean selected) {
        Log.e("zhangsan", "-----绘制tag------" + resType);
        // Delegates to MapUtils.getMarkerIcon and passes a null resType through unchanged.
        return MapUtils.getMarkerIcon(resType, selected);
    }

    // 查找Marker列表中与指定经纬度最近的Marker
    @Nullable
    public static final Marker findNearestMarker(@NotNull MarkerManager markerManager, @NotNull LatLng latLng) {
        // Scans every stored marker in a single pass; returns null when none are stored, and for
        // equal distances keeps the one met first in HashMap order.
        Marker marker;
        Double nearestDistance = null;
        marker = null;
        for (Map.Entry<String, Marker> entry : markerManager.getMarkers().entrySet()) {
            LatLng markerLatLng = MapUtils.getMarkerLatLng(entry.getValue());
            double distance = LocationUtil.INSTANCE.getDistance(latLng.latitude, latLng.longitude, markerLatLng.latitude, markerLatLng.longitude);
            // The first marker sets the starting minimum, so the strict comparison that follows
            // replaces it only with a marker that is closer.
            if (nearestDistance == null) {
                marker = entry.getValue();
                nearestDistance = distance;
            }
            if (distance < nearestDistance.doubleValue()) {
                marker = entry.getValue();
                nearestDistance = distance;
            }
        }
        return marker;
    }

    // 批量添加带Tag的Marker到地图
    public static final void addAllMarkers(@NotNull MarkerManager markerManager, @NotNull List<? extends MarkerCoordinates> list, @Nullable String resType) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        int index = 0;
        for (Object item : list) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            MarkerCoordinates markerCoordinates = (MarkerCoordinates) item;
            // Each marker is added at zIndex 0 with the unselected icon and the coordinates object
            // as its tag, which is the tag resetSelectedMarker looks for; coordinates that already
            // hold a marker keep that marker.
            LatLng latLng = new LatLng(markerCoordinates.getMarkerLatitude(), markerCoordinates.getMarkerLongitude());
            builder.include(latLng);
            markerManager.addAnchoredMarker(latLng, 0.0f, buildTagIcon(resType, false), markerCoordinates);
            index = nextIndex;
        }
    }
}
