/*
 * Fetches parking data through the ParkingModel singleton and sends each callback result to a
 * single screen, while mapHelper draws park markers and routes on the map. Each constructor sets
 * one screen field and leaves the other three null, so an instance only supports the methods aimed
 * at that screen. The find-parking screen uses loadMapData, loadParkList and initMap. The
 * find-and-reserve screen uses loadReserveMapData, loadReserveParkList, drawRoute and
 * initReserveMap. loadParkDetail needs the reserve screen, and loadReserveParkDetail needs the
 * detail screen. highlightMarker keeps the highlighted marker between calls.
 */
package app.findparking;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.norlebex.greenway.R;
import com.norlebex.greenway.findparking.ui.FindParkingActivity;
import com.norlebex.greenway.findparking.ui.FindParkingReserveActivity;
import com.norlebex.greenway.findparking.ui.ParkingDetailActivity;
import com.norlebex.greenway.findparking.ui.ReserveParkingActivity;
import com.norlebex.greenway.network.model.DrawMapData;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.pricing.CarParkDetail;
import app.pricing.CarParkInfo;
import app.pricing.DtoBean;
import app.pricing.GeoBox;

import app.util3.AppResources;
import app.util3.AppUtils;
import app.util3.ListUtils;

import map.MapUtils;
import map.MarkerManager;
import map.guide.callback.MapContract;
import app.config.ApiCallback;
import findparking.model.ParkingModel;

public class ParkingMapPresenter implements MapContract.MapPresenter {

  /**
   * Used for all marker and polyline work, and emptied at the start of each successful park
   * search.
   */
  public MarkerManager mapHelper = new MarkerManager();
  /**
   * The marker currently shown with the highlighted icon, or null before the first highlightPark;
   * resetting its icon does not clear this field.
   */
  public Marker highlightMarker;
  public FindParkingActivity findParkingActivity;
  public FindParkingReserveActivity findReserveActivity;
  public ReserveParkingActivity reserveParkingActivity;
  public ParkingDetailActivity parkingDetailActivity;

  public ParkingMapPresenter(FindParkingActivity findParkingActivity) {
    this.findParkingActivity = findParkingActivity;
  }

  public ParkingMapPresenter(ReserveParkingActivity reserveParkingActivity) {
    this.reserveParkingActivity = reserveParkingActivity;
  }

  public ParkingMapPresenter(ParkingDetailActivity parkingDetailActivity) {
    this.parkingDetailActivity = parkingDetailActivity;
  }

  public ParkingMapPresenter(FindParkingReserveActivity findReserveActivity) {
    this.findReserveActivity = findReserveActivity;
  }

  @Override
  public void loadMapData() {

    // Every failure callback passes null, so the screen must treat null as having no map to draw.
    // onPrevAction does nothing here, so no loading state is shown.
    ParkingModel.INSTANCE.getDrawMap(new ApiCallback<DrawMapData>() {

      @Override
      public void onSuccess(@Nullable DrawMapData data) {
        findParkingActivity.onDrawMapData(data);
      }

      @Override
      public void onNoNetWork() {
        findParkingActivity.onDrawMapData(null);

      }

      @Override
      public void onPrevAction() {
      }

      @Override
      public void onFailed(int code, String msg) {
        findParkingActivity.onDrawMapData(null);

      }

      @Override
      public void onError() {
        findParkingActivity.onDrawMapData(null);
      }
    }, findParkingActivity);
  }

  @Override
  public void loadParkList(String id, String url) {
    ParkingModel.INSTANCE.searchParking(id, url, new ApiCallback<List<CarParkDetail>>() {

      @Override
      public void onSuccess(@Nullable List<CarParkDetail> data) {
        // Markers are cleared before the empty check, so an empty result also removes the previous
        // search's markers.
        mapHelper.clearMarkersAndPolylines();

        if (ListUtils.isNotEmpty(data)) {

          LatLngBounds.Builder builder = LatLngBounds.builder();

          List<CarParkDetail> carParkDetailList = new ArrayList<>();

          for (int i = 0; i < data.size(); i++) {
            CarParkDetail carPark = data.get(i);
            LatLng position = new LatLng(carPark.getParkLat(), carPark.getParkLng());
            builder.include(position);

            // The park is passed along with its marker; resetHighlightedIcon later restores only
            // markers whose tag is a CarParkDetail.
            mapHelper.addAnchoredMarker(position, 0.0F, MapUtils.getMarkerIcon("park", false), carPark);
            carParkDetailList.add(carPark);
          }

          findParkingActivity.onShowParkList(carParkDetailList);
          findParkingActivity.showContent();
        } else {
          // A null or empty result, as ListUtils judges it, shows the empty state.
          findParkingActivity.showEmpty();
        }
      }

      @Override
      public void onNoNetWork() {
        // No network shows a fixed network-error string, onFailed shows the server's message, and
        // onError falls back to the empty state.
        findParkingActivity.showError(AppResources.getString(R.string.loading_view_network_error));
      }

      @Override
      public void onPrevAction() {
        findParkingActivity.showLoading();
      }

      @Override
      public void onFailed(int code, String msg) {
        findParkingActivity.showError(msg);
      }

      @Override
      public void onError() {
        findParkingActivity.showEmpty();
      }
    }, findParkingActivity);
  }

  @Override
  public void loadParkDetail(String id, String plotId) {
    ParkingModel.INSTANCE.getParkDetail(id, plotId, new ApiCallback<CarParkInfo>() {

      @Override
      public void onSuccess(@Nullable CarParkInfo data) {
        // The data reaches the screen before showContent, even when it is null.
        reserveParkingActivity.onShowParkDetail(data);
        reserveParkingActivity.showContent();
      }

      @Override
      public void onNoNetWork() {
        reserveParkingActivity.showError(AppResources.getString(R.string.loading_view_network_error));
      }

      @Override
      public void onPrevAction() {
        reserveParkingActivity.showLoading();

      }

      @Override
      public void onFailed(int code, String msg) {
        reserveParkingActivity.showError(msg);

      }

      @Override
      public void onError() {
        reserveParkingActivity.showEmpty();

      }
    }, reserveParkingActivity);
  }

  @Override
  public void loadReserveParkList(String id, String url) {
    ParkingModel.INSTANCE.searchParking(id, url, new ApiCallback<List<CarParkDetail>>() {

      @Override
      public void onSuccess(@Nullable List<CarParkDetail> data) {
        mapHelper.clearMarkersAndPolylines();

        if (ListUtils.isNotEmpty(data)) {

          LatLngBounds.Builder builder = LatLngBounds.builder();

          List<CarParkDetail> carParkDetailList = new ArrayList<>();

          // Only the first result gets a marker and is listed: a search that returns three parks
          // shows one.
          CarParkDetail carPark = data.get(0);
          LatLng position = new LatLng(carPark.getParkLat(), carPark.getParkLng());
          builder.include(position);

          mapHelper.addAnchoredMarker(position, 0.0F, MapUtils.getMarkerIcon("park", false), carPark);
          carParkDetailList.add(carPark);

          findReserveActivity.onShowParkList(carParkDetailList);
          findReserveActivity.showContent();
        } else {
          findReserveActivity.showEmpty();
        }
      }

      @Override
      public void onNoNetWork() {
        findReserveActivity.showError(AppResources.getString(R.string.loading_view_network_error));

      }

      @Override
      public void onPrevAction() {
        findReserveActivity.showLoading();

      }

      @Override
      public void onFailed(int code, String msg) {
        findReserveActivity.showError(msg);

      }

      @Override
      public void onError() {
        findReserveActivity.showEmpty();

      }

    }, findReserveActivity);

  }

  @Override
  public void loadReserveParkDetail(String id, String plotId) {
    ParkingModel.INSTANCE.getParkDetail(id, plotId, new ApiCallback<CarParkInfo>() {

      @Override
      public void onSuccess(@Nullable CarParkInfo data) {
        parkingDetailActivity.onShowParkDetail(data);
        parkingDetailActivity.showContent();
      }

      @Override
      public void onNoNetWork() {
        parkingDetailActivity.showError(AppResources.getString(R.string.loading_view_network_error));
      }

      @Override
      public void onPrevAction() {
        parkingDetailActivity.showLoading();

      }

      @Override
      public void onFailed(int code, String msg) {
        parkingDetailActivity.showError(msg);

      }

      @Override
      public void onError() {
        parkingDetailActivity.showEmpty();

      }
    }, parkingDetailActivity);

  }

  @Override
  public void loadReserveMapData() {

    // Handles null on failure the same way as loadMapData, but sends results to the
    // find-and-reserve screen.
    ParkingModel.INSTANCE.getDrawMap(new ApiCallback<DrawMapData>() {

      @Override
      public void onSuccess(@Nullable DrawMapData data) {
        findReserveActivity.onDrawMapData(data);

      }

      @Override
      public void onNoNetWork() {
        findReserveActivity.onDrawMapData(null);

      }

      @Override
      public void onPrevAction() {

      }

      @Override
      public void onFailed(int code, String msg) {
        findReserveActivity.onDrawMapData(null);

      }

      @Override
      public void onError() {
        findReserveActivity.onDrawMapData(null);

      }
    }, findReserveActivity);
  }

  @Override
  public void drawRoute(GeoBox geoBox) {
    ParkingModel.INSTANCE.getWalking(geoBox, new ApiCallback<List<DtoBean>>() {

      @Override
      public void onSuccess(@Nullable List<DtoBean> dtoBeanList) {

        // Only non-empty routes are forwarded. Every failure callback does nothing, so a failed
        // route request leaves the map unchanged.
        if (ListUtils.isNotEmpty(dtoBeanList)) {
          findReserveActivity.onDrawLineData(dtoBeanList);
        }

      }

      @Override
      public void onNoNetWork() {
      }

      @Override
      public void onPrevAction() {

      }

      @Override
      public void onFailed(int code, String msg) {
      }

      @Override
      public void onError() {

      }
    }, findReserveActivity);
  }

  public void initMap() {
    // Points mapHelper at this screen's map, which later marker, camera and polyline calls rely
    // on.
    mapHelper.setMap(findParkingActivity.getTenetMap());
  }

  public void initReserveMap() {
    mapHelper.setMap(findReserveActivity.getTenetMap());
  }

  public Marker findMarker(CarParkDetail carPark) {
    LatLng latLng = new LatLng(carPark.getParkLat(), carPark.getParkLng());
    // Looks the marker up by the text form of the park's coordinates, so it finds one only if
    // mapHelper stored it under that text. Parks at identical coordinates share a key.
    Marker marker = mapHelper.getMarker(latLng.toString());
    return marker;
  }

  public void refreshHighlight() {
    // Only the icon is restored; highlightMarker still refers to the same marker afterwards.
    resetHighlightedIcon();
  }

  private void resetHighlightedIcon() {

    // Markers whose tag is missing or is not a CarParkDetail keep their current icon and z-index.
    if (highlightMarker != null) {
      Object tag = highlightMarker.getTag();

      if (tag != null) {
        if (tag instanceof CarParkDetail) {
          CarParkDetail carPark = (CarParkDetail) tag;
          highlightMarker.setIcon(MapUtils.getMarkerIcon("park", false));
          highlightMarker.setZIndex(0);
        }
      }
    }
  }

  /**
   * Clears the previous highlight first, so at most one marker is highlighted. This uses the
   * map the markers are on (the find-parking or the reserve screen's).
   */
  public void highlightPark(Marker marker, CarParkDetail carPark) {

    resetHighlightedIcon();

    LatLng latLng = new LatLng(carPark.getParkLat(), carPark.getParkLng());
    MapUtils.moveCameraToPosition(mapHelper.getMap(), latLng, true, 16);

    // Z-index 6 is above the 0 restored on reset, so the highlighted marker is drawn over the
    // others.
    marker.setZIndex(6);
    marker.setIcon(MapUtils.getMarkerIcon("park", true));

    highlightMarker = marker;
  }

  public void drawPath(ArrayList<LatLng> pointMap) {
    // The same colour is passed for both style arguments.
    mapHelper.addStyledPolyline(pointMap, AppUtils.getColor(R.color.color_5488f1), AppUtils.getColor(R.color.color_5488f1));
  }

}
