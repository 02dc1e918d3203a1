/*
 * A cycling home tab that inflates its layout, fills the weather label and image tiles, wires each
 * tile to a screen, a web page or an external mini program, and loads header tags and categories
 * from the API. onViewCreated runs initView, initImages, initListener and reqData in that order,
 * then registers on EventBus. After that, an EventDriver event or the fragment becoming visible
 * calls reqData again. reqData stores the tags and caches them under the content-type key, then
 * calls requestNewData, whose result fills headerNameList and picks safeData, which the tips tile
 * needs before it opens its screen.
 */
package app.challenge;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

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
import com.norlebex.greenway.home.model.ITab;
import com.norlebex.greenway.home.widget.ListTabView2;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.util3.MemoryCache;
import app.util3.ScreenUtils;
import app.util3.UrlSchemeDispatcher;

import app.config.ApiEndpoints;
import com.norlebex.greenway.home.list.EventDriver;
import app.nav.AppExtensionsKt;
import app.dialog3.BaseHomeFragment;
import app.home2.NewHomeFragment;
import home.adapter.DriverListAdapter;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Acts as the tab-click listener for a ListTabView2 and as the bind callback that fills one
 * category card for DriverListAdapter.
 */
public final class ChallengeBikeFragment extends BaseHomeFragment implements ListTabView2.OnTabClickListener, DriverListAdapter.DriverOnDataBindListener<DriverCategrories> {
    public HandlerThread handlerThread;
    public boolean isFlag;
    /**
     * Tag list from the latest successful getHeaderTags response, replaced as a whole each time
     * one arrives.
     */
    public List<HeaderListTag> headerList;
    public List<DriverCategrories> headerNameList;
    public PopupWindow mPopupWindow;
    /**
     * Key under which headerList is cached in cacheUtil; a null value is read as the key "-1"
     * wherever the key is built.
     */
    public String contentType;
    public String contentFlag;
    public Handler threadHandler;
    /**
     * Category chosen by requestNewData; it is only assigned on a match, so a response without a
     * match keeps the earlier value.
     */
    public DriverCategrories safeData;
    /**
     * Root view returned from onCreateView.
     */
    public View dataView;
    /**
     * Each fragment instance gets its own cache, created when the instance is constructed.
     */
    public MemoryCache cacheUtil = MemoryCache.Companion.create();
    /**
     * Map from view id to looked-up View, created lazily by _$_findCachedViewById and emptied when
     * the view is destroyed.
     */
    public HashMap viewCache11;

    /**
     * Static accessors take the fragment as an argument; the anonymous listeners and observers
     * below reach the fragment's state and the private callMini through them.
     */
    public static final void launchMini(ChallengeBikeFragment fragment) {
        fragment.callMini();
    }

    public static final MemoryCache getCacheUtil(ChallengeBikeFragment fragment) {
        return fragment.cacheUtil;
    }

    public static final void setCacheUtil(ChallengeBikeFragment fragment, MemoryCache cacheUtil) {
        fragment.cacheUtil = cacheUtil;
    }

    public static final String getContentType(ChallengeBikeFragment fragment) {
        return fragment.contentType;
    }

    public static final void setHeaderList(ChallengeBikeFragment fragment, List list) {
        fragment.headerList = list;
    }

    public static final void setContentType(ChallengeBikeFragment fragment, String contentType) {
        fragment.contentType = contentType;
    }

    public static final List getHeaderList(ChallengeBikeFragment fragment) {
        return fragment.headerList;
    }

    public static final void setHeaderNameList(ChallengeBikeFragment fragment, List list) {
        fragment.headerNameList = list;
    }

    public static final List getHeaderNameList(ChallengeBikeFragment fragment) {
        return fragment.headerNameList;
    }

    public static final void setContentFlag(ChallengeBikeFragment fragment, String contentFlag) {
        fragment.contentFlag = contentFlag;
    }

    public static final String getContentFlag(ChallengeBikeFragment fragment) {
        return fragment.contentFlag;
    }

    /**
     * Forwards to the host-activity getter inherited from BaseHomeFragment.
     */
    public static final FragmentActivity getHostActivity(ChallengeBikeFragment fragment) {
        return fragment.getHostActivity();
    }

    /**
     * Replaces the activity the base class holds with the one passed in.
     */
    public static final void refreshActivity(ChallengeBikeFragment fragment, FragmentActivity activity) {
        fragment.setMActivity(activity);
    }

    public static final DriverCategrories getSafeData(ChallengeBikeFragment fragment) {
        return fragment.safeData;
    }

    public static final void setSafeData(ChallengeBikeFragment fragment, DriverCategrories safeData) {
        fragment.safeData = safeData;
    }

    // Opens the riding page of the WeChat mini program
    private final void callMini() {
        // The WeChat OpenSDK handle is built from the host activity and the app id string; sendReq
        // then hands the request to the WeChat app.
        IWXAPI api = WXAPIFactory.createWXAPI(this.getHostActivity(), "");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "";
        String miniPath = "/ridingPackage/pages/container/index?tab_key=2";
        // The path is only set when non-empty, so an empty path would leave the request without a
        // path.
        if (miniPath.length() > 0) {
            req.path = miniPath;
        }
        // 0 selects the released build of the mini program.
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    private final void initImages() {
        // Weather data is shared through NewHomeFragment's companion; when none is present the
        // label is hidden and no click handler is attached.
        if (NewHomeFragment.Companion.getWeatherInfo() != null) {
            TextView weatherView = (TextView) this._$_findCachedViewById(R.id.weather_info);
            WeatherInfo weatherInfo = NewHomeFragment.Companion.getWeatherInfo();
            weatherView.setText(weatherInfo.getAlarmType());
            weatherInfo = NewHomeFragment.Companion.getWeatherInfo();
            // The alarm level decides the text colour
            switch (weatherInfo.getAlarmLevel()) {
                case "\u84dd\u8272":
                    ((TextView) this._$_findCachedViewById(R.id.weather_info)).setTextColor(Color.parseColor("#2F80ED"));
                    break;
                case "\u9ec4\u8272":
                    ((TextView) this._$_findCachedViewById(R.id.weather_info)).setTextColor(Color.parseColor("#F2C94C"));
                    break;
                case "\u6a59\u8272":
                    ((TextView) this._$_findCachedViewById(R.id.weather_info)).setTextColor(Color.parseColor("#F2994A"));
                    break;
                case "\u7ea2\u8272":
                    ((TextView) this._$_findCachedViewById(R.id.weather_info)).setTextColor(Color.parseColor("#EB5757"));
            }

            ((TextView) this._$_findCachedViewById(R.id.weather_info)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The URL is read when the label is clicked, so it follows the latest home
                    // response rather than the one present at setup.
                    HomeResponse2 response = NewHomeFragment.Companion.getHomeResponse();
                    String weatherUrl = null;
                    if (response != null) {
                        Weather weather = response.getWeather();
                        if (weather != null) {
                            weatherUrl = weather.getWeatherUrl();
                        }
                    }

                    String url = weatherUrl;
                    // A missing weather, response or URL, or an empty URL, makes the click do
                    // nothing.
                    if (!TextUtils.isEmpty(url)) {
                        FragmentActivity activity = getHostActivity(ChallengeBikeFragment.this);
                        WebViewActivity.Companion.startIntent(activity, url, 1, "", 1);
                    }

                }
            });
        } else {
            TextView weatherView = (TextView) this._$_findCachedViewById(R.id.weather_info);
            AppExtensionsKt.setVisible(weatherView, false);
        }

        // The banner and map tiles load as animated GIFs through ScreenUtils; the remaining tiles
        // take a static image URL directly.
        ScreenUtils.loadGif(this.getHostActivity(), "https://cdn.example/cycling/front/home-banner.gif", (AsyncImageView) this._$_findCachedViewById(R.id.driver_top_map));
        ScreenUtils.loadImage(this.getHostActivity(), "https://cdn.example/cycling/front/home-challenge.png", (AsyncImageView) this._$_findCachedViewById(R.id.iv_challenge));
        ScreenUtils.loadGif(this.getHostActivity(), "https://cdn.example/cycling/front/home-map-g.gif", (AsyncImageView) this._$_findCachedViewById(R.id.iv_map));
        ((AsyncImageView) this._$_findCachedViewById(R.id.iv_wechat)).setUrl("https://cdn.example/cycling/front/home-grounp.png");
        ((AsyncImageView) this._$_findCachedViewById(R.id.iv_home)).setUrl("https://cdn.example/cycling/front/home-social.png");
        ((AsyncImageView) this._$_findCachedViewById(R.id.iv_help)).setUrl("https://cdn.example/cycling/front/home-rescue.png");
        ((AsyncImageView) this._$_findCachedViewById(R.id.iv_bike)).setUrl("https://cdn.example/cycling/front/home-bike.png");
        ((AsyncImageView) this._$_findCachedViewById(R.id.iv_tips)).setUrl("https://cdn.example/cycling/front/home_tips.png");
        ((AsyncImageView) this._$_findCachedViewById(R.id.iv_haluo)).setUrl("https://cdn.example/cycling/share-bike/share_bike_1.png");
        ((AsyncImageView) this._$_findCachedViewById(R.id.iv_riding)).setUrl("https://cdn.example/cycling/share-bike/share_bike_2.png");
    }

    /**
     * Tiles that open account-bound pages check LoginManager first and fall back to the login
     * screen. The map listener set here replaces the one from initView, because a view holds a
     * single click listener and this method runs later.
     */
    private final void initListener() {
        ((AsyncImageView) this._$_findCachedViewById(R.id.iv_tips)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginManager loginManager = LoginManager.getInstance();
                // Both conditions are needed. For example, a logged-in user who taps before
                // requestNewData has picked safeData is still sent to the login screen.
                if (loginManager.isLogin() && getSafeData(ChallengeBikeFragment.this) != null) {
                    DriverArt.Companion.launch(getHostActivity(ChallengeBikeFragment.this));
                    DriverArt.Companion.setData(getSafeData(ChallengeBikeFragment.this));
                } else {
                    LoginHomeActivity.Companion.startIntent(getHostActivity(ChallengeBikeFragment.this));
                }

            }
        });
        ((AsyncImageView) this._$_findCachedViewById(R.id.iv_challenge)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // No login check here; the scheme dispatcher decides how the web address is
                // opened.
                UrlSchemeDispatcher.INSTANCE.dispatchUrlSchemeByActivity(getHostActivity(ChallengeBikeFragment.this), "https://web.example/common/index.html#/challengeList");
            }
        });
        ((AsyncImageView) this._$_findCachedViewById(R.id.iv_map)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginManager loginManager = LoginManager.getInstance();
                if (loginManager.isLogin()) {
                    // The map screen is started with the fragment's activity as the context.
                    ChallengeBikeFragment.this.startActivity(new Intent(ChallengeBikeFragment.this.getActivity(), DriverMap2Activity.class));
                } else {
                    LoginHomeActivity.Companion.startIntent(getHostActivity(ChallengeBikeFragment.this));
                }

            }
        });
        ((AsyncImageView) this._$_findCachedViewById(R.id.iv_wechat)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DriverGroupChat.Companion.start(getHostActivity(ChallengeBikeFragment.this));
            }
        });
        ((AsyncImageView) this._$_findCachedViewById(R.id.iv_help)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DriverHelpActivity.Companion.start(getHostActivity(ChallengeBikeFragment.this));
            }
        });
        ((AsyncImageView) this._$_findCachedViewById(R.id.iv_bike)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DriverBikes.Companion.start(getHostActivity(ChallengeBikeFragment.this));
            }
        });
        ((AsyncImageView) this._$_findCachedViewById(R.id.iv_home)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The home tile and the riding tile both open the same mini program page through
                // callMini.
                ChallengeBikeFragment.launchMini(ChallengeBikeFragment.this);
            }
        });
        ((AsyncImageView) this._$_findCachedViewById(R.id.iv_haluo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // ACTION_VIEW with a custom-scheme URI relies on an installed app that is
                // registered for that scheme to receive the intent.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?appId=ALIPAY_MINI_APP_ID&page=pages/index/index"));
                ChallengeBikeFragment.this.startActivity(intent);
            }
        });
        ((AsyncImageView) this._$_findCachedViewById(R.id.iv_riding)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ChallengeBikeFragment.launchMini(ChallengeBikeFragment.this);
            }
        });
    }

    private final void initView() {
        // The label shows today's date in year-month-day form, formatted when the view is set up.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
        TextView versionView = (TextView) this._$_findCachedViewById(R.id.tv_version);
        versionView.setText("" + time.format(new Date()));
        ((AsyncImageView) this._$_findCachedViewById(R.id.iv_map)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginManager loginManager = LoginManager.getInstance();
                if (loginManager.isLogin()) {
                    ChallengeBikeFragment.this.startActivity(new Intent(ChallengeBikeFragment.this.getActivity(), DriverMap2Activity.class));
                } else {
                    LoginHomeActivity.Companion.startIntent(getHostActivity(ChallengeBikeFragment.this));
                }

            }
        });
    }

    private final void reqData() {
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // callbacks never touch views of a torn-down layout.
        ApiEndpoints.getApiDefault().getHeaderTags().observe(this.getViewLifecycleOwner(), new Observer<ApiResponse<BaseResponse2<List<HeaderListTag>>>>() {
            @Override
            public final void onChanged(ApiResponse<BaseResponse2<List<HeaderListTag>>> it) {
                if (it instanceof ApiSuccessResponse) {
                    // The response body's data list becomes headerList as it is, without copying
                    // or filtering.
                    setHeaderList(ChallengeBikeFragment.this, (List) ((BaseResponse2) ((ApiSuccessResponse) it).getBody()).getData());
                    // Because the content type is set just before the key is built, the key used
                    // below is "100" on this path.
                    setContentType(ChallengeBikeFragment.this, "100");
                    MemoryCache cache = getCacheUtil(ChallengeBikeFragment.this);
                    // "-1" is the cache key while no content type is set
                    String key;
                    if (getContentType(ChallengeBikeFragment.this) == null) {
                        key = "-1";
                    } else {
                        key = getContentType(ChallengeBikeFragment.this);
                    }

                    // Stores the tag list so onTabClick can read it back under the same key.
                    cache.put(key, getHeaderList(ChallengeBikeFragment.this));
                } else {
                    // Error and no-network responses leave headerList, contentType and the cache
                    // unchanged.
                    boolean failed = it instanceof ApiErrorResponse;
                    failed = it instanceof ApiNotNetworkResponse;
                }

            }
        });
        // The category request starts at once with an empty id instead of waiting for the tags, so
        // the two requests can complete in either order.
        this.requestNewData("");
    }

    /**
     * Dropping the cached views keeps lookups from returning views of a destroyed hierarchy; the
     * next lookup searches the new root again.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache11 != null) {
            this.viewCache11.clear();
        }

    }

    @Override
    public void onDestroyView() {
        // Balances the register call in onViewCreated, so each created view holds exactly one
        // EventBus registration.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    /**
     * MAIN delivery matters because reqData observes LiveData, and LiveData only accepts observe
     * calls on the main thread.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void OnEvent(@NotNull EventDriver messageEvent) {
        // Any EventDriver event reloads both the tags and the categories.
        this.reqData();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup root, @Nullable Bundle state) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_driver_share_bike, root, false);
        this.dataView = view;
        return this.dataView;
    }

    @Override
    public void onTabClick(@NotNull ListTabView2 view, @NotNull ITab item, int position) {
        // The tag is only set when the clicked item is a HeaderListTag.
        HeaderListTag tag = item instanceof HeaderListTag ? (HeaderListTag) item : null;
        StringBuilder builder = new StringBuilder().append("");
        String key;
        Log.e("", builder.append(tag.getId()).toString());
        MemoryCache cache = this.cacheUtil;
        if (this.contentType == null) {
            key = "-1";
        } else {
            key = this.contentType;
        }

        // Reads the list that reqData cached, using the same null-to-"-1" key rule.
        List cached = (List) cache.get(key);
        Log.e("", "");
        // The tag's id becomes the category id for requestNewData; a tag with a null id triggers
        // no request.
        key = tag.getId();
        if (key != null) {
            this.requestNewData(key);
        }

    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // initView runs before initListener, so initListener's listeners win where both set one.
        // Images and listeners are in place before the data request starts.
        super.onViewCreated(view, savedInstanceState);
        this.initView();
        this.initImages();
        this.initListener();
        this.reqData();
        // Registration comes last, after the first reqData, so an event can only add a later
        // reload.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onFragmentVisible(boolean isVisibleToUser) {
        // Becoming visible reloads the data; becoming hidden clears the base class's status view.
        if (isVisibleToUser) {
            this.reqData();
        } else {
            this.setStatusView(null);
        }

    }

    /**
     * cid is empty when called from reqData and a tag id when called from onTabClick; each call
     * adds a new observer for that request.
     */
    private final void requestNewData(final String cid) {
        ApiEndpoints.getApiDefault().getCategories(cid).observe(this.getViewLifecycleOwner(), new Observer<ApiResponse<BaseResponse2<List<DriverCategrories>>>>() {
            @Override
            public final void onChanged(ApiResponse<BaseResponse2<List<DriverCategrories>>> it) {
                if (it instanceof ApiSuccessResponse) {
                    setHeaderNameList(ChallengeBikeFragment.this, (List) ((BaseResponse2) ((ApiSuccessResponse) it).getBody()).getData());
                    // contentFlag is reset on every successful response.
                    setContentFlag(ChallengeBikeFragment.this, "");
                    int size = getHeaderNameList(ChallengeBikeFragment.this).size();

                    // The loop does not stop at the first match, so the last match wins. For
                    // example, with matches at indexes 1 and 3, safeData ends up as element 3.
                    for (int i = 0; i < size; ++i) {
                        boolean matches = "".equals(((DriverCategrories) getHeaderNameList(ChallengeBikeFragment.this).get(i)).getId());
                        if (matches) {
                            setSafeData(ChallengeBikeFragment.this, (DriverCategrories) getHeaderNameList(ChallengeBikeFragment.this).get(i));
                        }
                    }

                    Log.e("", "" + getSafeData(ChallengeBikeFragment.this));
                } else {
                    // Failed responses leave headerNameList and safeData unchanged.
                    boolean failed = it instanceof ApiErrorResponse;
                    failed = it instanceof ApiNotNetworkResponse;
                }

            }
        });
    }

    /**
     * Fills one card: cover image, bold title, summary, and like and view counts turned into text,
     * so a count of 12 shows as "12".
     */
    @Override
    public void onDataBind(@NotNull AsyncImageView imageView, @NotNull TextView title, @NotNull TextView distance, @NotNull TextView tvLove, @NotNull TextView tvView, @NotNull DriverCategrories item) {
        imageView.setUrl(item.getCover());
        title.setText(item.getTitle());
        TextPaint paint = title.getPaint();
        // Fake bold is set on the title's paint, so it affects only this TextView's text drawing.
        paint.setFakeBoldText(true);
        distance.setText(item.getSummary());
        tvLove.setText(String.valueOf(item.getLikeCount()));
        tvView.setText(String.valueOf(item.getViewCount()));
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The map is created on first lookup and survives until _$_clearFindViewByIdCache empties
        // it.
        if (this.viewCache11 == null) {
            this.viewCache11 = new HashMap();
        }

        View view = (View) this.viewCache11.get(id);
        if (view == null) {
            View root = this.getView();
            // Before the view exists there is no root to search, so null is returned and nothing
            // is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // The found view is cached under its id. An id missing from the layout stores null,
            // which counts as a miss, so the next call searches again.
            this.viewCache11.put(id, view);
        }

        return view;
    }
}
