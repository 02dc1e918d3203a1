/*
 * Runs a member mall screen. Its header shows the user's avatar, name, grade icon, VIP icons and
 * points line; below it sit a banner, a row of function icons and tabbed product pages in a view
 * pager. After layout, onPostCreate sets up the views and listeners and calls request, whose
 * view-model callback fills the header through initData and builds one fragment per tab. Each
 * onResume switches the login-only views on or off and, once a first load has set isRefresh,
 * reloads just the mall home part. Logins started from the order button or the login text come
 * back through onActivityResult, which reloads the whole screen.
 */
package com.norlebex.greenway.member;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.home.widget.UIndicator;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.model.User;
import app.comment.SuperIconAdapter;
import com.norlebex.greenway.member.viewmodel.MallViewModel;
import com.norlebex.greenway.member.widget.MallBannerView;
import com.norlebex.greenway.member.widget.MallFunctionView;
import com.norlebex.greenway.member.widget.SimpleTabLayout;
import com.norlebex.greenway.myorder.MyOrderActivity;
import com.norlebex.greenway.network.model.MallHomeData;
import com.norlebex.greenway.network.model.MallHomeMemberInfo;
import com.norlebex.greenway.network.model.MallHomeProductsResponse;
import com.norlebex.greenway.network.model.MallHomeResponse;
import com.norlebex.greenway.network.model.MallHomeTab;
import share.ShareManager;
import com.norlebex.greenway.share.model.ShareInfo;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.ShadowLayout;
import com.norlebex.greenway.widget.TitleBar;
import com.norlebex.greenway.widget.ViewPagerEx;

import app.config.ApiEndpoints;

import app.member.fragment.MallMerchandiseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.nav.AppExtensionsKt;
import app.nav.IntentLauncher;
import app.nav.RecyclerViewConfigKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.dialog2.TabPagerAdapter;

import app.util3.AppUtils;

/**
 * Acts as the pager's page listener so that a swipe updates the tab strip, and as the share
 * listener so that a successful share can be reported.
 */
public final class MallActivity extends BaseViewModelActivity<MallViewModel> implements ViewPager.OnPageChangeListener, ShareManager.WxShareListener {
    public static final MallActivityCompanion Companion = new MallActivityCompanion();
    /**
     * Set to true only by initData, after the header has been filled once; refreshUser checks it
     * so that an onResume before the first load does not start a second fetch, and no shown code
     * sets it back to false.
     */
    public boolean isRefresh;
    /**
     * Built by SuperIconAdapterFactory on the first getMAdapter call; initView and setupUser then
     * use that same adapter.
     */
    public final Lazy mAdapter$delegate = LazyKt.lazy(SuperIconAdapterFactory.INSTANCE);
    @Nullable
    public ShareInfo shareInfo;
    /**
     * Maps view ids to views found by findViewById; it is created on the first lookup and emptied
     * by _$_clearFindViewByIdCache.
     */
    public HashMap viewCache;
    /**
     * Rebuilt by each initFragments call, with one fragment per tab in tab order, so a pager page
     * index matches a tab index.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    public static final class MallActivityCompanion {
        public MallActivityCompanion() {
        }

        public final void start(@NotNull Context context) {
            IntentLauncher.startActivity(context, MallActivity.class, new Pair[0], 0, 8, null);
        }
    }

    private final SuperIconAdapter getMAdapter() {
        return (SuperIconAdapter) this.mAdapter$delegate.getValue();
    }

    @Nullable
    public final ShareInfo getShareInfo() {
        return this.shareInfo;
    }

    public final void setShareInfo(@Nullable ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mall);
    }

    @Override
    public void onPostCreate(@Nullable Bundle bundle) {
        super.onPostCreate(bundle);
        // Runs after onCreate's setContentView, so every view looked up here already exists;
        // initView and initListener come before request because request's callback writes into the
        // views they set up.
        setColorImmersionBar((TitleBar) _$_findCachedViewById(R.id.titleBar), R.color.color_f6f6f6, 1.0f);
        initView();
        initListener();
        request();
    }

    private final void initView() {
        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).getBackIv().setImageResource(R.drawable.ic_back_black);
        ((UIndicator) _$_findCachedViewById(R.id.indicator)).attachRecyclerView((MallBannerView) _$_findCachedViewById(R.id.bannerView));
        ((ViewPagerEx) _$_findCachedViewById(R.id.viewPager)).setDuration(1000);
        ((ViewPagerEx) _$_findCachedViewById(R.id.viewPager)).addOnPageChangeListener(this);
        ((AsyncImageView) _$_findCachedViewById(R.id.levelIcon)).setScaleType(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.superIcon);
        // Lays out the VIP icon list horizontally, with 2dp of spacing from the item decoration.
        RecyclerViewConfigKt.configRecyclerView(recyclerView, new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new HorizontalItemDecoration(0, 0, 0, AppExtensionsKt.dpToPx(2)));
        recyclerView.setAdapter(getMAdapter());
        ((AsyncImageView) _$_findCachedViewById(R.id.myAddress)).setUrl("https://static.example/member/font-static/my_address.png");
        ((AsyncImageView) _$_findCachedViewById(R.id.myOrder)).setUrl("https://static.example/member/font-static/my_order.png");
    }

    private final void initListener() {
        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).showRight(R.drawable.icon_black_share, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ShareInfo shareInfo = MallActivity.this.getShareInfo();
                if (shareInfo != null) {
                    ShareManager instance = ShareManager.getInstance();
                    instance.setWxShareListener(MallActivity.this);
                    AppUtils.shareDirectToWeixin(MallActivity.this, shareInfo);
                }
                return Unit.INSTANCE;
            }
        });
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).setOnRetryListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MallActivity.this.request();
                return Unit.INSTANCE;
            }
        });
        ((SimpleTabLayout) _$_findCachedViewById(R.id.tabLayout)).setOnTabClick(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer position) {
                ViewPagerEx viewPagerEx = (ViewPagerEx) MallActivity.this._$_findCachedViewById(R.id.viewPager);
                viewPagerEx.setCurrentItem(position);
                return Unit.INSTANCE;
            }
        });
        ShadowLayout shadowLayout = (ShadowLayout) _$_findCachedViewById(R.id.myPoints);
        AppExtensionsKt.setThrottledClick(shadowLayout, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Reads the last loaded data from the view model's live value; if nothing has
                // loaded yet, or the data has no mall home or member info, the click does nothing.
                MallHomeData mallHomeData = MallActivity.this.getViewModel().getMallHomeData().getValue();
                if (mallHomeData == null) {
                    return Unit.INSTANCE;
                }
                MallHomeResponse mallHome = mallHomeData.getMallHome();
                if (mallHome != null) {
                    MallHomeMemberInfo memberInfo = mallHome.getMemberInfo();
                    if (memberInfo != null) {
                        // Passes the current points count to the points detail screen under the
                        // key MEMBER_POINTS.
                        IntentLauncher.startActivity(MallActivity.this, PointsDetailActivity.class, new Pair[]{TuplesKt.to("MEMBER_POINTS", memberInfo.getPointsNum())}, 0, 8, null);
                    }
                }
                return Unit.INSTANCE;
            }
        });
        AsyncImageView asyncImageView = (AsyncImageView) _$_findCachedViewById(R.id.myOrder);
        AppExtensionsKt.setThrottledClick(asyncImageView, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Uses request code 1638; onActivityResult handles that code by reloading and then
                // opening this same order list when the login result is RESULT_OK.
                AppExtensionsKt.withLogin$default(MallActivity.this, Integer.valueOf(1638), null, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        MyOrderActivity.Companion.startIntent$default(MyOrderActivity.Companion, MallActivity.this, "tianfuTheGreenwayRun", 0, 4, null);
                        return Unit.INSTANCE;
                    }
                }, 4, null);
                return Unit.INSTANCE;
            }
        });
        TextView textView = (TextView) _$_findCachedViewById(R.id.loginTv);
        AppExtensionsKt.setThrottledClick(textView, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Passes a no-op action, so after login this screen is only refreshed, through the
                // 2457 branch of onActivityResult.
                AppExtensionsKt.withLogin$default(MallActivity.this, Integer.valueOf(2457), null, LoginRedirectAction.INSTANCE, 4, null);
                return Unit.INSTANCE;
            }
        });
        AsyncImageView asyncImageView2 = (AsyncImageView) _$_findCachedViewById(R.id.myAddress);
        AppExtensionsKt.setThrottledClick(asyncImageView2, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                IntentLauncher.startActivity(MallActivity.this, ShippingAddressActivity.class, new Pair[0], 0, 8, null);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Fills the header, the function icons and the banner from one mall home response, and is
     * shared by the first load and by refreshUser.
     */
    private final void initData(MallHomeResponse mallHomeResponse) {
        setupUser(mallHomeResponse);
        ((MallFunctionView) _$_findCachedViewById(R.id.functionView)).setData(mallHomeResponse.getIconList());
        ((UIndicator) _$_findCachedViewById(R.id.indicator)).setItemCount(mallHomeResponse.getBannerList().size());
        // Hides the banner when its list is null or empty; with an empty list, isEmpty stays true
        // and the visibility becomes GONE.
        boolean isEmpty = true;
        MallBannerView mallBannerView = (MallBannerView) _$_findCachedViewById(R.id.bannerView);
        Collection bannerList = mallHomeResponse.getBannerList();
        if (bannerList != null) {
            if (!bannerList.isEmpty()) {
                isEmpty = false;
            }
        }
        int visibility = View.VISIBLE;
        if (isEmpty) {
            visibility = View.GONE;
        }
        mallBannerView.setVisibility(visibility);
        ((MallBannerView) _$_findCachedViewById(R.id.bannerView)).setData(mallHomeResponse.getBannerList());
        // Turns on header refreshes for later onResume calls.
        this.isRefresh = true;
    }

    @SuppressLint({"SetTextI18n"})
    private final void setupUser(MallHomeResponse mallHomeResponse) {
        ((AsyncImageView) _$_findCachedViewById(R.id.levelIcon)).setUrl(mallHomeResponse.getMemberInfo().getMemberGradeIcon());
        // Icons are set only for VIP members; for other members the list is hidden and keeps
        // whatever icons it already had.
        if (mallHomeResponse.getMemberInfo().getVipMember()) {
            getMAdapter().setIcons(mallHomeResponse.getMemberInfo().getSuperMemberIcon());
        }
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.superIcon);
        // onResume also sets this list's visibility from the login state, and whichever of the two
        // calls runs last decides what is shown.
        recyclerView.setVisibility(mallHomeResponse.getMemberInfo().getVipMember() ? View.VISIBLE : View.GONE);
        TextView textView = (TextView) _$_findCachedViewById(R.id.pointInfo);
        // Builds the points line; for example, 120 points with 30 expiring gives "120 积分  |  30
        // 积分将于" followed by the expiry date text and "过期".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(mallHomeResponse.getMemberInfo().getPointsNum());
        stringBuilder.append(" 积分  |  ");
        stringBuilder.append(mallHomeResponse.getMemberInfo().getExpireNum());
        stringBuilder.append(" 积分将于");
        stringBuilder.append(mallHomeResponse.getMemberInfo().getExpireDateStr());
        stringBuilder.append("过期");
        textView.setText(stringBuilder.toString());
    }

    // Reloads the member data only after the first load has finished.
    private final void refreshUser() {
        if (this.isRefresh) {
            // Fetches only the mall home part, so shareInfo and the product fragments are left as
            // they are.
            getViewModel().refreshMallHome(new Function1<MallHomeResponse, Unit>() {
                @Override
                public Unit invoke(@Nullable MallHomeResponse mallHomeResponse) {
                    if (mallHomeResponse != null) {
                        MallActivity.this.initData(mallHomeResponse);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Shows the loading view, then handles the callback: null data shows the error view with
     * retry; otherwise the loading view is dismissed and the share info, header and tabs are each
     * filled if their part is present.
     */
    private final void request() {
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showLoading();
        getViewModel().loadMallHome(new Function1<MallHomeData, Unit>() {
            @Override
            public Unit invoke(@Nullable MallHomeData mallHomeData) {
                if (mallHomeData != null) {
                    ((LoadingView) MallActivity.this._$_findCachedViewById(R.id.loadingView)).dismiss();
                    MallHomeResponse mallHome = mallHomeData.getMallHome();
                    if (mallHome != null) {
                        MallActivity.this.setShareInfo(mallHome.getShareInfo());
                        MallActivity.this.initData(mallHome);
                    }
                    MallHomeProductsResponse mallHomeProducts = mallHomeData.getMallHomeProducts();
                    if (mallHomeProducts != null) {
                        MallActivity.this.initFragments(mallHomeProducts);
                    }
                    return Unit.INSTANCE;
                }
                ((LoadingView) MallActivity.this._$_findCachedViewById(R.id.loadingView)).showError();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Sets the tab titles and rebuilds one merchandise fragment per tab id; clearing the list
     * first stops a reload from adding pages twice.
     */
    private final void initFragments(MallHomeProductsResponse mallHomeProductsResponse) {
        ((SimpleTabLayout) _$_findCachedViewById(R.id.tabLayout)).setData(mallHomeProductsResponse.getTabs());
        this.fragments.clear();
        for (MallHomeTab id : mallHomeProductsResponse.getTabs()) {
            this.fragments.add(MallMerchandiseFragment.Companion.newInstance(id.getId()));
        }
        ViewPagerEx viewPagerEx = (ViewPagerEx) _$_findCachedViewById(R.id.viewPager);
        // Keeps every page alive; with 3 tabs the limit is 3, so switching tabs never recreates a
        // fragment.
        viewPagerEx.setOffscreenPageLimit(this.fragments.size());
        ((ViewPagerEx) _$_findCachedViewById(R.id.viewPager)).setAdapter(new TabPagerAdapter(getSupportFragmentManager(), this.fragments));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ((SimpleTabLayout) _$_findCachedViewById(R.id.tabLayout)).setPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onResume() {
        boolean isLoggedIn;
        super.onResume();
        // The block runs only when runIfLoggedIn decides the user is logged in, and the boolean it
        // returns drives the visibility changes below.
        isLoggedIn = AppExtensionsKt.runIfLoggedIn(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                LoginManager instance = LoginManager.getInstance();
                User user = instance.getUser();
                ((AsyncImageView) MallActivity.this._$_findCachedViewById(R.id.fragment_mine_pic)).setUrl(user.getHead_img_url());
                ((TextView) MallActivity.this._$_findCachedViewById(R.id.fragment_mine_name)).setText(user.getNickName());
                // Does nothing until the first load has finished.
                MallActivity.this.refreshUser();
                return Unit.INSTANCE;
            }
        });
        AsyncImageView asyncImageView = (AsyncImageView) _$_findCachedViewById(R.id.fragment_mine_pic);
        // Also used for the login text, which stays VISIBLE only when the user is logged out, the
        // reverse of the views above.
        int visibility = View.VISIBLE;
        asyncImageView.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        TextView textView = (TextView) _$_findCachedViewById(R.id.fragment_mine_name);
        textView.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.superIcon);
        recyclerView.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        AsyncImageView asyncImageView2 = (AsyncImageView) _$_findCachedViewById(R.id.levelIcon);
        asyncImageView2.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.loginTv);
        if (isLoggedIn) {
            visibility = View.GONE;
        }
        textView2.setVisibility(visibility);
    }

    @Override
    public void onWxShareListener(boolean success) {
        // Only a successful share is reported, tagged "vip_home_share"; the observer is tied to
        // this activity's lifecycle.
        if (success) {
            ApiEndpoints.getApiDefault().reportShare("vip_home_share").observe(this, WxShareObserver.INSTANCE);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the listener stops the ShareManager singleton from keeping a reference to this
        // destroyed activity.
        super.onDestroy();
        ShareManager instance = ShareManager.getInstance();
        instance.setWxShareListener(null);
    }

    // 1638: login started from the order button, 2457: login started from the login text.
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload the screen whatever the result code, because the login state
        // may have changed; only a successful 1638 login also opens the order list.
        if (requestCode == 1638) {
            request();
            if (resultCode == RESULT_OK) {
                AppExtensionsKt.runIfLoggedIn(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        MyOrderActivity.Companion.startIntent$default(MyOrderActivity.Companion, MallActivity.this, "tianfuTheGreenwayRun", 0, 4, null);
                        return Unit.INSTANCE;
                    }
                });
            }
        } else if (requestCode == 2457) {
            request();
        }
    }

    @Override
    @Nullable
    public Class<MallViewModel> providerVMClass() {
        return MallViewModel.class;
    }

    @Override
    public void requestError(@Nullable Exception e) {
        // After the base handling, shows the error view so the user can retry.
        super.requestError(e);
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showError();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Drops cached views, so the next lookups call findViewById again.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Builds the cache lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A missing entry and a cached null both lead to a new findViewById call, and its result
        // is stored even when that result is null.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
