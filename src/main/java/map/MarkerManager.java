/*
 * Keeps track of the markers, polylines and custom layers placed on one TencentMap, so they can be
 * found, restyled and removed together. Markers are stored by the string form of their LatLng, so
 * a second add at the same position returns the marker already there. A single selectedMarker
 * switches between a selected icon at zIndex 6 and an unselected one at zIndex 0, and the camera
 * moves to each new selection. Every add does nothing while map is null, so setMap must come
 * before drawing; destroy clears everything and then detaches the map.
 */
package map;

import android.content.Context;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.norlebex.greenway.R;
import com.norlebex.greenway.guide.view.MapRoutePointView;
import com.norlebex.greenway.network.model.GuideParkListResponse;
import com.norlebex.greenway.network.model.MapItemData;
import com.norlebex.greenway.network.model.RouteScheduleVos;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.park2.RouteInfoWindowAdapter;
import app.util3.AppUtils;
import app.util3.DrawableUtils;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MarkerManager {

    /**
     * Null until setMap or setMapNullable is called, and null again after destroy; each method
     * reads it fresh, so nothing is drawn while it is null.
     */
    @Nullable
    public TencentMap map;

    public final void setMap(@NotNull TencentMap tencentMap) {
        this.map = tencentMap;
    }

    public final void setMapNullable(@Nullable TencentMap tencentMap) {
        this.map = tencentMap;
    }

    @Nullable
    public final TencentMap getMap() {
        return this.map;
    }

    @NotNull
    public final HashMap<String, Marker> getMarkers() {
        return this.markers;
    }

    /**
     * The marker that showInfoWindow and hideInfoWindow act on; only showInfoMarker sets it.
     */
    public Marker infoWindowMarker;
    /**
     * Keyed by latLng.toString(), so two points with the same coordinates share one entry;
     * iteration follows HashMap order, not insertion order.
     */
    public final HashMap<String, Marker> markers = new HashMap<>();
    /**
     * Every polyline drawn by addPolyline or addStyledPolyline, kept so clearMarkersAndPolylines
     * can remove them.
     */
    public final ArrayList<Polyline> polylines = new ArrayList<>();
    public String currentLayerId;
    private CustomLayer currentLayer;
    /**
     * Layers added through addCustomLayer, keyed by layer id; the layer from setCurrentLayer is
     * held separately in currentLayer.
     */
    public final HashMap<String, CustomLayer> customLayers = new HashMap<>();

    /**
     * The one marker shown in its selected state; the select methods replace it, and each restore
     * method clears it only when its tag has the type that method expects.
     */
    public Marker selectedMarker;

    public final boolean hasSelectedMarker() {
        return selectedMarker != null;
    }

    // 添加自定义图层
    public final void addCustomLayer(@NotNull String id) {
        CustomLayer customLayer;
        // An id that is already present is ignored, so each id maps to one layer; with no map the
        // call adds nothing and the id stays free for a later call.
        if (!customLayers.containsKey(id)) {
            TencentMap tencentMap = this.map;
            if (tencentMap != null) {
                CustomLayerOptions layerId = new CustomLayerOptions().layerId(id);
                customLayer = tencentMap.addCustomLayer(layerId);
            } else {
                customLayer = null;
            }
            if (customLayer != null) {
                customLayers.put(id, customLayer);
            }
        }
    }

    // 清空自定义图层
    public final void clearCustomLayers() {
        // Removes each layer from the map first, then empties the collection so addCustomLayer can
        // add the same ids again.
        for (Map.Entry<String, CustomLayer> entry : customLayers.entrySet()) {
            entry.getValue().remove();
        }
        customLayers.clear();
    }

    // 清空所有Marker和Polyline
    public final void clearMarkersAndPolylines() {
        // Hides a shown info window before the markers are removed; unlike hideInfoWindow, this
        // leaves infoWindowMarker set.
        if (this.infoWindowMarker != null) {
            Marker it = this.infoWindowMarker;
            if (it != null && it.isInfoWindowShown()) {
                it.hideInfoWindow();
            }
        }
        // Removes each marker and polyline from the map and then clears both collections, so the
        // next add at a position used before creates a new marker instead of returning a removed
        // one.
        for (Map.Entry<String, Marker> entry : markers.entrySet()) {
            String it = entry.getKey();
            entry.getValue().remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        markers.clear();
        polylines.clear();
    }

    // 销毁资源：清除所有Marker和Polyline，解除地图绑定
    public final void destroy() {
        // Clearing runs while map is still set; map is set to null last, and after that every add
        // method returns null or does nothing until setMap is called again.
        clearMarkersAndPolylines();
        clearCustomLayers();
        this.map = null;
    }

    // 显示当前InfoWindow Marker的信息窗口
    public final void showInfoWindow() {
        // Does nothing until showInfoMarker has recorded a marker, and again after hideInfoWindow
        // has cleared it.
        Marker marker = this.infoWindowMarker;
        if (marker != null) {
            marker.showInfoWindow();
        }
    }

    // 隐藏当前InfoWindow Marker的信息窗口，并置空标志变量
    public final void hideInfoWindow() {
        Marker marker = this.infoWindowMarker;
        if (marker != null) {
            marker.hideInfoWindow();
        }
        // Cleared even when the marker was null, so a later showInfoWindow does nothing until
        // showInfoMarker runs again.
        this.infoWindowMarker = null;
    }

    // 从资源文件添加锚点Marker（底部锚定）
    @Nullable
    public final Marker addMarkerFromResource(@NotNull LatLng latLng, float zIndex, int resId, @Nullable Object tag) {
        // Follows the same duplicate and null-map rules as addAnchoredMarker, which it calls with
        // a descriptor built from the resource id.
        BitmapDescriptor fromResource = BitmapDescriptorFactory.fromResource(resId);
        return addAnchoredMarker(latLng, zIndex, fromResource, tag);
    }

    // 从Bitmap添加普通Marker
    @Nullable
    public final Marker addMarker(@NotNull LatLng latLng, float zIndex, @NotNull BitmapDescriptor bitmapDescriptor, @Nullable Object tag) {
        Marker addMarker;
        // A marker already stored at this position is returned as it is; the icon, zIndex and tag
        // passed in this call are then ignored.
        if (markers.containsKey(latLng.toString())) {
            addMarker = markers.get(latLng.toString());
        } else {
            MarkerOptions markerOptions = new MarkerOptions(latLng);
            // Unlike addAnchoredMarker, this sets viewInfoWindow and leaves the anchor at the SDK
            // default.
            markerOptions.viewInfoWindow(true);
            markerOptions.zIndex(zIndex);

            TencentMap tencentMap = this.map;
            // With no map the method returns null and stores nothing.
            addMarker = tencentMap != null ? tencentMap.addMarker(markerOptions) : null;
            if (tag != null && addMarker != null) {
                addMarker.setTag(tag);
            }
            if (addMarker != null) {
                addMarker.setTitle("");
            }
            if (addMarker != null) {
                addMarker.setIcon(bitmapDescriptor);
            }
            // Stored only when the SDK returned a marker, so a failed add can be tried again later
            // at the same position.
            if (addMarker != null) {
                HashMap<String, Marker> hashMap = this.markers;
                String latLng2 = latLng.toString();
                hashMap.put(latLng2, addMarker);
            }
        }
        return addMarker;
    }

    // 根据key查找Marker
    @Nullable
    public final Marker getMarker(@NotNull String key) {
        // The key must be the string form of a LatLng, as addMarker and addAnchoredMarker use.
        return markers.get(key);
    }

    // 添加底部锚定的Marker
    @Nullable
    public final Marker addAnchoredMarker(@NotNull LatLng latLng, float zIndex, @NotNull BitmapDescriptor bitmapDescriptor, @Nullable Object tag) {
        Marker addMarker;
        // Example: adding at a position that already holds a marker from addMarker returns that
        // marker, with its original anchor and icon.
        if (markers.containsKey(latLng.toString())) {
            addMarker = markers.get(latLng.toString());
        } else {
            MarkerOptions markerOptions = new MarkerOptions(latLng);
            markerOptions.zIndex(zIndex);
            // Anchor 0.5, 0.9 places the coordinate at the horizontal centre and 90 percent of the
            // way down the icon, so the coordinate sits near the icon's bottom edge rather than
            // its centre.
            markerOptions.anchor(0.5f, 0.9f);
            TencentMap tencentMap = this.map;
            addMarker = tencentMap != null ? tencentMap.addMarker(markerOptions) : null;
            if (tag != null && addMarker != null) {
                addMarker.setTag(tag);
            }
            if (addMarker != null) {
                addMarker.setTitle("");
            }
            if (addMarker != null) {
                addMarker.setIcon(bitmapDescriptor);
            }
            if (addMarker != null) {
                HashMap<String, Marker> hashMap = this.markers;
                String latLng2 = latLng.toString();
                hashMap.put(latLng2, addMarker);
            }
        }
        return addMarker;
    }

    // 获取所有Marker的位置列表
    @NotNull
    public final List<LatLng> getPositions() {
        // Positions come out in HashMap order, so the list does not follow the order the markers
        // were added; an empty manager gives an empty list.
        ArrayList<LatLng> arrayList = new ArrayList<>();
        for (Map.Entry<String, Marker> entry : markers.entrySet()) {
            arrayList.add(entry.getValue().getPosition());
        }
        return arrayList;
    }

    // 设置地图当前图层
    public final void setCurrentLayer(@NotNull String id) {
        // The id is recorded even when map is null. The layer added here is not stored in
        // customLayers, so clearCustomLayers does not remove it. The previous current layer is
        // removed before the new one is added.
        currentLayerId = id;
        if (currentLayer != null) {
            currentLayer.remove();
            currentLayer = null;
        }
        CustomLayerOptions layerId = new CustomLayerOptions().layerId(id);
        TencentMap tencentMap = this.map;
        if (tencentMap != null) {
            currentLayer = tencentMap.addCustomLayer(layerId);
        }
    }

    // 添加普通折线，颜色使用金黄色，边框棕色
    public final void addPolyline(@NotNull List<? extends LatLng> list) {
        Polyline addPolyline;
        TencentMap tencentMap = this.map;
        if (tencentMap != null) {
            // The line is level 2 and 5 dp wide, with a 1 dp border, in two fixed resource
            // colours; addStyledPolyline draws the same line with colours from the caller.
            addPolyline = tencentMap.addPolyline(new PolylineOptions().level(2).addAll((Iterable) list).lineType(0).color(AppUtils.getColor(R.color.color_ffab47)).width(DrawableUtils.dpToPx(5.0f)).borderColor(AppUtils.getColor(R.color.color_9c631e)).borderWidth(DrawableUtils.dpToPx(1.0f)));
        } else {
            addPolyline = null;
        }
        // Only a polyline that the map actually returned is tracked for later removal.
        if (addPolyline != null) {
            polylines.add(addPolyline);
        }
    }

    // 根据tag选中Marker，修改图标为选中态，移动相机
    public final void selectMarker(@NotNull Marker marker, @Nullable String resType) {
        // The previous selection is reset first, so only one marker shows the selected icon. Its
        // icon is rebuilt from the same resType as the new selection.
        resetSelectedMarker(resType);
        // zIndex 6 lifts the selection above unselected markers, which the reset methods put back
        // to 0 and addAllMarkers adds at 0.
        marker.setZIndex(6);
        BitmapDescriptor markerIcon = MarkerUtil.buildTagIcon(resType, true);
        marker.setIcon(markerIcon);
        this.selectedMarker = marker;
        LatLng position = marker.getPosition();
        // The camera moves after the icon swap, to the marker's own position.
        MapUtils.moveCameraToTarget(this.map, position, true);
    }

    // 如果当前选中的Marker带有坐标Tag，恢复其图标并重置zIndex
    public final void resetSelectedMarker(@Nullable String resType) {
        // Acts only when the selection carries a MarkerCoordinates tag, as markers from
        // addAllMarkers do; a selection with a different tag, or no selection, is left as it is.
        Marker marker = this.selectedMarker;
        Object tag = (marker != null ? marker.getTag() : null);
        if (!(tag instanceof MarkerCoordinates)) {
            return;
        }
        Marker selectedMarker = this.selectedMarker;
        if (selectedMarker != null) {
            BitmapDescriptor markerIcon = MarkerUtil.buildTagIcon(resType, false);
            selectedMarker.setIcon(markerIcon);
        }
        Marker it = this.selectedMarker;
        if (it != null) {
            it.setZIndex(0);
        }
        this.selectedMarker = null;
    }

    // 记录需展示InfoWindow的Marker，并移动地图视角
    public final void showInfoMarker(@NotNull Marker marker) {
        // Only records the marker and moves the camera; the info window appears when
        // showInfoWindow is called afterwards.
        LatLng position = marker.getPosition();
        MapUtils.moveCameraToTarget(this.map, position, true);
        this.infoWindowMarker = marker;
    }

    // 沿途方案Icon绘制
    public final void addRouteMarkers(@NotNull Context context, @NotNull List<RouteScheduleVos> list) {
        // Installs a new RouteInfoWindowAdapter on the map on each call, replacing any adapter set
        // before; with no map the adapter is built but not used.
        RouteInfoWindowAdapter infoWindowAdapter = new RouteInfoWindowAdapter(context);
        TencentMap tencentMap = this.map;
        if (tencentMap != null) {
            tencentMap.setInfoWindowAdapter(infoWindowAdapter);
        }
        int index = 0;
        for (Object item : list) {
            // Labels start at 1: a list of three stops gets icons numbered 1, 2 and 3 in list
            // order.
            int number = index + 1;
            // Guards against the int index wrapping past Integer.MAX_VALUE, in the way Kotlin's
            // indexed iteration does.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            RouteScheduleVos routeScheduleVos = (RouteScheduleVos) item;
            BitmapDescriptor bitmapDescriptor = createRoutePointIcon(context, number);
            LatLng latLng = new LatLng(routeScheduleVos.getLatitude(), routeScheduleVos.getLongitude());
            // Each stop object becomes the marker tag at zIndex 1; when two stops share identical
            // coordinates, only the first marker and its number remain.
            addMarker(latLng, 1.0f, bitmapDescriptor, routeScheduleVos);
            index = number;
        }
    }

    // 沿途方案Icon创建
    private final BitmapDescriptor createRoutePointIcon(Context context, int num) {
        // Renders a MapRoutePointView that shows num into a bitmap descriptor, so each stop gets
        // its own icon.
        return BitmapDescriptorFactory.fromView(new MapRoutePointView(context, null, 0, num, 6, null));
    }

    // 添加指定颜色和边框颜色的折线
    public final void addStyledPolyline(@NotNull List<? extends LatLng> list, int color, int borderColor) {
        Polyline addPolyline;
        TencentMap tencentMap = this.map;
        if (tencentMap != null) {
            // The color and borderColor ints are passed straight to PolylineOptions; width, border
            // width and level match addPolyline.
            addPolyline = tencentMap.addPolyline(new PolylineOptions().level(2).addAll((Iterable) list).lineType(0).color(color).width(DrawableUtils.dpToPx(5.0f)).borderColor(borderColor).borderWidth(DrawableUtils.dpToPx(1.0f)));
        } else {
            addPolyline = null;
        }
        if (addPolyline != null) {
            polylines.add(addPolyline);
        }
    }

    // 恢复选中的特征poi点图标至默认
    public final void restoreItemIcon(@NotNull Context context, @NotNull String tab, @Nullable String str2) {
        // Acts only when the selection's tag is a MapItemData; the unselected icon is rebuilt from
        // that tag with the given tab and str2, and zIndex goes back to 0.
        Marker marker = this.selectedMarker;
        Object tag = marker != null ? marker.getTag() : null;
        if (!(tag instanceof MapItemData)) {
            return;
        }
        MapItemData mapItemData = (MapItemData) tag;
        Marker selectedMarker = this.selectedMarker;
        if (selectedMarker != null) {
            selectedMarker.setIcon(MarkerUtil.buildItemIcon(context, tab, str2, mapItemData, false));
        }
        Marker it = this.selectedMarker;
        if (it != null) {
            it.setZIndex(0);
        }
        this.selectedMarker = null;
    }

    // 恢复停车点标记图标至默认
    public final void restoreParkIcon(@NotNull Context context) {
        // Acts only on a selection tagged with a GuideParkListResponse, and rebuilds its
        // unselected icon from that tag.
        Marker marker = this.selectedMarker;
        Object tag = marker != null ? marker.getTag() : null;
        if (!(tag instanceof GuideParkListResponse)) {
            return;
        }
        GuideParkListResponse guideParkListResponse = (GuideParkListResponse) tag;
        Marker selectedMarker = this.selectedMarker;
        if (selectedMarker != null) {
            selectedMarker.setIcon(MarkerUtil.buildParkIcon(context, guideParkListResponse, false));
        }
        Marker it = this.selectedMarker;
        if (it != null) {
            it.setZIndex(0);
        }
        this.selectedMarker = null;
    }

    // 选中特征poi点
    public final void selectItemMarker(@NotNull Context context, @NotNull String tab, @Nullable String str, @NotNull Marker marker, @NotNull MapItemData data) {
        // Puts the previous item selection back to its unselected icon before this marker takes
        // over.
        restoreItemIcon(context, tab, str);
        LatLng position = MapUtils.getMarkerLatLng(marker);
        marker.setZIndex(6);
        marker.setIcon(MarkerUtil.buildItemIcon(context, tab, str, data, true));
        this.selectedMarker = marker;
        MapUtils.moveCameraToTarget(this.map, position, true);
    }

    // 选中停车点标记
    public final void selectParkMarker(@NotNull Context context, @NotNull Marker marker, @NotNull GuideParkListResponse data) {
        // Same order as selectItemMarker: restore the previous park selection, raise this marker
        // to zIndex 6, swap in the selected icon, record it, then move the camera.
        restoreParkIcon(context);
        LatLng position = MapUtils.getMarkerLatLng(marker);
        marker.setZIndex(6);
        marker.setIcon(MarkerUtil.buildParkIcon(context, data, true));
        this.selectedMarker = marker;
        MapUtils.moveCameraToTarget(this.map, position, true);
    }

}
