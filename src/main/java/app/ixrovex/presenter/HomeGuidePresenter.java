/*
 * Loads the point-of-interest data behind a tabbed guide map, caches it, and draws it as markers
 * or as a touring view. requestData shows a tab's cached copy right away when one exists, then
 * always fetches fresh data; initRequestData also fetches the tab list and resets the selection to
 * the first tab. Each tab's results are kept three ways: parsed objects in mDataMap, JSON strings
 * in mCacheDataMap, and a Boolean per tab in mCachedTag. mCacheDataMap is written to
 * SharedPreferences in onDestroy and read back by loadCacheMapFromSp. Each network callback drops
 * its result if the user has since switched to another tab.
 */
package app.ixrovex.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.message.NetStatus;
import retrofit2.Call;
import retrofit2.Response;

import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.wltsdk.base.system.BaseApplication;
import com.norlebex.greenway.login.ArgumentCallback;
import com.norlebex.greenway.ixrovex.model.Loc;
import com.norlebex.greenway.ixrovex.widget.MapPoiMarkerView;
import com.norlebex.greenway.network.model.IxroVexData;
import com.norlebex.greenway.network.model.IxroVexResp;
import com.norlebex.greenway.network.model.MapItemData;
import com.norlebex.greenway.network.model.MapTab;

import app.common.Constant;
import app.config.ApiEndpoints;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import app.util3.LocationUtil;
import app.util3.LogHelper;
import app.util3.FormatUtils;

import map.MapHost;
import map.MapUtils;
import map.MarkerManager;

public final class HomeGuidePresenter extends MapPresenter {

    /**
     * The tab selected most recently, either by initialTabList or by onTabChanged.
     */
    private MapTab currentTab;
    /**
     * Key for the active tab in every per-tab map. It starts at "scenicSpot", the value isTour
     * checks for, and "touring" takes the route-line path instead of the marker path.
     */
    private String mTabType = "scenicSpot";
    private MapHost view;
    /**
     * Parsed data for each tab type, kept for this presenter's lifetime. A non-null entry is what
     * lets error and lineError redraw old data instead of reporting a failure.
     */
    private ArrayMap<String, IxroVexData> mDataMap = new ArrayMap<>();
    private final MarkerManager mMarkerManager = new MarkerManager();
    private boolean mShowWindow;
    private Marker mLastMarker;
    /**
     * Zoom used to re-centre on a tapped marker. It is overwritten by each tab's data and by every
     * finished camera move.
     */
    private float zoom = 15f;
    private boolean isInScenic;
    /**
     * Far-left and near-right corners of the visible map, recorded when a camera move finishes.
     * Both are null until the first move, and then the requests send null bounds.
     */
    private LatLng mLeftLatLng;
    private LatLng mRightLatLng;
    /**
     * When set, showData draws only the item with this id instead of the whole list.
     */
    private String showOneMarkerId;

    /**
     * Binds the marker manager to the host's map, so the host must already provide its map when
     * this constructor runs.
     */
    public HomeGuidePresenter(MapHost view) {
        this.view = view;
        mMarkerManager.setMap(this.view.getTencentMap());
    }

    /**
     * Handles a failed marker-tab request. The status code goes to the host only when this tab has
     * nothing stored; otherwise the stored data is redrawn so the map keeps showing it.
     */
    private void error(int what) {
        if (mDataMap.get(mTabType) == null) {
            view.sendEmptyMessage(what);
        } else {
            showData();
        }
    }

    /**
     * Same as error, but for the "touring" entry, which is redrawn through showRouteLines.
     */
    private void lineError(int what) {
        if (mDataMap.get("touring") == null) {
            view.sendEmptyMessage(what);
        } else {
            showRouteLines();
        }
    }

    /**
     * Returns the previously tapped marker to its unselected icon and z-index 0. mLastMarker
     * itself is left in place, so calling this twice is harmless.
     */
    private void dismissLastMarker() {
        if (mLastMarker != null && mLastMarker.getTag() != null && mLastMarker.getTag() instanceof MapItemData) {
            // 取消已经显示的infowindow图标
            MapItemData item = (MapItemData) mLastMarker.getTag();
            mLastMarker.setIcon(getMarkerBitmap(item, false));
            mLastMarker.setZIndex(0);
        }
    }

    /**
     * Selects the first tab after the tab list has been refilled, and makes its type the active
     * key. Callers must fill getTabs() first, because getTabs().get(0) is read here.
     */
    private void initialTabList() {
        setTabIndex(0);
        currentTab = getTabs().get(getTabIndex());
        mTabType = currentTab != null ? currentTab.getResType() : null;
        view.sendEmptyMessage(1000);
    }

    /**
     * Replaces every marker with the active tab's items. It returns early if the host activity is
     * unavailable or there is no data for the tab, and any exception is logged rather than thrown.
     */
    private void showData() {
        try {
            IxroVexData data = mDataMap.get(mTabType);
            if (!view.isActivityEnable() || data == null) {
                return;
            }
            ArrayList<MapItemData> list = data.getList();
            zoom = data.getZoom();
            isInScenic = data.getIs_in_scenic() == 1;
            mMarkerManager.clearMarkersAndPolylines();
            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
            if (list != null && !list.isEmpty()) {
                Loc loc = null;
                int index = 0;
                // index is the item's position in the server list, counted even for items that are
                // skipped. Example: with three items, the third gets 2.
                for (MapItemData it : list) {
                    // 给marker一个标记  用于优先选中的point
                    it.setIsNearest(index);
                    // With a filter id set, only the matching item with a valid location is added
                    // to the bounds and drawn.
                    if (showOneMarkerId != null) {
                        if (it.getId() != null && it.getId().equals(showOneMarkerId) && it.getLoc() != null && it.getLoc().isValid()) {
                            LatLng latLng = new LatLng(it.getLoc().getLat(), it.getLoc().getLng());
                            boundsBuilder.include(latLng);
                            mMarkerManager.addAnchoredMarker(latLng, 0, getMarkerBitmap(it, false), it);
                            loc = it.getLoc();
                        }
                    } else {
                        if (it.getLoc() != null && it.getLoc().isValid()) {
                            LatLng latLng = new LatLng(it.getLoc().getLat(), it.getLoc().getLng());
                            boundsBuilder.include(latLng);
                            mMarkerManager.addAnchoredMarker(latLng, 0, getMarkerBitmap(it, false), it);
                            loc = it.getLoc();
                        }
                    }
                    index++;
                }
                // loc ends up as the last item that was drawn. The camera fits all drawn points
                // only when addLocationMarker returns null.
                if (MapUtils.addLocationMarker(mMarkerManager, loc) == null) {
                    MapUtils.moveCameraToBoundsRect(view.getTencentMap(), boundsBuilder.build(), true, new Rect(180, 310, 180, 130));
                }
            } else {
                Loc centerLoc = data.getCenter_loc();
                if (centerLoc != null && centerLoc.isValid()) {
                    LatLng latLng = new LatLng(centerLoc.getLat(), centerLoc.getLng());
                    MapUtils.moveCameraToPosition(view.getTencentMap(), latLng, true, data.getZoom());
                }
            }
            view.sendEmptyMessage(Constant.Companion.getMSG_SHOW_TAB_SAVE());
        } catch (Exception e) {
            LogHelper.INSTANCE.error(e);
        }
    }

    /**
     * The touring tab draws no markers here. It clears the map, takes the zoom, and sends message
     * 1001 so the host draws the lines.
     */
    private void showRouteLines() {
        try {
            IxroVexData data = mDataMap.get("touring");
            if (!view.isActivityEnable() || data == null) {
                return;
            }
            mMarkerManager.clearMarkersAndPolylines();
            zoom = data.getZoom();
            view.sendEmptyMessage(1001);
        } catch (Exception e) {
            LogHelper.INSTANCE.error(e);
        }
    }

    public IxroVexData getData() {
        IxroVexData data = mDataMap.get(mTabType);
        return data;
    }

    /**
     * Shows cached data right away when there is any and always starts a network request as well.
     * The loading message is sent only when no cache exists. mCachedTag records whether this tab's
     * cached copy was found.
     */
    public void requestData() {
        if (view.activity() == null) {
            return;
        }
        IxroVexData data = loadTabDataFromCacheMap(mTabType);
        mCachedTag.put(mTabType, data != null);
        if (data == null) {
            view.sendEmptyMessage(Constant.Companion.getMSG_SHOW_LOADING());
        } else {
            mDataMap.put(mTabType, data);
            if (Objects.equals(mTabType, "touring")) {
                showRouteLines();
            } else {
                showData();
            }
        }
        // Touring data is fetched with mode "1" and an empty id when the host has no scenic id,
        // and with mode "2" and that id when it has one.
        if (Objects.equals(mTabType, "touring")) {
            Call<IxroVexResp> requestCall;
            if (TextUtils.isEmpty(view.getScenicId())) {//游牧地图
                requestCall = ApiEndpoints.getApiDefault().getTouringData("1", "");
            } else {//单景区地图
                requestCall = ApiEndpoints.getApiDefault().getTouringData("2", view.getScenicId());
            }
            // Each callback is built with the tab type current when the request was sent. Its
            // handlers compare that with mTabType and ignore responses that belong to a tab the
            // user has left.
            requestCall.enqueue(new ArgumentCallback<IxroVexResp>(mTabType) {
                @Override
                public void onFailureCallback(@NonNull Call<IxroVexResp> call, @Nullable Response<IxroVexResp> res) {
                    if (!Objects.equals(mTabType, getArgument())) {
                        return;
                    }
                    lineError(NetStatus.ERROR);
                }

                @Override
                public void onSuccessCallback(@NonNull Call<IxroVexResp> call, @NonNull Response<IxroVexResp> res) {
                    if (!Objects.equals(mTabType, getArgument())) {
                        return;
                    }
                    IxroVexResp ixroVexResp = res.body();
                    IxroVexData data = ixroVexResp != null ? ixroVexResp.getData() : null;
                    // A successful touring response is stored under the fixed "touring" key, which
                    // is the same as mTabType here because of the check above.
                    if (data != null) {
                        mDataMap.put("touring", data);
                        mCachedTag.put(mTabType, true);
                        add2CacheMap(mTabType, data);
                        showRouteLines();
                    } else {
                        lineError(NetStatus.ERROR);
                    }
                }
                @Override
                public void onHandledNoNetWorkCallback(@NonNull Call<IxroVexResp> call, @NonNull Throwable t) {
                    if (!Objects.equals(mTabType, getArgument())) {
                        return;
                    }
                    lineError(NetStatus.NET_ERROR);
                }
            });
        } else {
            // Marker tabs send the scenic id and tab type, with null replaced by empty strings,
            // together with the last visible-region corners. Latitude and longitude go as nulls
            // while no corners are known.
            ApiEndpoints.getApiDefault().getIxroVexData(FormatUtils.nullToEmpty(view.getScenicId()), FormatUtils.nullToEmpty(mTabType), mLeftLatLng == null ? null : mLeftLatLng.latitude, mLeftLatLng == null ? null : mLeftLatLng.longitude, mRightLatLng == null ? null : mRightLatLng.latitude, mRightLatLng == null ? null : mRightLatLng.longitude).enqueue(new ArgumentCallback<IxroVexResp>(mTabType) {
                @Override
                public void onFailureCallback(@NonNull Call<IxroVexResp> call, @Nullable Response<IxroVexResp> res) {
                    if (!Objects.equals(mTabType, getArgument())) {
                        return;
                    }
                    error(NetStatus.ERROR);
                }

                @Override
                public void onSuccessCallback(@NonNull Call<IxroVexResp> call, @NonNull Response<IxroVexResp> res) {
                    if (!Objects.equals(mTabType, getArgument())) {
                        return;
                    }
                    IxroVexResp ixroVexResp = res.body();
                    IxroVexData data = ixroVexResp != null ? ixroVexResp.getData() : null;
                    if (data != null) {
                        mDataMap.put(mTabType, data);
                        add2CacheMap(mTabType, data);
                        mCachedTag.put(mTabType, true);
                        showData();
                    } else {
                        error(NetStatus.ERROR);
                    }
                }

                @Override
                public void onHandledNoNetWorkCallback(@NonNull Call<IxroVexResp> call, @NonNull Throwable t) {
                    if (!Objects.equals(mTabType, getArgument())) {
                        return;
                    }
                    error(NetStatus.NET_ERROR);
                }
            });
        }
    }

    public void onMapClick() {
        dismissLastMarker();
    }

    /**
     * Records the visible corners for the next request. It does not fetch anything by itself.
     */
    public void onCameraChangeFinished(CameraPosition cameraPosition) {
        mLeftLatLng = MapUtils.getFarLeftCorner(view.getTencentMap());
        mRightLatLng = MapUtils.getNearRightCorner(view.getTencentMap());
        if (cameraPosition != null) {
            zoom = cameraPosition.zoom;
        }
    }

    /**
     * First load. It always shows loading, then requests the data together with the tab list.
     */
    public void initRequestData() {
        if (view.activity() == null) {
            return;
        }
        view.sendEmptyMessage(Constant.Companion.getMSG_SHOW_LOADING());

        ApiEndpoints.getApiDefault().getIxroVexDataWithTabs(FormatUtils.nullToEmpty(view.getScenicId()), FormatUtils.nullToEmpty(mTabType), mLeftLatLng == null ? null : mLeftLatLng.latitude, mLeftLatLng == null ? null : mLeftLatLng.longitude, mRightLatLng == null ? null : mRightLatLng.latitude, mRightLatLng == null ? null : mRightLatLng.longitude).enqueue(new ArgumentCallback<IxroVexResp>(mTabType) {
            @Override
            public void onFailureCallback(@NonNull Call<IxroVexResp> call, @Nullable Response<IxroVexResp> res) {
                if (!Objects.equals(mTabType, getArgument())) {
                    return;
                }
                error(NetStatus.ERROR);
            }

            @Override
            public void onSuccessCallback(@NonNull Call<IxroVexResp> call, @NonNull Response<IxroVexResp> res) {
                if (!Objects.equals(mTabType, getArgument())) {
                    return;
                }
                IxroVexResp ixroVexResp = res.body();
                IxroVexData data = ixroVexResp != null ? ixroVexResp.getData() : null;
                if (data != null) {
                    // The tab list is replaced with the filtered server tabs. If none remain,
                    // EMPTY is sent and nothing is cached.
                    getTabs().clear();
                    getTabs().addAll(MapUtils.filterValidTabs(data.getTabs()));
                    if (getTabs().isEmpty()) {
                        view.sendEmptyMessage(NetStatus.EMPTY);
                    } else {
                        // initialTabList resets mTabType to the first tab, so the response is
                        // stored and cached under that tab's type, even if a different type was
                        // requested.
                        initialTabList();
                        mDataMap.put(mTabType, data);
                        mCachedTag.put(mTabType, true);
                        add2CacheMap(mTabType, data);
                        showData();
                    }
                } else {
                    error(NetStatus.ERROR);
                }

            }

            @Override
            public void onHandledNoNetWorkCallback(@NonNull Call<IxroVexResp> call, @NonNull Throwable t) {
                if (!Objects.equals(mTabType, getArgument())) {
                    return;
                }
                error(NetStatus.NET_ERROR);
            }
        });

    }

    /**
     * Returns false without changing anything if the host activity is unavailable. Otherwise it
     * highlights the tapped marker at z-index 6, remembers it for dismissLastMarker, and centres
     * the camera on it at the current zoom.
     */
    public boolean onMarkerClick(@NonNull Marker marker, @NonNull MapItemData data) {
        if (!view.isActivityEnable() || view.activity() == null) {
            return false;
        }

        dismissLastMarker();
        LatLng latLng = MapUtils.getMarkerLatLng(marker);
        if (isGreenWayTour()) {
            marker.setZIndex(6);
            marker.setIcon(getMarkerBitmap(data, true));
            mShowWindow = true;
            mLastMarker = marker;
        } else {
            marker.setZIndex(6);
            marker.setIcon(getMarkerBitmap(data, true));
            mShowWindow = true;
            mLastMarker = marker;
        }
        MapUtils.moveCameraToPosition(view.getTencentMap(), latLng, true, zoom);
        return true;
    }

    /**
     * In the no-scenic-id "scenicSpot" case, each icon is drawn from a fresh MapPoiMarkerView,
     * which uses the host activity as its context. Other tabs use a stock icon chosen by tab type
     * and selection.
     */
    private BitmapDescriptor getMarkerBitmap(MapItemData it, boolean select) {
        BitmapDescriptor bitmapDescriptor;
        if (isGreenWayTour()) {
            MapPoiMarkerView mapMarkerView = new MapPoiMarkerView(view.activity(), select);
            mapMarkerView.setData(it);
            bitmapDescriptor = BitmapDescriptorFactory.fromView(mapMarkerView);
        } else {
            bitmapDescriptor = MapUtils.getMarkerIcon(mTabType, select);
        }
        return bitmapDescriptor;
    }

    /**
     * Linear scan for the marker nearest to latLng; it returns null when there are no markers.
     * Example: distances of 30, 12 and 50 metres keep 30 first, then 12, which the 50 does not
     * beat, so the 12-metre marker is returned.
     */
    public Marker getCentreMarker(LatLng latLng) {
        // 找出离给定坐标最近的marker
        Marker marker = null;
        Double minDistance = null;
        for (Map.Entry<String, Marker> entry : mMarkerManager.getMarkers().entrySet()) {
            LatLng markerLatLng = MapUtils.getMarkerLatLng(entry.getValue());
            double distance = LocationUtil.INSTANCE.getDistance(latLng.latitude, latLng.longitude, markerLatLng.latitude, markerLatLng.longitude);
            if (minDistance == null) {
                minDistance = distance;
                marker = entry.getValue();
            }
            if (distance < minDistance) {
                minDistance = distance;
                marker = entry.getValue();
            }
        }
        return marker;
    }

    public boolean isGreenWayTour() {
        return TextUtils.isEmpty(view.getScenicId()) && isTour();
    }

    public boolean isTour() {
        return Objects.equals(mTabType, "scenicSpot");
    }

    /**
     * True only when the active tab's flag is stored as Boolean.TRUE. A missing or false entry
     * gives false.
     */
    public boolean checkHasCache() {
        return mCachedTag.get(mTabType) != null && Boolean.TRUE.equals(mCachedTag.get(mTabType));
    }

    /**
     * A new position, or the same tab with no data yet, switches the active type and hands the
     * change to the host. Re-selecting a tab that already has data just redraws it from memory.
     */
    @Override
    public void onTabChanged(int pos, MapTab tab) {
        if (pos != getTabIndex() || mDataMap.get(mTabType) == null) {
            setTabIndex(pos);
            mTabType = tab.getResType();
            currentTab = tab;
            view.onTabChanged(getTabIndex(), tab);
        } else {
            // 如果数据有做缓存
            if (Objects.equals(mTabType, "touring")) {
                showRouteLines();
            } else {
                showData();
            }
        }
    }

    private final String SP_GUIDE_CACHE = "sp_guide_cache";
    private final String KEY_GUIDE_CACHE = "key_guide_cache";

    /**
     * Stores the whole JSON cache as one string under fixed preference names. apply() writes in
     * the background, so true only means the write was queued. Serialization errors are logged and
     * give false.
     */
    public boolean saveCacheMap2Sp() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        try {
            SharedPreferences preferences = BaseApplication.Companion.getInstance().getSharedPreferences(SP_GUIDE_CACHE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(KEY_GUIDE_CACHE, gson.toJson(gson.toJsonTree(mCacheDataMap)));
            editor.apply();
            return true;
        } catch (Exception e) {
            LogHelper.INSTANCE.error(e);
            return false;
        }
    }

    /**
     * Returns null for an empty key or a tab with no cached JSON. Otherwise it parses a new object
     * each time, so callers never share an instance with the cache.
     */
    private IxroVexData loadTabDataFromCacheMap(String key) {

        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String json = mCacheDataMap.get(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, IxroVexData.class);
    }

    /**
     * Stores the data as a JSON string with HTML escaping turned off, which overwrites any earlier
     * entry for the same tab.
     */
    private void add2CacheMap(String key, IxroVexData data) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        JsonElement jsonTree = new Gson().toJsonTree(data).deepCopy();
        mCacheDataMap.put(key, gson.toJson(jsonTree));
    }

    /**
     * Replaces the in-memory JSON cache with the saved copy and returns the member map itself. It
     * returns null when nothing is saved or parsing fails, and in the failure case the cache is
     * left as it was.
     */
    public Map<String, String> loadCacheMapFromSp() {
        SharedPreferences preferences = BaseApplication.Companion.getInstance().getSharedPreferences(SP_GUIDE_CACHE, Context.MODE_PRIVATE);
        String json = preferences.getString(KEY_GUIDE_CACHE, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Map map;
        try {
            map = new Gson().fromJson(json, Map.class);
            if (map != null) {
                mCacheDataMap.clear();
                mCacheDataMap.putAll(map);
            }
            map = mCacheDataMap;
        } catch (Throwable t) {
            map = null;
        }
        return map;
    }

    /**
     * Persists the cache, so whatever data was fetched last survives into the next
     * loadCacheMapFromSp.
     */
    public void onDestroy() {
        saveCacheMap2Sp();
    }

    public MapHost getView() {
        return view;
    }

    public void setView(MapHost view) {
        this.view = view;
    }

    public ArrayMap<String, IxroVexData> getMDataMap() {
        return mDataMap;
    }

    /**
     * Swaps in a different map object. Later requests and redraws read and write the new map.
     */
    public void setMDataMap(ArrayMap<String, IxroVexData> mDataMap) {
        this.mDataMap = mDataMap;
    }

    public ArrayMap<String, String> getMCacheDataMap() {
        return mCacheDataMap;
    }

    /**
     * The new map is the one saveCacheMap2Sp writes and loadCacheMapFromSp fills.
     */
    public void setMCacheDataMap(ArrayMap<String, String> mCacheDataMap) {
        this.mCacheDataMap = mCacheDataMap;
    }

    public ArrayMap<String, Boolean> getMCachedTag() {
        return mCachedTag;
    }

    public void setMCachedTag(ArrayMap<String, Boolean> mCachedTag) {
        this.mCachedTag = mCachedTag;
    }

    public String getMTabType() {
        return mTabType;
    }

    public void setMTabType(String mTabType) {
        this.mTabType = mTabType;
    }

    /**
     * Field initializers run before the constructor body wherever they appear, so these maps exist
     * before any method uses them.
     */
    private ArrayMap<String, String> mCacheDataMap = new ArrayMap<>();

    private ArrayMap<String, Boolean> mCachedTag = new ArrayMap<>();

    public String getShowOneMarkerId() {
        return showOneMarkerId;
    }

    /**
     * Takes effect on the next showData. A value that matches no item leaves no markers drawn.
     */
    public void setShowOneMarkerId(String showOneMarkerId) {
        this.showOneMarkerId = showOneMarkerId;
    }

}
