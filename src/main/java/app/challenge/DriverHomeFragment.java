/*
 * Builds a home screen showing a weather alert line, fixed promo images that open other screens, a
 * horizontal strip of header tags and a vertical list of categories. onViewCreated sets up views,
 * images and listeners, then calls loadHomeData. That method observes the header-tag request and
 * at once starts loadCategories with id "2", and a tab click calls loadCategories with the tapped
 * tag's id. loadHomeData runs again on EventDriver events, when the fragment becomes visible, and
 * on retry. Both network observers write shared fields (headerList, categoryList,
 * selectedCategory) that click handlers read later. Views come from a per-fragment id cache, which
 * onDestroyView clears after unregistering from EventBus.
 */
package app.challenge;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import home.adapter.DriverListAdapter;
import app.config.ApiEndpoints;
import com.norlebex.greenway.home.list.EventDriver;
import app.nav.AppExtensionsKt;
import app.nav.RecyclerViewConfigKt;
import app.dialog3.BaseHomeFragment;
import app.home2.NewHomeFragment;
import app.recycler.BaseAdapter2;
import app.recycler.BaseViewHolder2;
import app.recycler.ItemClickListener;
import app.util3.CodeUtil;
import app.util3.DrawableUtils;
import app.util3.MemoryCache;
import app.util3.ScreenUtils;
import app.util3.UrlSchemeDispatcher;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.R;
import com.norlebex.greenway.home.list.DriverArt;
import com.norlebex.greenway.home.list.DriverBikes;
import com.norlebex.greenway.home.list.DriverGroupChat;
import com.norlebex.greenway.home.list.DriverHelpActivity;
import com.norlebex.greenway.home.list.DriverMap2Activity;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.home.model.ITab;
import com.norlebex.greenway.home.widget.ListTabView2;
import com.norlebex.greenway.home.widget.NestRecyclerView;
import com.norlebex.greenway.login.LoginHomeActivity;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.network.model.BaseResponse2;
import com.norlebex.greenway.network.model.DriverCategrories;
import com.norlebex.greenway.network.model.HeaderListTag;
import com.norlebex.greenway.network.model.HomeResponse2;
import com.norlebex.greenway.network.model.Weather;
import com.norlebex.greenway.network.model.WeatherInfo;
import com.norlebex.greenway.webview.WebViewActivity;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.LoadingView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as the tab strip's click listener and as the list adapter's row binder, so both widgets
 * call back into this fragment.
 */
public final class DriverHomeFragment extends BaseHomeFragment implements ListTabView2.OnTabClickListener, DriverListAdapter.DriverOnDataBindListener<DriverCategrories> {
    /**
     * Set to "100" once header tags arrive, and used as the tagCache key; readers substitute "-1"
     * while it is null.
     */
    public String currentTabId;
    /**
     * Written as "101" on each successful category response.
     */
    public String contentType;
    /**
     * Replaced with the server's tag list on each successful header-tag response, and passed to
     * the tab strip.
     */
    public List<HeaderListTag> headerList;
    /**
     * Replaced on every successful category response; the adapter's data is set from this same
     * list.
     */
    public List<DriverCategrories> categoryList;
    /**
     * Lazily created map from view id to looked-up view, filled by _$_findCachedViewById.
     */
    public HashMap viewCache;
    public HandlerThread handlerThread;
    public Handler threadHandler;
    /**
     * Holds the inflated root returned from onCreateView.
     */
    public View dataView;
    /**
     * The category whose id matches the fixed id in loadCategories; it stays null until such a
     * category is received, and the tips image needs it.
     */
    public DriverCategrories selectedCategory;
    public PopupWindow popupWindow;
    public boolean hasLoaded;
    /**
     * Created in initView; initListener dereferences it, so initView must run first.
     */
    public DriverListAdapter<DriverCategrories> listAdapter;
    /**
     * Maps a tab id to the header list stored for it; loadHomeData writes it and onTabClick reads
     * it.
     */
    public MemoryCache tagCache = MemoryCache.Companion.create();

    /**
     * The static helpers from here on only forward to a field or a private method, and the
     * anonymous listeners below reach fragment state through them.
     */
    public static final void openMiniProgramOf(DriverHomeFragment fragment) {
        fragment.openMiniProgram();
    }

    public static final MemoryCache getTagCache(DriverHomeFragment fragment) {
        return fragment.tagCache;
    }

    public static final String getContentType(DriverHomeFragment fragment) {
        return fragment.contentType;
    }

    public static final String getCurrentTabId(DriverHomeFragment fragment) {
        return fragment.currentTabId;
    }

    public static final List getHeaderList(DriverHomeFragment fragment) {
        return fragment.headerList;
    }

    public static final List getCategoryList(DriverHomeFragment fragment) {
        return fragment.categoryList;
    }

    public static final FragmentActivity getHostActivity(DriverHomeFragment fragment) {
        return fragment.getHostActivity();
    }

    public static final DriverListAdapter getListAdapter(DriverHomeFragment fragment) {
        return fragment.listAdapter;
    }

    public static final DriverCategrories getSelectedCategory(DriverHomeFragment fragment) {
        return fragment.selectedCategory;
    }

    public static final void reloadHomeData(DriverHomeFragment fragment) {
        fragment.loadHomeData();
    }

    /**
     * Sends the SDK a launch request for a mini-program page, with a fixed program id, page path
     * and program type.
     */
    private final void openMiniProgram() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this.getHostActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        String path = "/ridingPackage/pages/container/index?tab_key=2";
        // The path literal is never empty, so the path is always set on the request.
        if (path.length() > 0) {
            req.path = path;
        }
        req.miniprogramType = 0;
        wxApi.sendReq(req);
    }

    /**
     * Shows the cached weather alert, or hides its view when nothing is cached, then loads the
     * fixed remote images into the entry views.
     */
    private final void initImages() {
        // The weather comes from NewHomeFragment's companion cache, so this screen makes no
        // weather request of its own.
        if (NewHomeFragment.Companion.getCachedWeather() != null) {
            TextView textView = (TextView) this._$_findCachedViewById(R.id.weather_info);
            WeatherInfo weatherInfo = NewHomeFragment.Companion.getCachedWeather();
            textView.setText(weatherInfo.getAlarmType());
            WeatherInfo levelInfo = NewHomeFragment.Companion.getCachedWeather();
            // Picks the text color from the alarm level name; the first two names share one color,
            // and any other level keeps the layout's color.
            switch (levelInfo.getAlarmLevel()) {
                case "橙色":
                    ((TextView) this._$_findCachedViewById(R.id.weather_info)).setTextColor(Color.parseColor("#FC291B"));
                    break;
                case "红色":
                    ((TextView) this._$_findCachedViewById(R.id.weather_info)).setTextColor(Color.parseColor("#FC291B"));
                    break;
                case "蓝色":
                    ((TextView) this._$_findCachedViewById(R.id.weather_info)).setTextColor(Color.parseColor("#3781F0"));
                    break;
                case "黄色":
                    ((TextView) this._$_findCachedViewById(R.id.weather_info)).setTextColor(Color.parseColor("#EBB908"));
                    break;
                default:
                    break;
            }
            ((TextView) this._$_findCachedViewById(R.id.weather_info)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    final HomeResponse2 response = NewHomeFragment.Companion.getCachedResponse();
                    Weather weather;
                    String weatherUrl;
                    if (response != null && (weather = response.getWeather()) != null) {
                        weatherUrl = weather.getWeatherUrl();
                    } else {
                        weatherUrl = null;
                    }
                    if (!TextUtils.isEmpty(weatherUrl)) {
                        FragmentActivity hostActivity = DriverHomeFragment.getHostActivity(DriverHomeFragment.this);
                        // the last two optional arguments take their defaults (mask 24)
                        WebViewActivity.Companion.startIntent(hostActivity, weatherUrl, 1, "", 1);
                    }
                }
            });
        } else {
            // With no cached weather the alert view is hidden, and no click handler is attached.
            TextView weatherView = (TextView) this._$_findCachedViewById(R.id.weather_info);
            AppExtensionsKt.setVisible(weatherView, false);
        }
        // Animated images go through loadGif and the banner/challenge images through ScreenUtils,
        // while the remaining entries just receive a URL on their AsyncImageView.
        ScreenUtils.loadGif(this.getHostActivity(), "https://cdn.app.example/cycling/front/home-banner.gif", (AsyncImageView) _$_findCachedViewById(R.id.driver_top_map));
        ScreenUtils.loadImage(this.getHostActivity(), "https://cdn.app.example/cycling/front/home-challenge.png", (AsyncImageView) _$_findCachedViewById(R.id.iv_challenge));
        ScreenUtils.loadGif(this.getHostActivity(), "https://cdn.app.example/cycling/front/home-map-g.gif", (AsyncImageView) _$_findCachedViewById(R.id.iv_map));
        ((AsyncImageView) _$_findCachedViewById(R.id.iv_wechat)).setUrl("https://cdn.app.example/cycling/front/home-grounp.png");
        ((AsyncImageView) _$_findCachedViewById(R.id.iv_home)).setUrl("https://cdn.app.example/cycling/front/home-social.png");
        ((AsyncImageView) _$_findCachedViewById(R.id.iv_help)).setUrl("https://cdn.app.example/cycling/front/home-rescue.png");
        ((AsyncImageView) _$_findCachedViewById(R.id.iv_bike)).setUrl("https://cdn.app.example/cycling/front/home-bike.png");
        ((AsyncImageView) _$_findCachedViewById(R.id.iv_tips)).setUrl("https://cdn.app.example/cycling/front/home_tips.png");
    }

    /**
     * Wires the tab strip, the row binder, row clicks, retry and each image entry; it relies on
     * listAdapter already existing.
     */
    private final void initListener() {
        ((ListTabView2) _$_findCachedViewById(R.id.typeTabView1)).setTabClickListener(this);
        DriverListAdapter<DriverCategrories> driverListAdapter = this.listAdapter;
        driverListAdapter.setDataBindListener(this);
        BaseAdapter2 baseAdapter2 = this.listAdapter;
        // A row click opens DriverArt for the tapped category, or the login screen when the user
        // is not logged in.
        baseAdapter2.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseViewHolder2 holder, int position) {
                LoginManager instance = LoginManager.getInstance();
                if (instance.isLogin()) {
                    // The position is used to fetch the item from the adapter, which holds the
                    // list set in loadCategories.
                    DriverCategrories categrories = (DriverCategrories) DriverHomeFragment.getListAdapter(DriverHomeFragment.this).getItem(position);
                    // DriverArt is launched first and its category is set right after, in that
                    // order.
                    DriverArt.Companion.launch(DriverHomeFragment.getHostActivity(DriverHomeFragment.this));
                    DriverArt.Companion.setCategory(categrories);
                } else {
                    LoginHomeActivity.Companion.startIntent(DriverHomeFragment.getHostActivity(DriverHomeFragment.this));
                }
            }
        });
        ((LoadingView) _$_findCachedViewById(R.id.contentLoading)).setRetryListener(new RetryReload());
        ((AsyncImageView) _$_findCachedViewById(R.id.iv_tips)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                LoginManager instance = LoginManager.getInstance();
                // Both login and a found selectedCategory are required, so a logged-in user also
                // gets the login screen until the tips category has arrived.
                if (!instance.isLogin() || DriverHomeFragment.getSelectedCategory(DriverHomeFragment.this) == null) {
                    LoginHomeActivity.Companion.startIntent(DriverHomeFragment.getHostActivity(DriverHomeFragment.this));
                    return;
                }
                DriverArt.Companion.launch(DriverHomeFragment.getHostActivity(DriverHomeFragment.this));
                DriverArt.Companion.setCategory(DriverHomeFragment.getSelectedCategory(DriverHomeFragment.this));
            }
        });
        ((AsyncImageView) _$_findCachedViewById(R.id.iv_challenge)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // The challenge page opens through the URL scheme dispatcher, not a direct Intent.
                UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(DriverHomeFragment.getHostActivity(DriverHomeFragment.this), "https://h5.app.example/common/index.html#/challengeList");
            }
        });
        ((AsyncImageView) _$_findCachedViewById(R.id.iv_map)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                LoginManager instance = LoginManager.getInstance();
                if (instance.isLogin()) {
                    DriverHomeFragment driverHomeFragment = DriverHomeFragment.this;
                    driverHomeFragment.startActivity(new Intent(driverHomeFragment.getActivity(), DriverMap2Activity.class));
                    return;
                }
                LoginHomeActivity.Companion.startIntent(DriverHomeFragment.getHostActivity(DriverHomeFragment.this));
            }
        });
        ((AsyncImageView) _$_findCachedViewById(R.id.iv_wechat)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                DriverGroupChat.Companion.start(DriverHomeFragment.getHostActivity(DriverHomeFragment.this));
            }
        });
        ((AsyncImageView) _$_findCachedViewById(R.id.iv_help)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                DriverHelpActivity.Companion.start(DriverHomeFragment.getHostActivity(DriverHomeFragment.this));
            }
        });
        ((AsyncImageView) _$_findCachedViewById(R.id.iv_bike)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                DriverBikes.Companion.start(DriverHomeFragment.getHostActivity(DriverHomeFragment.this));
            }
        });
        ((AsyncImageView) _$_findCachedViewById(R.id.iv_home)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // The social entry goes to openMiniProgram through the static forwarder.
                DriverHomeFragment.openMiniProgramOf(DriverHomeFragment.this);
            }
        });
    }

    /**
     * Configures the tab strip and category list and creates the adapter; it must run before
     * initListener and any data load that calls setData.
     */
    private final void initView() {
        AppExtensionsKt.setVisible(((ListTabView2) _$_findCachedViewById(R.id.typeTabView1)).getLabel(), false);
        ListTabView2 listTabView2 = (ListTabView2) _$_findCachedViewById(R.id.typeTabView1);
        // Each tab gets a 20 dp right inset; the other three sides stay 0.
        int tabSpacing = (int) DrawableUtils.dpToPx(20.0f);
        listTabView2.addItemDecoration(new HorizontalItemDecoration(0, 0, tabSpacing, 0));
        NestRecyclerView nestRecyclerView = (NestRecyclerView) _$_findCachedViewById(R.id.playRecyclerView);
        FragmentActivity activity = getActivity();
        RecyclerViewConfigKt.configRecyclerView(nestRecyclerView, new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The version label shows the device's current date as yyyy-MM-dd, not a value from the
        // build.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        TextView textView = (TextView) _$_findCachedViewById(R.id.tv_version);
        textView.setText("最新版本：" + simpleDateFormat.format(new Date()));
        // 10 dp is used for both values, so SpacingItemDecoration gives the second row 10 dp above
        // and 5 dp below, middle rows 5 dp each side, and the last row 5 dp above and 10 dp below.
        int spacingTop = (int) DrawableUtils.dpToPx(10.0f);
        int spacingBottom = (int) DrawableUtils.dpToPx(10.0f);
        ((NestRecyclerView) _$_findCachedViewById(R.id.playRecyclerView)).addItemDecoration(new SpacingItemDecoration(spacingTop, spacingBottom));
        NestRecyclerView nestRecyclerView2 = (NestRecyclerView) _$_findCachedViewById(R.id.playRecyclerView);
        this.listAdapter = new DriverListAdapter<>(nestRecyclerView2);
        DriverListAdapter<DriverCategrories> driverListAdapter = this.listAdapter;
        // The adapter's "more" footer is turned off, so the list shows only categories.
        driverListAdapter.disableMoreView();
        RecyclerView nestRecyclerView3 = (NestRecyclerView) _$_findCachedViewById(R.id.playRecyclerView);
        DriverListAdapter<DriverCategrories> driverListAdapter2 = this.listAdapter;
        nestRecyclerView3.setAdapter(driverListAdapter2);
        ((AsyncImageView) _$_findCachedViewById(R.id.iv_map)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                LoginManager instance = LoginManager.getInstance();
                if (instance.isLogin()) {
                    DriverHomeFragment driverHomeFragment = DriverHomeFragment.this;
                    driverHomeFragment.startActivity(new Intent(driverHomeFragment.getActivity(), DriverMap2Activity.class));
                    return;
                }
                LoginHomeActivity.Companion.startIntent(DriverHomeFragment.getHostActivity(DriverHomeFragment.this));
            }
        });
    }

    /**
     * Fetches header tags and, without waiting for them, the categories for id "2"; both results
     * arrive through LiveData tied to the view lifecycle, so they stop once the view is destroyed.
     */
    private final void loadHomeData() {
        // Every outcome first dismisses both loading views and shows the scroll root, so a failed
        // request still reveals the content area.
        ApiEndpoints.getApiAltInterceptor().getHeaderTags().observe(getViewLifecycleOwner(), new Observer<ApiResponse<BaseResponse2<List<HeaderListTag>>>>() {
            @Override
            public void onChanged(ApiResponse<BaseResponse2<List<HeaderListTag>>> response) {
                ((LoadingView) DriverHomeFragment.this._$_findCachedViewById(R.id.loadingView)).dismiss();
                ((LoadingView) DriverHomeFragment.this._$_findCachedViewById(R.id.contentLoading)).dismiss();
                AppExtensionsKt.setVisible((NestedScrollView) DriverHomeFragment.this._$_findCachedViewById(R.id.driver_root), true);
                if (response instanceof ApiSuccessResponse) {
                    Object data = ((BaseResponse2) ((ApiSuccessResponse) response).getBody()).getData();
                    DriverHomeFragment.setHeaderList(DriverHomeFragment.this, (List) data);
                    // The tab id is fixed at "100" here, so the null check below never takes the
                    // "-1" branch on this path.
                    DriverHomeFragment.setCurrentTabId(DriverHomeFragment.this, "100");
                    MemoryCache memoryCache = DriverHomeFragment.getTagCache(DriverHomeFragment.this);
                    String key;
                    if (DriverHomeFragment.getCurrentTabId(DriverHomeFragment.this) == null) {
                        key = "-1";
                    } else {
                        key = DriverHomeFragment.getCurrentTabId(DriverHomeFragment.this);
                    }
                    // The list is stored under the current tab id before being handed to the tab
                    // strip.
                    memoryCache.put(key, DriverHomeFragment.getHeaderList(DriverHomeFragment.this));
                    ((ListTabView2) DriverHomeFragment.this._$_findCachedViewById(R.id.typeTabView1)).setTabs(DriverHomeFragment.getHeaderList(DriverHomeFragment.this), "1");
                } else if (!(response instanceof ApiErrorResponse)) {
                    // Error and no-network responses to the tag request change nothing beyond the
                    // dismissal above.
                    boolean noNetwork = response instanceof ApiNotNetworkResponse;
                }
            }
        });
        // Always loads the categories for id "2", whatever tab the strip shows.
        loadCategories("2");
    }

    /**
     * EventBus delivers EventDriver on the main thread, so the reload may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void OnEvent(@NotNull EventDriver messageEvent) {
        loadHomeData();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.activity_driver_new, container, false);
        this.dataView = view;
        return view;
    }

    @Override // com.norlebex.greenway.home.widget.ListTabView2.OnTabClickListener
    public void onTabClick(@NotNull ListTabView2 view, @NotNull ITab item, int position) {
        // Only HeaderListTag items are expected from the tab strip; any other ITab yields null
        // here.
        HeaderListTag header = item instanceof HeaderListTag ? (HeaderListTag) (!(item instanceof HeaderListTag) ? null : item) : null;
        StringBuilder sb = new StringBuilder();
        sb.append(" tab的值为 :");
        sb.append(header.getId());
        Log.e("jdoe", sb.toString());
        MemoryCache memoryCache = this.tagCache;
        String key = this.currentTabId;
        if (key == null) {
            key = "-1";
        }
        // Reads the header list cached for the current tab, using "-1" as the key while no tab id
        // is set.
        List<HeaderListTag> tagsList = (List) memoryCache.get(key);
        Log.e("jdoe", " 执行2 :");
        String id = header.getId();
        // A tag with a null id loads nothing, so the list keeps the previous tab's categories.
        if (id != null) {
            loadCategories(id);
        }
    }

    /**
     * Order matters: the binding comes first, views and adapter before listeners, and data is
     * loaded only after the views exist; EventBus registration pairs with the unregister in
     * onDestroyView.
     */
    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        initViewBinding();
        initView();
        initImages();
        initListener();
        loadHomeData();
        EventBus.getDefault().register(this);
    }

    public static final void setTagCache(DriverHomeFragment fragment, MemoryCache memoryCache) {
        fragment.tagCache = memoryCache;
    }

    public static final void setCurrentTabId(DriverHomeFragment fragment, String tabId) {
        fragment.currentTabId = tabId;
    }

    /**
     * Becoming visible reloads the home data; becoming hidden clears the status view.
     */
    @Override
    public void onFragmentVisible(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            loadHomeData();
        } else {
            setStatusView(null);
        }
    }

    public static final void setContentType(DriverHomeFragment fragment, String contentType) {
        fragment.contentType = contentType;
    }

    public static final void setCategoryList(DriverHomeFragment fragment, List list) {
        fragment.categoryList = list;
    }

    public static final void setHeaderList(DriverHomeFragment fragment, List list) {
        fragment.headerList = list;
    }

    /**
     * Hands the activity to the base class through setMActivity.
     */
    public static final void initWithActivity(DriverHomeFragment fragment, FragmentActivity fragmentActivity) {
        fragment.setMActivity(fragmentActivity);
    }

    public static final void setListAdapter(DriverHomeFragment fragment, DriverListAdapter driverListAdapter) {
        fragment.listAdapter = driverListAdapter;
    }

    public static final void setSelectedCategory(DriverHomeFragment fragment, DriverCategrories driverCategrories) {
        fragment.selectedCategory = driverCategrories;
    }

    /**
     * Requests the categories for the given tag id and puts them in the list; the tips category is
     * picked out along the way.
     */
    private final void loadCategories(final String id) {
        ApiEndpoints.getApiAltInterceptor().getDriverCategories(id).observe(this.getViewLifecycleOwner(), new Observer<ApiResponse<BaseResponse2<List<DriverCategrories>>>>() {
            @Override
            public void onChanged(ApiResponse<BaseResponse2<List<DriverCategrories>>> response) {
                if (response instanceof ApiSuccessResponse) {
                    Object data = ((BaseResponse2) ((ApiSuccessResponse) response).getBody()).getData();
                    DriverHomeFragment.setCategoryList(DriverHomeFragment.this, (List) data);
                    DriverHomeFragment.setContentType(DriverHomeFragment.this, "101");
                    int size = DriverHomeFragment.getCategoryList(DriverHomeFragment.this).size();
                    // Scans every item; if several match the fixed id the last one wins, and if
                    // none match, the earlier selectedCategory is kept.
                    for (int i = 0; i < size; i++) {
                        // remember the category that the tips entry opens
                        if ("2dfe0fcac52d11ec821facde48001122".equals(((DriverCategrories) DriverHomeFragment.getCategoryList(DriverHomeFragment.this).get(i)).getId())) {
                            DriverHomeFragment.setSelectedCategory(DriverHomeFragment.this, (DriverCategrories) DriverHomeFragment.getCategoryList(DriverHomeFragment.this).get(i));
                        }
                    }
                    ((LoadingView) DriverHomeFragment.this._$_findCachedViewById(R.id.contentLoading)).dismiss();
                    // The adapter gets the very list held in categoryList.
                    DriverHomeFragment.getListAdapter(DriverHomeFragment.this).setData(DriverHomeFragment.getCategoryList(DriverHomeFragment.this));
                } else if (response instanceof ApiErrorResponse || response instanceof ApiNotNetworkResponse) {
                    LoadingView loadingView = (LoadingView) DriverHomeFragment.this._$_findCachedViewById(R.id.contentLoading);
                    String message = CodeUtil.getString(R.string.no_data);
                    loadingView.showEmpty(message, R.drawable.ic_loading_no_data);
                }
            }
        });
    }

    /**
     * Fills one row from a category; the counts go through String.valueOf because
     * TextView.setText(int) would treat a number as a string resource id.
     */
    @Override
    public void onDataBind(@NotNull AsyncImageView imageView, @NotNull TextView title, @NotNull TextView distance, @NotNull TextView tvLove, @NotNull TextView tvView, @NotNull DriverCategrories item) {
        imageView.setUrl(item.getCover());
        title.setText(item.getTitle());
        TextPaint paint = title.getPaint();
        // Fake bold makes the paint draw the title bold without needing a bold font face.
        paint.setFakeBoldText(true);
        distance.setText(item.getSummary());
        tvLove.setText(String.valueOf(item.getLikeCount()));
        tvView.setText(String.valueOf(item.getViewCount()));
    }

    /**
     * Empties the view cache so that later lookups search the current view hierarchy again.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the view for an id, looking it up in getView() once and caching it; for example, a
     * second call with R.id.iv_map returns the cached view with no new search.
     */
    @Override
    public View _$_findCachedViewById(final int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View root = getView();
            // With no view created yet, it returns null and caches nothing, so a later call can
            // still find the view.
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            // A failed findViewById stores null, and because a null entry counts as a miss, the
            // next call searches again.
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    /**
     * Unregisters first so no EventDriver reload runs against a view being torn down, then clears
     * the cache so cached views from the old hierarchy aren't returned after the view is
     * recreated.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * A Kotlin no-argument function object, so LoadingView can call it as its retry callback.
     */
    public final class RetryReload extends Lambda<Unit> implements Function0<Unit> {
        public RetryReload() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            invokeReload();
            return Unit.INSTANCE;
        }

        /**
         * Hides the scroll root and shows the loading view before reloading; loadHomeData's tag
         * observer shows the root again when any response arrives.
         */
        public final void invokeReload() {
            NestedScrollView nestedScrollView = (NestedScrollView) DriverHomeFragment.this._$_findCachedViewById(R.id.driver_root);
            AppExtensionsKt.setVisible(nestedScrollView, false);
            Log.e("jdoe", "loadingView重试  --- ");
            ((LoadingView) DriverHomeFragment.this._$_findCachedViewById(R.id.contentLoading)).showLoading();
            DriverHomeFragment.reloadHomeData(DriverHomeFragment.this);
        }
    }
}
