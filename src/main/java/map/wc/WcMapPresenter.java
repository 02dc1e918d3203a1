/*
 * Connects three IxvoTia screens to IxvoTiaModel network calls and to markers on a map. Each
 * constructor stores only one screen, and each load method reports only to its own screen, so
 * calls must match the constructor used. loadDrawMapData and loadWcList go with IxvoTiaActivity;
 * loadWcDetail, loadGardenDetail and loadAvgComment go with IxvoTiaDetailActivity; loadComment
 * goes with IxvoTiaCommentActivity. Markers are added through MarkerManager and found again by the
 * toString() of their LatLng. The field marker tracks the one drawn highlighted, and
 * clearSelectedMarker, selectMarker and loadWcList move that highlight.
 */
package map.wc;

import android.graphics.Rect;

import app.config.ApiCallback;
import app.toilet.ScenicDistance;
import app.toilet.ToiletDetail;
import app.toilet.ToiletInfo;
import app.toilet.ToiletMarkRecord;
import app.toilet.ToiletMarks;
import app.toilet.ScenicSelection;
import app.util3.AppResources;
import app.util3.AppUtils;
import app.util3.ListUtils;

import callback.Callbacks;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.norlebex.greenway.R;
import com.norlebex.greenway.ixvotia.ui.IxvoTiaActivity;
import com.norlebex.greenway.ixvotia.ui.IxvoTiaCommentActivity;
import com.norlebex.greenway.ixvotia.ui.IxvoTiaDetailActivity;
import com.norlebex.greenway.network.model.DrawMapData;

import ixvotia.network.IxvoTiaModel;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;

import map.MapUtils;
import map.MarkerManager;

public class WcMapPresenter implements Callbacks.ActionListener {
    public Marker marker;//当前选中的标记
    /**
     * Owns the markers this presenter adds. Its map is attached in the detail constructor and
     * again at the start of each loadWcList.
     */
    public MarkerManager markerManager;
    /**
     * Passed to MapUtils.getMarkerIcon for both the plain and the highlighted icon.
     */
    public String category = "lavatories";

    public IxvoTiaActivity activity;
    public IxvoTiaDetailActivity detailActivity;
    public IxvoTiaCommentActivity commentActivity;

    /**
     * No map is attached here; loadWcList sets it from the activity before each search.
     */
    public WcMapPresenter(IxvoTiaActivity activity) {
        markerManager = new MarkerManager();
        this.activity = activity;
    }

    public WcMapPresenter(IxvoTiaDetailActivity activity) {
        markerManager = new MarkerManager();
        this.detailActivity = activity;
        // The map is attached now because loadWcDetail adds its marker without setting the map
        // first.
        markerManager.setMap(activity.getTencentMap());
    }

    /**
     * Only loadComment uses this screen, and no map is attached.
     */
    public WcMapPresenter(IxvoTiaCommentActivity activity) {
        this.markerManager = new MarkerManager();
        this.commentActivity = activity;
    }


    /**
     * Every outcome other than success hands null to onDrawMapData, and success may pass null as
     * well, so the activity must accept null. onPrevAction does nothing here.
     */
    @Override
    public void loadDrawMapData() {
        IxvoTiaModel.instance.getDrawMapNetWork(new ApiCallback<DrawMapData>() {
            @Override
            public void onSuccess(@Nullable DrawMapData data) {
                activity.onDrawMapData(data);
            }

            @Override
            public void onPrevAction() {

            }

            @Override
            public void onError() {
                activity.onDrawMapData(null);
            }

            @Override
            public void onFailed(int code, String msg) {
                activity.onDrawMapData(null);
            }

            @Override
            public void onNoNetWork() {
                activity.onDrawMapData(null);
            }
        }, activity);
    }


    /**
     * Restores the plain icon and z-index 0, but only when the tracked marker's tag is a
     * ToiletInfo. The field itself stays set, so a later call repeats the same reset harmlessly.
     */
    public void clearSelectedMarker() {
        if (marker != null) {
            Object tag = marker.getTag();
            if (tag != null && tag instanceof ToiletInfo){
                Marker mBeatifulMarker = marker;
                mBeatifulMarker.setIcon(MapUtils.getMarkerIcon(category, false));
                mBeatifulMarker.setZIndex(0.0f);
            }
        }
    }

    /**
     * Delegates to clearSelectedMarker and leaves the field marker unchanged.
     */
    public void resetSelection() {
        clearSelectedMarker();
    }


    /**
     * The map is attached on every call because the list-screen constructor does not attach one.
     * The request parameters come from AppUtils.objectToMap over a ScenicDistance built from 1000
     * and the keyword. The cast below needs that result to be a HashMap.
     */
    @Override
    public void loadWcList(String keyword) {

        markerManager.setMap(activity.getTencentMap());

        HashMap<String, String> params = (HashMap<String, String>) AppUtils.objectToMap(new ScenicDistance(1000, keyword));
        IxvoTiaModel.instance.searchWcNetWork(params, new ApiCallback<List<ToiletInfo>>() {
            @Override
            public void onSuccess(@Nullable List<ToiletInfo> toiletInfos) {
                // Old markers and polylines are cleared before the empty check, so an empty result
                // also leaves the map bare.
                markerManager.clearMarkersAndPolylines();
                if (ListUtils.isNotEmpty(toiletInfos)) {
                    LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
                    // Each result gets its list index through setCurrent, joins the bounds, and
                    // gets a plain marker at z-index 0 that carries the ToiletInfo. Coordinates
                    // arrive as strings. A null or non-numeric one makes Double.parseDouble throw,
                    // which ends this callback before the list is shown.
                    for (int i = 0; i < toiletInfos.size(); i++) {
                        ToiletInfo toiletDetail = toiletInfos.get(i);
                        toiletDetail.setCurrent(i);
                        LatLng latLng = new LatLng(Double.parseDouble(toiletDetail.getLatitude()), Double.parseDouble(toiletDetail.getLongitude()));
                        boundsBuilder.include(latLng);
                        markerManager.addAnchoredMarker(latLng, 0.0f, MapUtils.getMarkerIcon(category, false), toiletDetail);
                    }
                    // The first result's LatLng is rebuilt only to look up its marker by the same
                    // string key used when it was added.
                    ToiletInfo firstToiletInfo = toiletInfos.get(0);
                    LatLng firstLatLng = new LatLng(Double.parseDouble(firstToiletInfo.getLatitude()), Double.parseDouble(firstToiletInfo.getLongitude()));
                    Marker firstSelectMarker = markerManager.getMarker(firstLatLng.toString());
                    // If no marker is found, the camera and the field marker are left as they
                    // were, but the list is still shown.
                    if (firstSelectMarker != null) {
                        // The camera fits all results when a marker is found under the first
                        // toilet's key. The Rect values are left 180, top 310, right 180, bottom
                        // 130.
                        MapUtils.moveCameraToBoundsRect(activity.getTencentMap(), boundsBuilder.build(), true, new Rect(180, 310, 180, 130));
                        // Highlighted the same way as in selectMarker: z-index 6 draws it above
                        // the markers at 0, and it becomes the tracked selection.
                        firstSelectMarker.setZIndex(6.0f);
                        firstSelectMarker.setIcon(MapUtils.getMarkerIcon(category, true));
                        marker = firstSelectMarker;
                    }
                    activity.onShowWcList(toiletInfos);
                    activity.showContent();
                } else {
                    activity.showEmpty();
                }
            }

            @Override
            public void onPrevAction() {
                activity.showLoading();
            }

            // onError shows the empty state, onFailed shows the server's message, and onNoNetWork
            // shows a fixed network-error string.
            @Override
            public void onError() {
                activity.showEmpty();
            }

            @Override
            public void onFailed(int code, String msg) {
                activity.showError(msg);
            }

            @Override
            public void onNoNetWork() {
                activity.showError(AppResources.getString(R.string.loading_view_network_error));
            }
        }, activity);
    }

    /**
     * Unhighlights the previous selection first, then centres the list screen's map at zoom 16 and
     * highlights the given marker. The camera follows clickToiletDetail's coordinates, not the
     * marker's own position.
     */
    public void selectMarker(Marker marker, ToiletInfo clickToiletDetail) {
        clearSelectedMarker();
        LatLng centerPostion = new LatLng(Double.parseDouble(clickToiletDetail.getLatitude()), Double.parseDouble(clickToiletDetail.getLongitude()));
        MapUtils.moveCameraToPosition(activity.getTencentMap(), centerPostion, true, 16.0f);
        marker.setZIndex(6.0f);
        marker.setIcon(MapUtils.getMarkerIcon(category, true));
        this.marker = marker;
    }

    /**
     * Builds the same LatLng string key that loadWcList uses to find its first marker, and returns
     * whatever MarkerManager.getMarker gives for it.
     */
    public Marker findMarker(ToiletInfo t) {
        LatLng centerPostion = new LatLng(Double.parseDouble(t.getLatitude()), Double.parseDouble(t.getLongitude()));
        return markerManager.getMarker(centerPostion.toString());
    }

    /**
     * Fetches one ToiletDetail by id through getFindGardenNetWork and replaces all markers with a
     * single one at z-index 6. It then centres the detail map on that marker at zoom 16. The
     * marker keeps the plain icon and is not stored in the field marker, so clearSelectedMarker
     * leaves it alone.
     */
    @Override
    public void loadWcDetail(String scenicId) {
        IxvoTiaModel.instance.getFindGardenNetWork(scenicId, new ApiCallback<ToiletDetail>() {
            @Override
            public void onSuccess(@Nullable ToiletDetail toiletDetail) {
                markerManager.clearMarkersAndPolylines();
                if (toiletDetail != null) {
                    LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
                    LatLng latLng = new LatLng(Double.parseDouble(toiletDetail.getLatitude()), Double.parseDouble(toiletDetail.getLongitude()));
                    boundsBuilder.include(latLng);
                    Marker firstSelectMarker = markerManager.addAnchoredMarker(latLng, 0.0f, MapUtils.getMarkerIcon(category, false), toiletDetail);
                    firstSelectMarker.setZIndex(6.0f);
                    MapUtils.moveCameraToPosition(detailActivity.getTencentMap(), latLng, true, 16.0f);
                    detailActivity.onWcDetail(toiletDetail);
                    detailActivity.showContent();
                } else {
                    detailActivity.showEmpty();
                }
            }

            @Override
            public void onPrevAction() {
                detailActivity.showLoading();
            }

            @Override
            public void onError() {
                detailActivity.showEmpty();
            }

            @Override
            public void onFailed(int code, String msg) {
                detailActivity.showError(msg);
            }

            @Override
            public void onNoNetWork() {
                detailActivity.showError(AppResources.getString(R.string.loading_view_network_error));
            }
        }, detailActivity);
    }

    /**
     * Calls queryToiletAvgCommentNetWork and passes the ScenicSelection, which may be null, to
     * onFindGardenBean. Every non-success outcome is ignored, so a failure leaves the screen state
     * as it was.
     */
    @Override
    public void loadGardenDetail(String scenicId) {
        IxvoTiaModel.instance.queryToiletAvgCommentNetWork(scenicId, new ApiCallback<ScenicSelection>() {
            @Override
            public void onSuccess(@Nullable ScenicSelection scenicSelection) {
                detailActivity.onFindGardenBean(scenicSelection);
            }

            @Override
            public void onPrevAction() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFailed(int code, String msg) {
            }

            @Override
            public void onNoNetWork() {
            }
        }, detailActivity);
    }

    /**
     * Calls getWcDetailNetWork. A non-null ToiletMarkRecord goes to onWcDetailToiletAvgComment,
     * and the content is shown even when the record is null. On failure, only a missing network
     * changes the screen, because onError and onFailed do nothing.
     */
    @Override
    public void loadAvgComment(String scenicId) {
        IxvoTiaModel.instance.getWcDetailNetWork(scenicId, new ApiCallback<ToiletMarkRecord>() {
            @Override
            public void onSuccess(@Nullable ToiletMarkRecord toiletMarkRecord) {
                if (toiletMarkRecord != null) {
                    detailActivity.onWcDetailToiletAvgComment(toiletMarkRecord);
                }
                detailActivity.showContent();
            }

            @Override
            public void onPrevAction() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFailed(int code, String msg) {

            }

            @Override
            public void onNoNetWork() {
                detailActivity.showError(AppResources.getString(R.string.loading_view_network_error));
            }
        }, detailActivity);
    }

    /**
     * Submits toiletMarks through toiletComment and passes the returned string, which may be null,
     * to the comment screen.
     */
    @Override
    public void loadComment(ToiletMarks toiletMarks) {
        IxvoTiaModel.instance.toiletComment(toiletMarks, new ApiCallback<String>() {
            @Override
            public void onSuccess(@Nullable String s) {
                commentActivity.onWcToiletComment(s);
            }

            @Override
            public void onPrevAction() {
                commentActivity.showLoading();
            }

            @Override
            public void onError() {
                commentActivity.showEmpty();
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure code 1 shows a fixed string resource instead of the server's message;
                // any other code shows msg as received.
                if (code == 1) {
                    commentActivity.showError(AppUtils.getAppString(R.string.str_com_title));
                } else {
                    commentActivity.showError(msg);
                }
            }

            @Override
            public void onNoNetWork() {
                commentActivity.showError(AppResources.getString(R.string.loading_view_network_error));
            }
        }, commentActivity);
    }
}
