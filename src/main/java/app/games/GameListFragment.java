package app.games;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.model.GameInfo;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter;
import com.norlebex.greenway.network.model.LiveHomeResponse;
import com.norlebex.greenway.network.model.TopModule;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;
import com.norlebex.greenway.webview.WebViewActivity;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.topbar.TopbarLayout;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.Observer;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.util3.ListUtils;
import app.util3.FormatUtils;
import app.util3.AppUtils;


import app.dialog3.BaseHomeFragment;

import app.config.ApiEndpoints;
import app.event.EventGameAdapter2;
import app.search.ThemeChangeListener;

public final class GameListFragment extends BaseHomeFragment implements OnItemClickListener {
    public HashMap cachedViews5;
    public EventGameAdapter2 adapter;
    public ThemeChangeListener themeListener;
    public LiveHomeResponse.InnerData innerData;
    public final int msgLoadEnd;
    public final int msgLoadMoreRetry;
    public final int msgLoadMoreError;
    public final int msgLoadMoreNetworkError;
    public final int msgLoadFailed;
    public ArrayList<GameInfo> gameList;
    public int pageNum;
    public boolean hasMore;
    public final Handler uiHandler;

    public GameListFragment() {
        msgLoadEnd = 1000;
        msgLoadMoreRetry = 1001;
        msgLoadMoreError = 1002;
        msgLoadMoreNetworkError = 1003;
        msgLoadFailed = 1004;
        gameList = new ArrayList<>();
        pageNum = 1;
        hasMore = true;
        // Switches between the loading, empty, error and list states
        uiHandler = new Handler(new Handler.Callback() {
            @Override
    public final boolean handleMessage(Message message) {
    if (!GameListFragment.this.isActivityEnable()) {
      return false;
    }
    int what = message.what;
    if (what == 5) {
      ((LoadingView) GameListFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_LoadingView)).showLoading();
      ViewGroup group = (RecyclerView) GameListFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView);
      Intrinsics.checkNotNullExpressionValue(group, "live_home_recycleView");
      group.setVisibility(View.GONE);
    } else if (what == 3) {
      ViewGroup group = (RecyclerView) GameListFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView);
      Intrinsics.checkNotNullExpressionValue(group, "live_home_recycleView");
      group.setVisibility(View.GONE);
      LoadingView view = (LoadingView) GameListFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_LoadingView);
      String noDataText = AppUtils.getString2(com.norlebex.greenway.R.string.no_game_data);
      Intrinsics.checkNotNullExpressionValue(noDataText, "CodeUtil.getString(R.string.no_game_data)");
      LoadingView.showEmpty(view, noDataText, com.norlebex.greenway.R.drawable.ic_loading_no_data, null, 4, null);
    } else if (what == 4) {
      ViewGroup group = (RecyclerView) GameListFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView);
      Intrinsics.checkNotNullExpressionValue(group, "live_home_recycleView");
      group.setVisibility(View.GONE);
      ((LoadingView) GameListFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_LoadingView)).showNetworkError();
    } else if (what == 2) {
      ViewGroup group = (RecyclerView) GameListFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView);
      Intrinsics.checkNotNullExpressionValue(group, "live_home_recycleView");
      group.setVisibility(View.GONE);
      ((LoadingView) GameListFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_LoadingView)).showError();
    } else if (what == 1) {
      ViewGroup group = (RecyclerView) GameListFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView);
      Intrinsics.checkNotNullExpressionValue(group, "live_home_recycleView");
      group.setVisibility(View.VISIBLE);
      ((LoadingView) GameListFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_LoadingView)).dismiss();
      LiveHomeResponse.InnerData data = GameListFragment.getInnerData(GameListFragment.this);
      TopModule module = null;
      TopModule head;
      String bgColor;
      if (data != null && (head = data.getHead()) != null) {
        bgColor = head.getBgColor();
      } else {
        bgColor = null;
      }
      int themeColor = FormatUtils.parseColorOr(bgColor, AppUtils.getColor(com.norlebex.greenway.R.color.default_bg_6));
      l1: {
        if (GameListFragment.getInnerData(GameListFragment.this) != null) {
          LiveHomeResponse.InnerData data1 = GameListFragment.getInnerData(GameListFragment.this);
          LiveHomeResponse.InnerData data2;
          com.norlebex.greenway.network.model.TopModule head1;
          if ((data1 != null ? data1.getHead() : module) != null && (data2 = GameListFragment.getInnerData(GameListFragment.this)) != null) {
            if ((head1 = data2.getHead()) != null && head1.isValid()) {
              ThemeChangeListener listener = GameListFragment.getThemeListener(GameListFragment.this);
              if (listener != null) {
                listener.onThemeChanged(themeColor, true);
              }
              break l1;
            }
          }
        }
        ThemeChangeListener listener = GameListFragment.getThemeListener(GameListFragment.this);
        if (listener != null) {
          listener.onThemeChanged(themeColor, false);
        }
      }
      GameListFragment.getAdapter(GameListFragment.this).setEvents(GameListFragment.getGameList(GameListFragment.this));
      GameListFragment.getAdapter(GameListFragment.this).setFootViewAndMore(GameListFragment.getHasMore(GameListFragment.this), false);
    } else if (what == 6) {
      ViewGroup group = (RecyclerView) GameListFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView);
      Intrinsics.checkNotNullExpressionValue(group, "live_home_recycleView");
      group.setVisibility(View.VISIBLE);
      GameListFragment.getAdapter(GameListFragment.this).setEvents(GameListFragment.getGameList(GameListFragment.this));
      GameListFragment.getAdapter(GameListFragment.this).setFootViewAndMore(GameListFragment.getHasMore(GameListFragment.this), false);
    } else if (what == 7) {
      ViewGroup group = (RecyclerView) GameListFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView);
      Intrinsics.checkNotNullExpressionValue(group, "live_home_recycleView");
      group.setVisibility(View.VISIBLE);
      GameListFragment.getAdapter(GameListFragment.this).setFootViewAndMore(GameListFragment.getHasMore(GameListFragment.this), false);
    } else if (what == GameListFragment.getMsgLoadEnd(GameListFragment.this)) {
      GameListFragment.getAdapter(GameListFragment.this).setEvents(GameListFragment.getGameList(GameListFragment.this));
      GameListFragment.getAdapter(GameListFragment.this).setOnMoreFooterVisible(false);
    } else if (what == GameListFragment.getMsgLoadMoreRetry(GameListFragment.this)) {
      GameListFragment.getAdapter(GameListFragment.this).setEvents(GameListFragment.getGameList(GameListFragment.this));
      GameListFragment.getAdapter(GameListFragment.this).setFootViewAndMore(GameListFragment.getHasMore(GameListFragment.this), false);
    } else if (what == GameListFragment.getMsgLoadMoreError(GameListFragment.this)) {
      GameListFragment.getAdapter(GameListFragment.this).setEvents(GameListFragment.getGameList(GameListFragment.this));
      GameListFragment.getAdapter(GameListFragment.this).setOnMoreFooterVisible(false);
    } else if (what == GameListFragment.getMsgLoadFailed(GameListFragment.this) || what == GameListFragment.getMsgLoadMoreNetworkError(GameListFragment.this)) {
      GameListFragment.getAdapter(GameListFragment.this).setEvents(GameListFragment.getGameList(GameListFragment.this));
      GameListFragment.getAdapter(GameListFragment.this).setOnMoreFooterVisible(false);
    }
    return true;
  }
        });
    }

    public static final void updateTabState(GameListFragment fragment, boolean refresh, int what) {
        fragment.sendResult(refresh, what);
    }

    public static final Handler getUiHandler(GameListFragment fragment) {
        return fragment.uiHandler;
    }

    public static final boolean getHasMore(GameListFragment fragment) {
        return fragment.hasMore;
    }

    public static final LiveHomeResponse.InnerData getInnerData(GameListFragment fragment) {
        return fragment.innerData;
    }

    public static final ArrayList getGameList(GameListFragment fragment) {
        return fragment.gameList;
    }

    public static final ThemeChangeListener getThemeListener(GameListFragment fragment) {
        return fragment.themeListener;
    }

    public static final int getMsgLoadMoreError(GameListFragment fragment) {
        return fragment.msgLoadMoreError;
    }

    public static final int getMsgLoadMoreNetworkError(GameListFragment fragment) {
        return fragment.msgLoadMoreNetworkError;
    }

    public static final int getMsgLoadEnd(GameListFragment fragment) {
        return fragment.msgLoadEnd;
    }

    public static final int getMsgLoadFailed(GameListFragment fragment) {
        return fragment.msgLoadFailed;
    }

    public static final int getMsgLoadMoreRetry(GameListFragment fragment) {
        return fragment.msgLoadMoreRetry;
    }

    private final void loadInitialData() {
        requestData(true);
    }

    private final void setupViews() {
        FragmentActivity activity = getHostActivity();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView view = (RecyclerView) _$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView);
        Intrinsics.checkNotNullExpressionValue(view, "live_home_recycleView");
        view.setLayoutManager(manager);
        RecyclerView view1 = (RecyclerView) _$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView);
        Intrinsics.checkNotNullExpressionValue(view1, "live_home_recycleView");
        EventGameAdapter2 eventAdapter = new EventGameAdapter2(view1);
        adapter = eventAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        eventAdapter.setOnItemClickListener(this);
        RecyclerView view2 = (RecyclerView) _$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView);
        Intrinsics.checkNotNullExpressionValue(view2, "live_home_recycleView");
        EventGameAdapter2 adapter1 = adapter;
        if (adapter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        view2.setAdapter(adapter1);
        OnMoreAdapter moreAdapter = adapter;
        if (moreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        final class GameListFragment$setupViews$1 extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                invoke2();
                return Unit.INSTANCE;
            }

            public final void invoke2() {
                GameListFragment.this.requestData(false);
            }

            public GameListFragment$setupViews$1() {
                super(0);
            }
        }
        moreAdapter.addOnMoreListener(new GameListFragment$setupViews$1());
        final class GameListFragment$setupViews$2 extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                invoke2();
                return Unit.INSTANCE;
            }

            public final void invoke2() {
                GameListFragment.this.requestData(true);
            }

            public GameListFragment$setupViews$2() {
                super(0);
            }
        }
        ((LoadingView) _$_findCachedViewById(com.norlebex.greenway.R.id.live_home_LoadingView)).setOnRetryListener(new GameListFragment$setupViews$2());
    }

    @Override
    public void click(@NotNull BaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        GameInfo gameInfo = ListUtils.getOrNull(gameList, position);
        if (gameInfo != null) {
            WebViewActivity.Companion launcher = WebViewActivity.Companion;
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            String url = ApiEndpoints.getDetailUrl() + gameInfo.getGid();
            String title = AppUtils.getAppString(com.norlebex.greenway.R.string.str_game_detail);
            Intrinsics.checkNotNullExpressionValue(title, "CodeUtil.getStringFromRe\u2026R.string.str_game_detail)");
            launcher.startIntent(context, url, 0, title, 1);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return LayoutInflater.from(getContext()).inflate(com.norlebex.greenway.R.layout.fragment_live_home, group, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        setupViews();
        loadInitialData();
    }

    public static final EventGameAdapter2 getAdapter(GameListFragment fragment) {
        EventGameAdapter2 adapter1 = fragment.adapter;
        if (adapter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        return adapter1;
    }

    public static final void setHasMore(GameListFragment fragment, boolean hasMore) {
        fragment.hasMore = hasMore;
    }

    private final void requestData(boolean refresh) {
        if (refresh) {
            pageNum = 1;
            uiHandler.sendEmptyMessage(5);
        } else {
            pageNum++;
        }
        ApiEndpoints.getApiAltInterceptor().getGameList(String.valueOf(20), String.valueOf(pageNum)).observe(getViewLifecycleOwner(), new Observer<ApiResponse<MyResponseBean<List<GameInfo>>>>() {
            public final void onChanged(ApiResponse<MyResponseBean<List<GameInfo>>> response) {
                if (response instanceof ApiSuccessResponse) {
                    Collection data = (List) ((MyResponseBean) ((ApiSuccessResponse) response).getBody()).getData();
                    if (refresh) {
                        if (data != null && !data.isEmpty()) {
                            GameListFragment.setHasMore(GameListFragment.this, true);
                            GameListFragment.getGameList(GameListFragment.this).clear();
                            GameListFragment.getGameList(GameListFragment.this).addAll(data);
                            GameListFragment.getUiHandler(GameListFragment.this).sendEmptyMessage(1);
                        } else {
                            GameListFragment.getUiHandler(GameListFragment.this).sendEmptyMessage(3);
                        }
                    } else if (data != null && !data.isEmpty()) {
                        GameListFragment.setHasMore(GameListFragment.this, true);
                        GameListFragment.getGameList(GameListFragment.this).addAll(data);
                        GameListFragment.getUiHandler(GameListFragment.this).sendEmptyMessage(6);
                    } else {
                        GameListFragment.setHasMore(GameListFragment.this, false);
                        GameListFragment.getUiHandler(GameListFragment.this).sendEmptyMessage(6);
                    }
                } else if (response instanceof ApiErrorResponse) {
                    GameListFragment.updateTabState(GameListFragment.this, refresh, 2);
                } else if (response instanceof ApiNotNetworkResponse) {
                    GameListFragment.updateTabState(GameListFragment.this, refresh, 4);
                }
            }
        });
    }

    @Override
    public void dispatchUserVisible(boolean visible) {
        if (visible) {
            setTitleView((TopbarLayout) _$_findCachedViewById(com.norlebex.greenway.R.id.topbar));
        } else {
            setTitleView((TopbarLayout) _$_findCachedViewById(com.norlebex.greenway.R.id.topbar));
        }
    }

    public static final void loadData(GameListFragment fragment, boolean refresh) {
        fragment.requestData(refresh);
    }

    public static final void setAdapter(GameListFragment fragment, EventGameAdapter2 adapter) {
        fragment.adapter = adapter;
    }

    public static final void setInnerData(GameListFragment fragment, LiveHomeResponse.InnerData innerData) {
        fragment.innerData = innerData;
    }

    public static final void setGameList(GameListFragment fragment, ArrayList list) {
        fragment.gameList = list;
    }

    public static final void setThemeListener(GameListFragment fragment, ThemeChangeListener listener) {
        fragment.themeListener = listener;
    }

    // A failed load-more steps the page back so the same page is requested again
    private final void sendResult(boolean refresh, int what) {
        hasMore = true;
        if (refresh) {
            uiHandler.sendEmptyMessage(what);
        } else {
            pageNum--;
            uiHandler.sendEmptyMessage(7);
        }
    }

    public final void setThemeChangedListener(@NotNull ThemeChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        themeListener = listener;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap map = cachedViews5;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (cachedViews5 == null) {
            cachedViews5 = new HashMap<>();
        }
        View view = (View) cachedViews5.get(viewId);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            cachedViews5.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
