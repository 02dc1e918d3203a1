/*
 * Fetches map items for the selected tab, caches each response by tab type and draws them as
 * markers on the activity's Tencent map. requestData calls either the touring endpoint or the item
 * endpoint bounded by the visible map. Each callback drops its reply if the tab changed while the
 * call was in flight, then stores the data and redraws, or falls back to cached data or a status
 * message sent through the activity's handler. The first successful item reply also fills the
 * inherited tab list and restores the tab index. Camera changes supply the bounds and zoom that
 * later requests and marker moves use.
 */
package app.ixrovex.presenter;

import android.graphics.Rect;
import android.util.ArrayMap;

import app.config.ApiEndpoints;
import app.message.MessageCodes;
import app.message.NetStatus;
import app.util3.AppUtils;
import app.util3.ErrorHandler;
import app.util3.FormatUtils;

import retrofit2.Call;
import retrofit2.Response;

import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.norlebex.greenway.login.ArgumentCallback;
import com.norlebex.greenway.ixrovex.IxroVexActivity;
import com.norlebex.greenway.ixrovex.model.Loc;
import com.norlebex.greenway.network.model.IxroVexData;
import com.norlebex.greenway.network.model.IxroVexResp;
import com.norlebex.greenway.network.model.MapItemData;
import com.norlebex.greenway.network.model.MapTab;

import java.util.ArrayList;
import java.util.Objects;

import map.MapUtils;
import map.MarkerManager;

public final class IxroVexPresenter extends MapPresenter {

    public IxroVexActivity activity;
    /**
     * Resource type of the selected tab. It keys mDataMap, picks the endpoint in requestData and
     * chooses marker icons; it starts as "scenicSpot" and is replaced from the tab list by
     * restoreTab or onTabChanged.
     */
    public String mTabType;
    /**
     * Last data received per tab type, with the touring reply stored under "touring". Entries are
     * overwritten but no entry is removed here, so a failed request can fall back to an earlier
     * reply.
     */
    public ArrayMap<String, IxroVexData> mDataMap;
    public final MarkerManager markerManager;

    public boolean markerSelected;
    /**
     * Camera zoom, 15 until the first camera change or drawn reply. Both draw methods overwrite it
     * from the data, and moveToLatLng and onMarkerSelected reuse it.
     */
    public float zoom;
    /**
     * Far-left and near-right map corners taken in onCameraChanged. They bound the non-touring
     * request and are null, so sent as null coordinates, until the camera has changed once.
     */
    public LatLng leftLatLng;
    public LatLng rightLatLng;
    /**
     * When non-null, showMarkers draws only the item whose id equals this value.
     */
    public String showOneMarkerId;
    public boolean inScenic;
    public MapTab currentTab;
    /**
     * Marker currently shown as selected, kept so resetLastMarker can restore its plain look.
     */
    public Marker lastMarker;
    // Stays true until the tab list has been taken from the first response
    public boolean showWindow;

    public IxroVexPresenter(IxroVexActivity activity) {
        this.activity = activity;
        mTabType = "scenicSpot";
        mDataMap = new ArrayMap<>();
        markerManager = new MarkerManager();
        zoom = 15.0F;
        showWindow = true;
        markerManager.setMap(this.activity.getMTencentMap());
        showWindow = true;
    }

    public final void setShowOneMarkerId(String id) {
        this.showOneMarkerId = id;
    }

    public final String getShowOneMarkerId() {
        return this.showOneMarkerId;
    }

    public final boolean getInScenic() {
        return this.inScenic;
    }

    public final boolean isScenicTab() {
        return Objects.equals(this.mTabType, "scenicSpot");
    }

    public final void clearLastMarker() {
        this.resetLastMarker();
    }

    /**
     * Undoes onMarkerSelected on the previous marker, giving it the plain icon for the current tab
     * type and z index 0, the same values new markers get. A marker whose tag is not MapItemData
     * is left unchanged.
     */
    private final void resetLastMarker() {
        Marker marker = this.lastMarker;
        Object tag = marker != null ? marker.getTag() : null;

        if (tag instanceof MapItemData) {
            marker = this.lastMarker;
            if (marker != null) {
                marker.setIcon(MapUtils.getMarkerIcon(this.mTabType, false));
            }

            marker = this.lastMarker;
            if (marker != null) {
                marker.setZIndex(0);
            }
        }

    }

    /**
     * Shows loading, then starts one asynchronous request for the current tab. Each callback is
     * built with the tab type at call time, and every handler compares it with mTabType, so a
     * reply arriving after a tab switch is ignored rather than drawn on the wrong tab.
     */
    public final void requestData() {
        this.activity.getMHandler$greenway().obtainMessage(MessageCodes.Companion.getShowLoading()).sendToTarget();
        if (Objects.equals(this.mTabType, "touring")) {
            String id = FormatUtils.nullToEmpty(this.activity.getMId());

            // Touring data is requested by the activity id alone; the map bounds are not sent.
            ApiEndpoints.getApiDefault().getTouringData("2", id).enqueue(new ArgumentCallback<IxroVexResp>(this.mTabType) {
                @Override
                public void onSuccessCallback(Call<IxroVexResp> c, Response<IxroVexResp> res) {
                    if (Objects.equals(IxroVexPresenter.this.mTabType, getArgument())) {
                        IxroVexResp r = res.body();
                        IxroVexData data = null;
                        if (r != null) {
                            data = r.getData();
                        }

                        if (data != null) {
                            IxroVexPresenter.this.mDataMap.put("touring", data);
                            IxroVexPresenter.this.showTouringMarkers();
                        } else {
                            // ERROR is sent for a failed or empty response, NET_ERROR when there is no
                            // network. Either code is sent only when no cached data exists for the
                            // tab.
                            IxroVexPresenter.this.handleTouringFailure(NetStatus.ERROR);
                        }

                    }
                }

                @Override
                public void onFailureCallback(Call<IxroVexResp> c, Response<IxroVexResp> res) {
                    if (Objects.equals(IxroVexPresenter.this.mTabType, getArgument())) {
                        IxroVexPresenter.this.handleTouringFailure(NetStatus.ERROR);
                    }

                }

                @Override
                public void onHandledNoNetWorkCallback(Call<IxroVexResp> call, Throwable t) {
                    if (Objects.equals(IxroVexPresenter.this.mTabType, getArgument())) {
                        IxroVexPresenter.this.handleTouringFailure(NetStatus.NET_ERROR);
                    }

                }
            });
        } else {
            String id = FormatUtils.nullToEmpty(this.activity.getMId());
            String tabType = FormatUtils.nullToEmpty(this.mTabType);
            // Each corner coordinate is boxed, so a missing corner is sent as null instead of 0.0.
            LatLng corner = this.leftLatLng;
            Double leftLat = corner != null ? Double.valueOf(corner.latitude) : null;

            corner = this.leftLatLng;
            Double leftLng = corner != null ? Double.valueOf(corner.longitude) : null;

            corner = this.rightLatLng;
            Double rightLat = corner != null ? Double.valueOf(corner.latitude) : null;

            corner = this.rightLatLng;
            Double rightLng = corner != null ? Double.valueOf(corner.longitude) : null;

            ApiEndpoints.getApiDefault().getIxroVexData(id, tabType, leftLat, leftLng, rightLat, rightLng).enqueue(new ArgumentCallback<IxroVexResp>(this.mTabType) {
                @Override
                public void onSuccessCallback(Call<IxroVexResp> c, Response<IxroVexResp> res) {
                    if (Objects.equals(IxroVexPresenter.this.mTabType, getArgument())) {
                        IxroVexResp r = res.body();
                        IxroVexData data = null;
                        if (r != null) {
                            data = r.getData();
                        }

                        if (data != null) {
                            // Only the first successful response fills the tab list. If every tab
                            // is filtered out, EMPTY is sent and nothing is drawn.
                            if (IxroVexPresenter.this.showWindow) {
                                IxroVexPresenter.this.showWindow = false;
                                IxroVexPresenter.this.getTabs().clear();
                                IxroVexPresenter.this.getTabs().addAll(MapUtils.filterValidTabs(data.getTabs()));
                                if (IxroVexPresenter.this.getTabs().isEmpty()) {
                                    IxroVexPresenter.this.getActivity().getMHandler$greenway().sendEmptyMessage(NetStatus.EMPTY);
                                } else {
                                    // restoreTab may change mTabType, so the data is stored under
                                    // the tab it was fetched for, and a changed tab is requested.
                                    String requestedType = IxroVexPresenter.this.mTabType;
                                    IxroVexPresenter.this.mDataMap.put(requestedType, data);
                                    IxroVexPresenter.this.restoreTab();
                                    if (Objects.equals(IxroVexPresenter.this.mTabType, requestedType)) {
                                        IxroVexPresenter.this.showMarkers();
                                    } else {
                                        IxroVexPresenter.this.requestData();
                                    }
                                }
                            } else {
                                IxroVexPresenter.this.mDataMap.put(IxroVexPresenter.this.mTabType, data);
                                IxroVexPresenter.this.showMarkers();
                            }
                        } else {
                            IxroVexPresenter.this.handleScenicFailure(NetStatus.ERROR);
                        }

                    }
                }

                @Override
                public void onFailureCallback(Call<IxroVexResp> c, Response<IxroVexResp> res) {
                    if (Objects.equals(IxroVexPresenter.this.mTabType, getArgument())) {
                        IxroVexPresenter.this.handleScenicFailure(NetStatus.ERROR);
                    }

                }

                @Override
                public void onHandledNoNetWorkCallback(Call<IxroVexResp> call, Throwable t) {
                    if (Objects.equals(IxroVexPresenter.this.mTabType, getArgument())) {
                        IxroVexPresenter.this.handleScenicFailure(NetStatus.NET_ERROR);
                    }

                }
            });
        }

    }

    /**
     * Picks the tab matching mTabType in the freshly loaded list, or index 0 when none matches,
     * makes it current and posts message 1000 with the index. Example: with tab types [touring,
     * scenicSpot] and mTabType "scenicSpot", index 1 is chosen and the type stays the same; if
     * "scenicSpot" were missing, index 0 would make mTabType "touring". It is called only on a
     * non-empty list, since get on an empty one would throw.
     */
    private final void restoreTab() {
        int index = 0;
        if (this.mTabType != null) {
            int foundIndex = AppUtils.indexOfTabByResType(this.getTabs(), this.mTabType);
            if (foundIndex >= 0 && foundIndex <= this.getTabs().size()) {
                index = foundIndex;
            }
        }

        this.setTabIndex(index);
        MapTab tab = this.getTabs().get(this.getTabIndex());
        this.currentTab = tab;
        this.mTabType = tab != null ? tab.getResType() : null;
        this.activity.getMHandler$greenway().obtainMessage(1000, Integer.valueOf(this.getTabIndex())).sendToTarget();
    }

    /**
     * Clears the map and takes the zoom from the cached touring data, but adds no markers itself;
     * it then posts message 1001 to the activity's handler. It returns quietly when the activity
     * is finishing or nothing is cached, and exceptions go to ErrorHandler.
     */
    private final void showTouringMarkers() {
        try {
            IxroVexData data = this.mDataMap.get("touring");
            if (this.activity.isFinishing() || data == null) {
                return;
            }

            this.markerManager.clearMarkersAndPolylines();
            this.zoom = data.getZoom();
            this.activity.getMHandler$greenway().obtainMessage(1001).sendToTarget();
        } catch (Exception e) {
            ErrorHandler.INSTANCE.error(e);
        }

    }

    /**
     * Redraws from the current tab's cached data: it clears old markers and lines, adds one marker
     * per item with a valid location, then either passes a location marker to the activity or fits
     * the camera to the added markers. With an empty list the camera moves to the data's center
     * location at its zoom instead. Loading-finished is posted only when drawing ran; an early
     * return or an exception skips it.
     */
    private final void showMarkers() {
        try {
            IxroVexData data = this.mDataMap.get(this.mTabType);
            if (this.activity.isFinishing() || data == null) {
                return;
            }

            ArrayList<MapItemData> list = data.getList();
            this.zoom = data.getZoom();
            // Only the value 1 counts as inside; any other value gives false.
            this.inScenic = data.getIs_in_scenic() == 1;
            this.markerManager.clearMarkersAndPolylines();
            LatLngBounds.Builder builder = LatLngBounds.builder();
            if (list != null && !list.isEmpty()) {
                // Ends up holding the location of the last item drawn, or null when no item
                // qualified.
                Loc loc = null;
                for (MapItemData item : list) {
                    // When an id is set, only the item with that id gets a marker
                    if (this.showOneMarkerId != null
                            && (item.getId() == null || !Objects.equals(item.getId(), this.showOneMarkerId))) {
                        continue;
                    }

                    Loc itemLoc = item.getLoc();
                    if (itemLoc != null && itemLoc.isValid()) {
                        LatLng latLng = new LatLng(itemLoc.getLat(), itemLoc.getLng());
                        builder.include(latLng);
                        BitmapDescriptor icon = MapUtils.getMarkerIcon(this.mTabType, false);
                        this.markerManager.addAnchoredMarker(latLng, 0.0F, icon, item);
                        loc = itemLoc;
                    }
                }

                // If MapUtils returns a marker for that location, it goes to the activity's
                // onMarkerClick. Otherwise the camera fits the bounds of the drawn markers with
                // the rect left 180, top 310, right 180, bottom 130.
                Marker marker = MapUtils.addLocationMarker(this.markerManager, loc);
                if (marker != null) {
                    this.activity.onMarkerClick(marker);
                } else {
                    MapUtils.moveCameraToBoundsRect(this.activity.getMTencentMap(), builder.build(), true, new Rect(180, 310, 180, 130));
                }
            } else {
                Loc centerLoc = data.getCenter_loc();
                if (centerLoc != null && centerLoc.isValid()) {
                    LatLng center = new LatLng(centerLoc.getLat(), centerLoc.getLng());
                    MapUtils.moveCameraToPosition(this.activity.getMTencentMap(), center, true, data.getZoom());
                }
            }

            this.activity.getMHandler$greenway().obtainMessage(MessageCodes.Companion.getLoadingFinished()).sendToTarget();
        } catch (Exception e) {
            ErrorHandler.INSTANCE.error(e);
        }

    }

    private final void handleScenicFailure(int msgType) {
        if (this.mDataMap.get(this.mTabType) == null) {
            this.activity.getMHandler$greenway().sendEmptyMessage(msgType);
        } else {
            this.showMarkers();
        }

    }

    /**
     * Same fallback as handleScenicFailure, but keyed by the fixed "touring" entry instead of
     * mTabType.
     */
    private final void handleTouringFailure(int msgType) {
        if (this.mDataMap.get("touring") == null) {
            this.activity.getMHandler$greenway().sendEmptyMessage(msgType);
        } else {
            this.showTouringMarkers();
        }

    }

    /**
     * Centres on the point at the last known zoom rather than at a fixed level.
     */
    public final void moveToLatLng(LatLng latLng) {
        MapUtils.moveCameraToPosition(this.activity.getMTencentMap(), latLng, true, this.zoom);
    }

    /**
     * Picking the current tab again while its data is cached redraws from the cache without a
     * request. Any other case only records the new index, type and tab and hands over to the
     * activity; no request is started here.
     */
    @Override
    public void onTabChanged(int index, MapTab tab) {
        if (index == this.getTabIndex() && this.mDataMap.get(this.mTabType) != null) {
            if (Objects.equals(this.mTabType, "touring")) {
                this.showTouringMarkers();
            } else {
                this.showMarkers();
            }
        } else {
            this.setTabIndex(index);
            this.mTabType = tab.getResType();
            this.currentTab = tab;
            this.activity.onTabChanged(this.getTabIndex(), tab);
        }

    }

    /**
     * Records the visible corners for the next bounded request; the zoom changes only when a
     * position is given.
     */
    public final void onCameraChanged(CameraPosition cameraPosition) {
        this.leftLatLng = MapUtils.getFarLeftCorner(this.activity.getMTencentMap());
        this.rightLatLng = MapUtils.getNearRightCorner(this.activity.getMTencentMap());
        if (cameraPosition != null) {
            this.zoom = cameraPosition.zoom;
        }

    }

    /**
     * Deselects the previous marker, centres on this one at the current zoom, raises it to z index
     * 6 above the unselected 0 and gives it the selected icon. It always returns true.
     */
    public final boolean onMarkerSelected(Marker marker, MapItemData data) {
        this.resetLastMarker();
        MapUtils.moveCameraToPosition(this.activity.getMTencentMap(), MapUtils.getMarkerLatLng(marker), true, this.zoom);
        marker.setZIndex(6);
        marker.setIcon(MapUtils.getMarkerIcon(this.mTabType, true));
        this.markerSelected = true;
        this.lastMarker = marker;
        return true;
    }

    public final IxroVexActivity getActivity() {
        return this.activity;
    }

    public final String getMTabType() {
        return this.mTabType;
    }

    public final void setMTabType(String tabType) {
        this.mTabType = tabType;
    }

    public final ArrayMap<String, IxroVexData> getMDataMap() {
        return this.mDataMap;
    }

    public final void setMDataMap(ArrayMap<String, IxroVexData> dataMap) {
        this.mDataMap = dataMap;
    }

    public final void setActivity(IxroVexActivity activity) {
        this.activity = activity;
    }

    public final void setInScenic(boolean inScenic) {
        this.inScenic = inScenic;
    }

    /**
     * Null until data for the current tab has been received.
     */
    public final IxroVexData getCurrentData() {
        return this.mDataMap.get(this.mTabType);
    }

    public final void onDestroy() {
    }
}
