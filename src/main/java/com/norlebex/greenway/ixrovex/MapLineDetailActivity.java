/*
 * Shows one tour route of a scenic area on a Tencent map, with the route list, an audio player and
 * an info panel. The route data comes either from a parcelable extra or from a network request
 * keyed by scenic id. Each outcome is posted as a status code to one Handler, which switches
 * between the loading view and the content panel. Once data is set, the selected route is drawn as
 * a polyline with one marker per valid point, and the camera is fitted to the markers. Marker
 * clicks and list clicks both go through focusMarker, which keeps one highlighted marker in
 * mLastMarker and opens its info panel.
 */
package com.norlebex.greenway.ixrovex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.config.ApiEndpoints;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.wltsdk.base.util.IntentUtil;
import com.norlebex.greenway.R;
import com.norlebex.greenway.audio.MapAudioView;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.login.ArgumentCallback;
import com.norlebex.greenway.ixrovex.model.Loc;
import com.norlebex.greenway.ixrovex.widget.MapInfoDetailView;
import com.norlebex.greenway.ixrovex.widget.MapLineContentView;
import com.norlebex.greenway.ixrovex.widget.MapLineMarkerView;
import com.norlebex.greenway.network.model.Audio;
import com.norlebex.greenway.network.model.IxroVexData;
import com.norlebex.greenway.network.model.IxroVexResp;
import com.norlebex.greenway.network.model.MapItemData;
import com.norlebex.greenway.ui.SearchGuideActivity;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.TitleBar;

import map.guide.MapLineListener;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import map.MapUtils;
import map.MarkerManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.norlebex.greenway.R;

import retrofit2.Call;
import retrofit2.Response;

import app.util3.AppUtils;
import app.util3.DrawableUtils;
import app.util3.ListUtils;
import app.util3.FormatUtils;
import app.util3.UrlSchemeDispatcher;

/**
 * 导览分布图路线内容详情
 */
public final class MapLineDetailActivity extends BaseActivity implements TencentMap.OnCameraChangeListener,
    MapInfoDetailView.OnMapInfoDetailClickListener, TencentMap.OnMarkerClickListener,
    MapLineListener {
  /**
   * 参数
   */
  public static final String extraData = "data";
  /**
   * When true, initData fetches the route list by scenic id. When false, it reads the list from
   * extraData.
   */
  public static final String extraNeedRequest = "need_request";
  public static final String extraScenicId = "scenic_id";
  public static final String extraLineId = "line_id";
  /**
   * Index of the route to show first; it is read only when extraNeedRequest is false.
   */
  public static final String extraPosition = "position";
  /**
   * When true, the request's type parameter is sent empty and the title bar's right search icon is
   * hidden.
   */
  public static final String extraFromGuideType = "fromGuideType";

  /**
   * Zoom that focusMarker uses to centre a marker. It is updated after every finished camera move,
   * so focusing keeps the zoom the user picked.
   */
  private float mZoomLevel = 15;
  private TencentMap mTencentMap;
  private CustomLayer mMapLayer;
  private MarkerManager mMarkerManager;
  /**
   * The marker currently drawn selected, at z-index 6. focusMarker redraws it unselected before
   * selecting another, and showLine sets it to the initially selected point.
   */
  private Marker mLastMarker;

  /**
   * 路线数据
   */
  private IxroVexData mData;
  private boolean needRequest;
  /**
   * 景区ID
   */
  private String mScenicId = "";
  /**
   * 路线ID
   */
  private String mLineId = "";
  /**
   * Index of the shown route in mData's list. It is set from the intent, from
   * AppUtils.indexOfMapItem after a request, or by onLineSelected, and message 1 reads it.
   */
  private int mPosition;

  private boolean mFromGuideType;

  /**
   * Request callbacks only post message codes here; the views change in HandlerCallback, whose
   * comment lists the codes.
   */
  private final Handler mHandler = new Handler(new HandlerCallback());

  /**
   * Posts 5 first, then sends the request. The outcome posts 1 when there is data, and 3 when the
   * body, its data or its list is null or empty. It posts 4 without network and 2 on other
   * failures. The loading view's retry action calls this method again with the same ids.
   */
  private void requestData() {
    mHandler.sendEmptyMessage(5);
    // A non-empty scenic id selects type "2"; otherwise the type is "1".
    final String type = mScenicId != null && !TextUtils.isEmpty(mScenicId) ? "2" : "1";
    ApiEndpoints.getApiDefault().getIxroVex(mFromGuideType ? "" : type,
        FormatUtils.nullToEmpty(mScenicId))
        .enqueue(new ArgumentCallback<IxroVexResp>("") {
          @Override
          public void onSuccessCallback(@NotNull Call<IxroVexResp> c,
              @NotNull Response<IxroVexResp> res) {
            IxroVexResp resp = res.body();
            IxroVexData data = resp == null ? null : resp.getData();
            if (data == null || data.getList() == null || data.getList().isEmpty()) {
              mHandler.sendEmptyMessage(3);
              return;
            }

            mData = data;
            // Picks the route matching mLineId before message 1, so the list and the drawing open
            // on that route.
            mPosition = AppUtils.indexOfMapItem(data.getList(), mLineId);
            mHandler.sendEmptyMessage(1);
          }

          @Override
          public void onHandledNoNetWorkCallback(@NotNull Call<IxroVexResp> call,
              @NotNull Throwable t) {
            mHandler.sendEmptyMessage(4);
          }

          @Override
          public void onFailureCallback(@NotNull Call<IxroVexResp> c,
              @Nullable Response<IxroVexResp> res) {
            mHandler.sendEmptyMessage(2);
          }
        });
  }

  /**
   * Reads the extras and takes one of two paths. onCreate calls it last because both paths can
   * lead to message 1, whose handling needs the map, marker manager and listeners set up by
   * initView and initListener.
   */
  private void initData() {
    mFromGuideType = IntentUtil.INSTANCE.getBooleanExtra(getIntent(), extraFromGuideType, false);
    needRequest = IntentUtil.INSTANCE.getBooleanExtra(getIntent(), extraNeedRequest, false);
    if (needRequest) {
      mScenicId = IntentUtil.INSTANCE.getStringExtra(getIntent(), extraScenicId, "");
      mLineId = IntentUtil.INSTANCE.getStringExtra(getIntent(), extraLineId, "");
      mScenicId = AppUtils.trimNullString(mScenicId);
      mLineId = AppUtils.trimNullString(mLineId);
      // The content stays hidden and the loader visible until the request's message arrives.
      _$_findCachedViewById(R.id.map_line_content_view).setVisibility(View.GONE);
      _$_findCachedViewById(R.id.map_line_loading_lv).setVisibility(View.VISIBLE);
      requestData();
    } else {
      // Local path: a null intent, null data or an empty list closes the activity at once.
      mData = getIntent() == null ? null : getIntent().getParcelableExtra(extraData);
      mScenicId = IntentUtil.INSTANCE.getStringExtra(getIntent(), extraScenicId, "");
      mPosition = IntentUtil.INSTANCE.getIntExtra(getIntent(), extraPosition, 0);
      if (mData == null || mData.getList() == null || mData.getList().isEmpty()) {
        finish();
      } else {
        _$_findCachedViewById(R.id.map_line_content_view).setVisibility(View.VISIBLE);
        _$_findCachedViewById(R.id.map_line_loading_lv).setVisibility(View.GONE);
        mHandler.sendEmptyMessage(1);
      }
    }
    // Applies on both paths.
    if (mFromGuideType) {
      ((TitleBar) _$_findCachedViewById(R.id.map_line_title_bar)).getRightIv().setVisibility(View.GONE);
    }
  }

  /**
   * Needs mTencentMap, so it must run after initView.
   */
  private void initListener() {
    mTencentMap.setOnCameraChangeListener(this);
    mTencentMap.setOnMarkerClickListener(this);
    mTencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
      @Override
      public void onMapClick(LatLng latLng) {
        // A tap on the map outside any marker hides the info panel.
        _$_findCachedViewById(R.id.map_line_poi_info_midv).setVisibility(View.GONE);
      }
    });

    ((MapInfoDetailView) _$_findCachedViewById(R.id.map_line_poi_info_midv))
        .setOnMapInfoDetailClickListener(this);

    ((LoadingView) _$_findCachedViewById(R.id.map_line_loading_lv)).setRetryAction(new Function0() {
      @Override
      public Object invoke() {
        MapLineDetailActivity.this.requestData();
        return Unit.INSTANCE;
      }
    });
    ((MapLineContentView) _$_findCachedViewById(R.id.map_line_content_view))
        .setOnMapLineContentViewListener(this);

    mTencentMap.setOnMapLoadedCallback(new TencentMap.OnMapLoadedCallback() {
      @Override
      public void onMapLoaded() {
        // The custom layer is added only after the map reports it has loaded. mMapLayer stays null
        // until then, which is why onDestroy checks it before removing.
        mMapLayer = mTencentMap.addCustomLayer(new CustomLayerOptions().layerId("5f48b0c90007"));
      }
    });
  }

  private void initView() {
    mTencentMap = ((MapView) _$_findCachedViewById(R.id.map_line_mapview)).getMap();
    // The marker manager is bound to this map before any showLine call adds markers or polylines.
    MapUtils.configureMap(mTencentMap);

    mMarkerManager = new MarkerManager();
    mMarkerManager.setMap(mTencentMap);

    ((TitleBar) _$_findCachedViewById(R.id.map_line_title_bar)).showRight(R.drawable.ic_home_search, new Function0() {
      @Override
      public Object invoke() {
        // Opens the search screen with type 1.
        SearchGuideActivity.Companion.launchWithType(MapLineDetailActivity.this, 1);
        return Unit.INSTANCE;
      }
    });
  }

  @Override
  public void onAudioClick(@NotNull MapItemData data) {
    // Only items flagged as audio reach the player.
    if (data.isAudio()) {
      ((MapAudioView) _$_findCachedViewById(R.id.map_line_audio_mav)).setData(new Audio(data));
    }
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open info panel; only a press with the panel hidden leaves the screen.
    if (_$_findCachedViewById(R.id.map_line_poi_info_midv).getVisibility() == View.VISIBLE) {
      _$_findCachedViewById(R.id.map_line_poi_info_midv).setVisibility(View.GONE);
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void onCameraChange(@Nullable CameraPosition cameraPosition) {
  }

  @Override
  public void onCameraChangeFinished(@Nullable CameraPosition cameraPosition) {
    if (cameraPosition != null) {
      // A null position keeps the previous zoom.
      mZoomLevel = cameraPosition.zoom;
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_map_line_detail);
    initView();
    initListener();
    // The order matters: views and the map first, then listeners, then data, which may draw at
    // once.
    initData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mMapLayer != null) {
      mMapLayer.remove();
    }
    // Clears the markers and polylines added through the manager.
    mMarkerManager.destroy();
    ((MapView) _$_findCachedViewById(R.id.map_line_mapview)).onDestroy();
    ((MapAudioView) _$_findCachedViewById(R.id.map_line_audio_mav)).resume();
  }

  @Override
  public void onGoClick(@NotNull MapItemData data) {
    Loc loc = data.getLoc();
    // Navigation opens only for a present and valid location.
    if (loc != null && loc.isValid()) {
      MapDetailActivity.Companion
          .start(this, data.getName(), data.getAddr(), loc.getLat(), loc.getLng(), "scenicSpot");
    }
  }

  /**
   * 详情页面点击事件
   */
  @Override
  public void onItemClick(@NotNull MapItemData data) {
    // Only app URLs that pass the web URL check are dispatched; anything else is ignored.
    if (FormatUtils.isWebUrl(data.getAppurl())) {
      UrlSchemeDispatcher.INSTANCE.dispatchUrlSchemeByActivity(this, data.getAppurl());
    }
  }

  @Override
  public void onThirdBtnClick(@NotNull MapItemData data, boolean isShared) {
  }

  /**
   * 列表中音频点击事件
   */
  @Override
  public void onLineItemClick(@NotNull MapItemData line, @NotNull Audio item, int position) {
    if (item.getLoc() != null) {
      // The lookup key is the LatLng string of the item's point. When getMarker finds nothing, the
      // click has no effect on the map.
      String key = new LatLng(item.getLoc().getLat(), item.getLoc().getLng()).toString();
      Marker marker = mMarkerManager.getMarker(key);
      if (marker != null) {
        focusMarker(marker, item, position);
      }
    }
  }

  @Override
  public void onLineSelected(int selectPos, @NotNull MapItemData line, int selectChildPos) {
    // Records the new route, hides the old route's audio player and info panel, then redraws with
    // the chosen child point selected.
    mPosition = selectPos;
    ((MapAudioView) _$_findCachedViewById(R.id.map_line_audio_mav)).hide();
    _$_findCachedViewById(R.id.map_line_poi_info_midv).setVisibility(View.GONE);
    showLine(line, selectChildPos);
  }

  @Override
  public boolean onMarkerClick(@Nullable Marker marker) {
    // Every path returns true, which marks the click as handled. Markers without an Audio or a
    // location do nothing.
    final Audio audio = MapUtils.getAudioFromMarker(marker);
    if (audio == null || audio.getLoc() == null) {
      return true;
    }

    if (mTencentMap != null && marker != null) {
      ((MapLineContentView) _$_findCachedViewById(R.id.map_line_content_view))
          .onMarkerItemClick(audio, audio.getIndex());
      focusMarker(marker, audio, audio.getIndex());
    }
    return true;
  }

  @Override
  protected void onPause() {
    super.onPause();
    ((MapView) _$_findCachedViewById(R.id.map_line_mapview)).onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    ((MapView) _$_findCachedViewById(R.id.map_line_mapview)).onResume();
  }

  @Override
  protected void onStart() {
    super.onStart();
    ((MapAudioView) _$_findCachedViewById(R.id.map_line_audio_mav)).play();
  }

  @Override
  protected void onStop() {
    super.onStop();
    ((MapView) _$_findCachedViewById(R.id.map_line_mapview)).onStop();
    ((MapAudioView) _$_findCachedViewById(R.id.map_line_audio_mav)).pause();
  }

  /**
   * Callers must pass data with a non-null location. The previous marker is redrawn unselected at
   * z-index 0, using the index stored on its Audio. The camera then centres on data's point at
   * mZoomLevel with tilt and bearing 0, and the info panel is filled. Finally marker is redrawn
   * selected at z-index 6 and remembered.
   */
  private void focusMarker(final Marker marker, final Audio data, int pos) {
    if (mLastMarker != null) {
      Audio lastData = MapUtils.getAudioFromMarker(mLastMarker);
      if (lastData != null) {
        if (mLastMarker != null) {
          mLastMarker.setIcon(getMarkerBitmap(lastData.getIndex(), false));
        }
        if (mLastMarker != null) {
          mLastMarker.setZIndex(0);
        }
      }
    }
    CameraUpdate cu = CameraUpdateFactory
        .newCameraPosition(
            new CameraPosition(new LatLng(data.getLoc().getLat(), data.getLoc().getLng()),
                mZoomLevel, 0, 0));

    _$_findCachedViewById(R.id.map_line_poi_info_midv).setVisibility(View.VISIBLE);
    ((MapInfoDetailView) _$_findCachedViewById(R.id.map_line_poi_info_midv))
        .bindData(new MapItemData(data), true, false);
    mTencentMap.animateCamera(cu);

    // pos must be the same index showLine gave this point, so the redrawn icon matches the
    // original one.
    marker.setIcon(getMarkerBitmap(pos, true));
    marker.setZIndex(6);

    mLastMarker = marker;
  }

  /**
   * 绘画线路
   */
  private void showLine(MapItemData line, int selectPos) {
    // Returns early, leaving the old drawing on the map, when the route, its road points or its
    // POIs are null or empty.
    if (line == null || line.getRoad_point() == null || line.getRoad_point().isEmpty()
        || line.getPois() == null || line.getPois().isEmpty()) {
      return;
    }

    // Clears the previous route's markers and polyline before drawing, so routes never overlap.
    mMarkerManager.clearMarkersAndPolylines();

    ArrayList<LatLng> latLngList = new ArrayList<>();
    for (Loc poi : line.getRoad_point()) {
      // Road points with a zero latitude or longitude are dropped from the polyline.
      if (poi != null && poi.getLat() != 0 && poi.getLng() != 0) {
        latLngList.add(new LatLng(poi.getLat(), poi.getLng()));
      }
    }
    mMarkerManager.addPolyline(latLngList);

    // An out-of-range selection falls back to the first point. For example, selectPos 5 with 3
    // POIs selects index 0.
    if (selectPos < 0 || selectPos >= line.getPois().size()) {
      selectPos = 0;
    }

    LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
    int index = 0;
    // index counts only POIs with a valid location, so it can differ from the list position. For
    // example, POIs [valid, invalid, valid] get indices 0 and 1, and the invalid one gets no
    // marker.
    for (Audio poi : line.getPois()) {
      if (poi.getLoc() != null && poi.getLoc().isValid()) {
        LatLng point = new LatLng(poi.getLoc().getLat(), poi.getLoc().getLng());
        if (line.getPois().size() < 2) {
          boundsBuilder.include(point);
        }
        boundsBuilder.include(point);
        // The index is stored on the Audio so that focusMarker and onMarkerClick can later rebuild
        // the marker's icon and sync the list.
        poi.setIndex(index);
        if (index == selectPos) {
          mLastMarker = mMarkerManager
              .addAnchoredMarker(point, 6, getMarkerBitmap(index, true), poi);
        } else {
          mMarkerManager
              .addAnchoredMarker(point, 0, getMarkerBitmap(index, false), poi);
        }
        index++;
      }
    }

    // The inset is 50 dp on the left, top and right, and 5.5 times that at the bottom, leaving
    // room for the panels below the map. At a density of 2, that is 100 px, and 550 px at the
    // bottom.
    int bottomPadding = 50;
    int padding = DrawableUtils.dpToPxInt(bottomPadding);
    MapUtils.moveCameraToBoundsRect(mTencentMap, boundsBuilder.build(), true,
        new Rect(padding, padding, padding, (int) (padding * 5.5)));
  }

  /**
   * Builds a new marker view on each call and renders it into a bitmap. isShowTag is true only for
   * the selected marker.
   */
  private BitmapDescriptor getMarkerBitmap(int staticId, boolean isShowTag) {
    View mapLineMarkerView = new MapLineMarkerView(MapLineDetailActivity.this);
    ((MapLineMarkerView) mapLineMarkerView).updateMarker(staticId, isShowTag);
    return BitmapDescriptorFactory.fromView(mapLineMarkerView);
  }

  public final class HandlerCallback implements Handler.Callback {

    @Override
    public boolean handleMessage(@Nullable Message msg) {
      // Messages that arrive after finish or that are null are not handled.
      if (isFinishing() || msg == null) {
        return false;
      }

      // 1 加载成功，2 请求失败，3 无数据，4 无网络，5 加载中
      switch (msg.what) {
        case 5:
          ((LoadingView) _$_findCachedViewById(R.id.map_line_loading_lv)).showLoading();
          _$_findCachedViewById(R.id.map_line_content_cl).setVisibility(View.GONE);
          break;
        case 4:
          _$_findCachedViewById(R.id.map_line_content_cl).setVisibility(View.GONE);
          ((LoadingView) _$_findCachedViewById(R.id.map_line_loading_lv)).showNoNetwork();
          break;
        case 2:
          _$_findCachedViewById(R.id.map_line_content_cl).setVisibility(View.GONE);
          ((LoadingView) _$_findCachedViewById(R.id.map_line_loading_lv)).showError();
          break;
        case 3:
          _$_findCachedViewById(R.id.map_line_content_cl).setVisibility(View.GONE);
          ((LoadingView) _$_findCachedViewById(R.id.map_line_loading_lv))
              .showMessage(AppUtils.getString(R.string.no_data), null, null);
          break;
        case 1:
          ((LoadingView) _$_findCachedViewById(R.id.map_line_loading_lv)).dismiss();
          _$_findCachedViewById(R.id.map_line_content_cl).setVisibility(View.VISIBLE);
          ((MapLineContentView) _$_findCachedViewById(R.id.map_line_content_view))
              .setData(mData == null ? null : mData.getList(), mPosition);
          // Drawing runs 200 ms after the list gets its data. It draws the route at mPosition with
          // its first point selected, and showLine ignores a null route.
          _$_findCachedViewById(R.id.map_line_content_view).postDelayed(new Runnable() {
            @Override
            public void run() {
              showLine(ListUtils.getItemAt(mData == null ? null : mData.getList(), mPosition), 0);
            }
          }, 200);
          break;
        default:
      }
      return true;
    }
  }

  /**
   * 伴生对象
   */
  public static final Companion Companion = new Companion();
  public static final class Companion {
    private Companion() {
    }

    /**
     * 导览跳转
     * @param context 上下文
     * @param data 数据
     * @param id 景区ID
     * @param position 显示第几条数据
     */
    public final void startGuide(@NotNull Context context,
        @Nullable IxroVexData data, @Nullable String id, int position) {
      // Null data starts nothing.
      if (data != null) {
        Intent intent = new Intent(context, MapLineDetailActivity.class);
        // Tells initData to use the passed data instead of making a request.
        intent.putExtra(extraNeedRequest, false);
        intent.putExtra(extraScenicId, id);
        intent.putExtra(extraData, data);
        intent.putExtra(extraPosition, position);
        context.startActivity(intent);
      }
    }

    /**
     * 路线跳转
     * @param context 上下文
     * @param scenicId 景区ID
     * @param lineId 路线ID
     */
    public final void startLine(@NotNull Context context,
        @Nullable String scenicId, @Nullable String lineId) {
      Intent intent = new Intent(context, MapLineDetailActivity.class);
      // Tells initData to fetch the list and select the route whose id matches lineId.
      intent.putExtra(extraNeedRequest, true);
      intent.putExtra(extraScenicId, scenicId);
      intent.putExtra(extraLineId, lineId);
      context.startActivity(intent);
    }

    /**
     * 导览路线跳转
     */
    public final void startLineFromGuide(@NotNull Context context,
        @Nullable String scenicId, @Nullable String lineId, boolean fromGuide) {
      Intent intent = new Intent(context, MapLineDetailActivity.class);
      intent.putExtra(extraNeedRequest, true);
      intent.putExtra(extraScenicId, scenicId);
      intent.putExtra(extraLineId, lineId);
      intent.putExtra(extraFromGuideType, fromGuide);
      context.startActivity(intent);
    }
  }

  /** Opens a line of a scenic area by ids (the routes' links and deep links). */
  public static void start(@NotNull Context context, @Nullable String scenicId, @Nullable String lineId) {
    // Static shortcut to Companion.startLine.
    Companion.startLine(context, scenicId, lineId);
  }

  public static void startLineFromGuide(@NotNull Context context, @Nullable String scenicId,
      @Nullable String lineId, boolean fromGuide) {
    Companion.startLineFromGuide(context, scenicId, lineId, fromGuide);
  }

  /**
   * Views cached by id. A null lookup is stored as well, but it is treated as a miss and looked up
   * again next time.
   */
  private HashMap _$_findViewCache;

  @Override
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
    if (view == null) {
      view = this.findViewById(id);
      this._$_findViewCache.put(Integer.valueOf(id), view);
    }
    return view;
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    // Dropping the cache makes the next lookups call findViewById again.
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }
}
