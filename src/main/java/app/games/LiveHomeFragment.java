/*
 * Shows a paged list of games, 20 per page, with a full-screen LoadingView standing in for the
 * list while it loads, is empty or fails. onViewCreated builds the RecyclerView and adapter, then
 * requests page 1. Each response updates list, page and hasMore, then posts a message code to
 * handler. The handler switches between the list and the LoadingView, feeds list to the adapter,
 * and on a first-page success reports a theme color to an optional listener. Views are fetched
 * through an id cache that onDestroyView empties.
 */
package app.games;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.model.UserGameInfo;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.network.model.LiveHomeResponse;
import com.norlebex.greenway.network.model.TopModule;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;
import com.norlebex.greenway.webview.WebViewActivity;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.topbar.TopbarLayout;

import app.config.ApiEndpoints;

import app.dialog3.BaseHomeFragment;

import app.event.GameEventAdapter;

import app.search.ThemeChangeListener;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util3.AppUtils;
import app.util3.FormatUtils;
import app.util3.ListUtils;


/**
 * Registers itself as the adapter's item-click listener, so click receives taps on list rows.
 */
public final class LiveHomeFragment extends BaseHomeFragment implements OnItemClickListener {

    /**
     * Created in initRecyclerView; handler branches that show data call it without a null check,
     * so initRecyclerView must run before any request result arrives.
     */
    public GameEventAdapter adapter;

    public LiveHomeResponse.InnerData innerData;

    public ThemeChangeListener themeListener;

    /**
     * Maps view ids to views found under getView(). It is created on first lookup and emptied in
     * onDestroyView, so a recreated view never gets views from the old one.
     */
    public HashMap viewCache7;
    /**
     * The codes at 1000 and above only refresh adapter rows and footer; unlike codes 1 to 7 they
     * never change whether the list or the LoadingView is visible.
     */
    public final int msgNoMore = 1000;

    public final int msgLoadMore = 1001;

    public final int msgLoadFailed = 1002;

    public final int msgRefreshFailed = 1003;

    public final int msgError = 1004;

    /**
     * Backs the adapter: a successful refresh replaces its contents, a successful load-more
     * appends to it, and click looks up rows by adapter position in it.
     */
    public ArrayList<UserGameInfo> list = new ArrayList<>();

    /**
     * Page index of the last request, starting at 1; requestData advances it before a load-more
     * and sendState steps it back when that load-more fails.
     */
    public int page = 1;

    /**
     * Drives the adapter's load-more footer; only a load-more that returns no rows sets it false.
     */
    public boolean hasMore = true;

    // Switches between loading, empty, error and list states by message code
    public final Handler handler = new Handler(new Handler.Callback() {
        // Returns false without touching views when the host activity is not enabled, so a
        // response that arrives late does not update a screen that is going away.
        @Override
        public final boolean handleMessage(Message it) {
            if (!LiveHomeFragment.this.isActivityEnable()) {
                return false;
            }
            int i = it.what;
            if (i == 5) {
                ((LoadingView) LiveHomeFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_LoadingView)).showLoading();
                RecyclerView recyclerView = (RecyclerView) LiveHomeFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView);
                recyclerView.setVisibility(View.GONE);
            } else if (i == 3) {
                // Code 3: the first page came back empty, so the empty-data picture is shown.
                RecyclerView recyclerView2 = (RecyclerView) LiveHomeFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView);
                recyclerView2.setVisibility(View.GONE);
                LoadingView loadingView = (LoadingView) LiveHomeFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_LoadingView);
                LoadingView.showEmpty(loadingView, AppUtils.getString2(com.norlebex.greenway.R.string.no_game_data), com.norlebex.greenway.R.drawable.ic_loading_no_data, null, 4, null);
            } else if (i == 4) {
                // Code 4 is the no-network state; code 2, below, is the generic error state. Both
                // come from sendState on a failed refresh.
                RecyclerView recyclerView3 = (RecyclerView) LiveHomeFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView);
                recyclerView3.setVisibility(View.GONE);
                ((LoadingView) LiveHomeFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_LoadingView)).showNetworkError();
            } else if (i == 2) {
                ((RecyclerView) LiveHomeFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView)).setVisibility(View.GONE);
                ((LoadingView) LiveHomeFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_LoadingView)).showError();
            } else if (i == 1) {
                ((RecyclerView) LiveHomeFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView)).setVisibility(View.VISIBLE);
                ((LoadingView) LiveHomeFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_LoadingView)).dismiss();
                // Code 1, a successful first page. The head's bgColor is parsed, with default_bg_6
                // as the second argument. The listener gets true only when innerData and its head
                // exist and head.isValid(). For example, a null innerData leaves bgColor null and
                // reports the default color with false.
                LiveHomeResponse.InnerData getInnerData = innerData;
                String bgColor = null;
                TopModule head = getInnerData != null ? getInnerData.getHead() : null;
                if (head != null) {
                    bgColor = head.getBgColor();
                }
                int themeColor = FormatUtils.parseColorOr(bgColor, AppUtils.getColor(com.norlebex.greenway.R.color.default_bg_6));
                if (innerData == null) {
                    ThemeChangeListener listener = themeListener;
                    if (listener != null) {
                        listener.onThemeChanged(themeColor, false);
                    }
                } else {
                    LiveHomeResponse.InnerData getInnerData2 = innerData;
                    TopModule head2 = getInnerData2 != null ? getInnerData2.getHead() : null;
                    if (head2 == null) {
                        ThemeChangeListener listener = themeListener;
                        if (listener != null) {
                            listener.onThemeChanged(themeColor, false);
                        }
                    } else {
                        LiveHomeResponse.InnerData getInnerData3 = innerData;
                        TopModule head3 = getInnerData3 != null ? getInnerData3.getHead() : null;
                        if (head3 == null || !head3.isValid()) {
                            ThemeChangeListener listener = themeListener;
                            if (listener != null) {
                                listener.onThemeChanged(themeColor, false);
                            }
                        } else {
                            ThemeChangeListener listener = themeListener;
                            if (listener != null) {
                                listener.onThemeChanged(themeColor, true);
                            }
                        }
                    }
                }
                // Runs after the theme update: the whole list is handed to the adapter, and the
                // footer follows hasMore.
                adapter.setEvents(list);
                adapter.setFootViewAndMore(hasMore, false);
            } else if (i == 6) {
                ((RecyclerView) LiveHomeFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView)).setVisibility(View.VISIBLE);
                // Code 6, a load-more result. When the page was empty the list is unchanged, and
                // hasMore is now false, which turns off further loading in the footer.
                adapter.setEvents(list);
                adapter.setFootViewAndMore(hasMore, false);
            } else if (i == 7) {
                ((RecyclerView) LiveHomeFragment.this._$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView)).setVisibility(View.VISIBLE);
                // Code 7, a failed load-more: the rows already shown stay, and hasMore is true
                // again from sendState.
                adapter.setFootViewAndMore(hasMore, false);
            } else if (i == msgNoMore) {
                adapter.setEvents(list);
                adapter.setOnMoreFooterVisible(false);
            } else if (i == msgLoadMore) {
                adapter.setEvents(list);
                adapter.setFootViewAndMore(hasMore, false);
            } else if (i == msgLoadFailed) {
                adapter.setEvents(list);
                adapter.setOnMoreFooterVisible(false);
            } else if (i == msgError || i == msgRefreshFailed) {
                adapter.setEvents(list);
                adapter.setOnMoreFooterVisible(false);
            }
            return true;
        }
    });

    /**
     * Sets up a vertical list. Load-more asks for the next page and the LoadingView retry button
     * restarts from page 1. The lambdas return Unit.INSTANCE because both listeners take Kotlin
     * function types.
     */
    private final void initRecyclerView() {
        FragmentActivity activity = getHostActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView);
        recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView);
        adapter = new GameEventAdapter(recyclerView2);
        adapter.setOnItemClickListener(this);
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(com.norlebex.greenway.R.id.live_home_recycleView);
        recyclerView3.setAdapter(adapter);
        adapter.addOnMoreListener(() -> {
            requestData(false);
            return Unit.INSTANCE;
        });
        ((LoadingView) _$_findCachedViewById(com.norlebex.greenway.R.id.live_home_LoadingView)).setOnRetryListener(() -> {
            requestData(true);
            return Unit.INSTANCE;
        });
    }

    /**
     * A full reload, the same request the LoadingView retry triggers.
     */
    private final void refreshList() {
        requestData(true);
    }

    /**
     * Failure path shared by error and no-network responses. A first-page failure shows the
     * full-screen state given by what. A failed load-more instead undoes the page step from
     * requestData and sends 7, which keeps the list visible. hasMore is set true so the footer
     * still offers another attempt.
     */
    private final void sendState(boolean refresh, int what) {
        this.hasMore = true;
        if (refresh) {
            this.handler.sendEmptyMessage(what);
            return;
        }
        // A failed load-more keeps the current page
        this.page--;
        this.handler.sendEmptyMessage(7);
    }

    /**
     * When refresh is true, restart at page 1 and show the loading screen; otherwise step to the next
     * page before requesting. Example: with pages 1 and 2 loaded, page is 2; load-more requests 3,
     * and a failure sets it back to 2.
     */
    private final void requestData(boolean refresh) {
        if (refresh) {
            this.page = 1;
            this.handler.sendEmptyMessage(5);
        } else {
            this.page++;
        }
        // Sends the page size and page number as strings. The result is observed with the view
        // lifecycle owner, so this must run after the view exists, and callbacks stop once the
        // view is destroyed.
        ApiEndpoints.getApiDefault().getGames(String.valueOf(20), String.valueOf(this.page)).observe(getViewLifecycleOwner(), response -> {
            if (response instanceof ApiSuccessResponse) {
                // Treats the success body as a MyResponseBean whose data is a list of
                // UserGameInfo, a cast the compiler does not check.
                List<UserGameInfo> data = (List<UserGameInfo>) ((MyResponseBean<?>) ((ApiSuccessResponse<?>) response).getBody()).getData();
                if (refresh) {
                    // A refresh with rows replaces the list; a null or empty first page shows the
                    // empty state and leaves list as it was.
                    if (data != null && !data.isEmpty()) {
                        this.hasMore = true;
                        this.list.clear();
                        this.list.addAll(data);
                        this.handler.sendEmptyMessage(1);
                    } else {
                        this.handler.sendEmptyMessage(3);
                    }
                } else if (data != null && !data.isEmpty()) {
                    this.hasMore = true;
                    this.list.addAll(data);
                    this.handler.sendEmptyMessage(6);
                } else {
                    // An empty load-more keeps page at the empty index. Example: pages 1 to 3 hold
                    // games, so load-more asks for 4, gets none, and page stays 4.
                    this.hasMore = false;
                    this.handler.sendEmptyMessage(6);
                }
            } else if (response instanceof ApiErrorResponse) {
                // Error and no-network results go through sendState; any other response type sends
                // no message.
                sendState(refresh, 2);
            } else if (response instanceof ApiNotNetworkResponse) {
                sendState(refresh, 4);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initRecyclerView();
        refreshList();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passes the parent only for layout parameters; attachToRoot is false because the fragment
        // manager adds the returned view.
        return LayoutInflater.from(getContext()).inflate(com.norlebex.greenway.R.layout.fragment_live_home, viewGroup, false);
    }

    @Override
    public void click(BaseViewHolder baseViewHolder, int position) {
        // ListUtils.getItem yields null for positions it cannot resolve, and then the tap does
        // nothing. Otherwise the detail page opens at the detail URL plus the game's gid.
        UserGameInfo userGameInfo = ListUtils.getItem(this.list, position);
        if (userGameInfo != null) {
            WebViewActivity.Companion.startIntent(requireContext(), ApiEndpoints.getDetailUrl() + userGameInfo.getGid(), 0, AppUtils.getAppString(com.norlebex.greenway.R.string.str_game_detail), 1);
        }
    }

    @Override
    public void dispatchUserVisible(boolean visible) {
        if (visible) {
            setTitleView((TopbarLayout) _$_findCachedViewById(com.norlebex.greenway.R.id.topbar));
        } else {
            setTitleView((TopbarLayout) _$_findCachedViewById(com.norlebex.greenway.R.id.topbar));
        }
    }

    /**
     * May be left unset or null; the handler checks before each theme callback.
     */
    public final void setOnThemeChangedListener(ThemeChangeListener themeChangeListener) {
        this.themeListener = themeChangeListener;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache7;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this.viewCache7 == null) {
            this.viewCache7 = new HashMap();
        }
        View view = (View) this.viewCache7.get(Integer.valueOf(viewId));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            this.viewCache7.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
