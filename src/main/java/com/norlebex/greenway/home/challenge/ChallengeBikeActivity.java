/*
 * Hosts a two-page challenge screen. onCreate inflates the layout, initView binds a ViewPager to
 * PageAdapter, and reqData fetches a static JSON config whose data is stored as JSON text in
 * shared preferences. PageAdapter builds each page's fragment on demand and keeps it in a
 * SparseArray by position until destroyItem drops it. It also tells a BaseHomeFragment when its
 * page is selected. Tab taps and pager settling both go through mLastPos, the activity's record of
 * the current page, so tapping the tab of the page already shown does nothing. Views are looked up
 * through _$_findCachedViewById, which remembers each id's view after the first lookup.
 */
package com.norlebex.greenway.home.challenge;

import android.content.Intent;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.R;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;
import com.norlebex.greenway.widget.NavigationBar;
import com.norlebex.greenway.widget.NavigationBarChallenge;
import com.norlebex.greenway.widget.NoScrollViewPager;

import app.config.ApiEndpoints;
import app.challenge.ChallengeBikeFragment;
import app.challenge.ChallengeMineFragment;
import app.util3.ScreenUtils;
import app.util3.SharedPrefsKt;
import androidx.appcompat.app.AppCompatDelegate;
import app.dialog3.BaseHomeFragment;

public final class ChallengeBikeActivity extends com.norlebex.greenway.base.BaseActivity {
    /**
     * Created in initView, so it stays null until onCreate has run that method.
     */
    public com.norlebex.greenway.home.challenge.ChallengeBikeActivity.PageAdapter mPageAdapter;
    /**
     * The last BaseHomeFragment whose page was selected; only onPageSelected sets it, and only for
     * fragments of that type.
     */
    public BaseHomeFragment mCurFragment;
    /**
     * Index of the page the activity treats as current; it starts at 0, the pager's first page,
     * and both tab taps and the pager idle handler write it.
     */
    public int mLastPos;
    public static final com.norlebex.greenway.home.challenge.ChallengeBikeActivity.Companion Companion = new com.norlebex.greenway.home.challenge.ChallengeBikeActivity.Companion();
    /**
     * Map from view id to view, created lazily by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    public java.util.HashMap _$_findViewCache;
    
    public ChallengeBikeActivity() {
        super();
        // Turns on AppCompat's static switch for loading vector drawables from resources; it is
        // set here, before onCreate inflates the layout, so the layout's vectors can use it.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    
    // Loads the static config JSON and caches it in preferences.
    private final void reqData() {
        // The reply comes back as LiveData observed with this activity as owner, so onChanged runs
        // only while the activity is at least started and stops once it is destroyed.
        ApiEndpoints.getApiDefault().getStaticJson("staticNew.json").observe(this, new Observer<ApiResponse<MyResponseBean<Object>>>() {
            @java.lang.Override()
            public final void onChanged(ApiResponse<MyResponseBean<Object>> response) {
                if (response instanceof ApiSuccessResponse) {
                    Gson gson = new Gson();
                    String appJson = ScreenUtils.APP_JSON;
                    ChallengeBikeActivity activity = ChallengeBikeActivity.this;
                    String appKeyJson = ScreenUtils.APP_KEY_JSON;
                    // Only the body's data field is serialized back to JSON text and stored; error
                    // and no-network replies write nothing, so any earlier cached copy stays in
                    // place.
                    SharedPrefsKt.put(appJson, activity, appKeyJson,
                            gson.toJson(((MyResponseBean) ((ApiSuccessResponse) response).getBody()).getData()));
                } else if (!(response instanceof ApiErrorResponse)) {
                    boolean noNetwork = response instanceof ApiNotNetworkResponse;
                }
            }
        });
    }
    
    public final void initView() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // initView must run after setContentView, or these lookups return null and the adapter
        // constructor fails when it registers on the navigation bar.
        NoScrollViewPager mainViewPager = (NoScrollViewPager) _$_findCachedViewById(R.id.main_view_pager);
        NavigationBarChallenge naviBar = (NavigationBarChallenge) _$_findCachedViewById(R.id.main_navigation_bar_challenge);
        mPageAdapter = new PageAdapter(supportFragmentManager, mainViewPager, naviBar);
        ((NoScrollViewPager) _$_findCachedViewById(R.id.main_view_pager)).setAdapter(mPageAdapter);
        ((NoScrollViewPager) _$_findCachedViewById(R.id.main_view_pager)).setOffscreenPageLimit(4);
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The opening transition uses anim_none for both the entering and the exiting animation;
        // this is called after super.onCreate and before the layout is set.
        overridePendingTransition(R.anim.anim_none, R.anim.anim_none);
        setContentView(R.layout.activity_bike_challenge);
        initView();
        // The config request is sent after the views exist, and its result only touches
        // preferences, not the screen.
        reqData();
    }
    
    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
    
    @java.lang.Override()
    public android.view.View _$_findCachedViewById(int viewId) {
        // The map is created on first use, so the cache costs nothing until a view is asked for.
        if (_$_findViewCache == null) {
            _$_findViewCache = new java.util.HashMap();
        }
        android.view.View view = (android.view.View) _$_findViewCache.get(viewId);
        // On a miss, which includes an id whose earlier lookup returned null, findViewById is
        // called and its result stored; a stored null is looked up again next time, because get
        // returns null for it.
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }
    
    /**
     * One object serves as the pager's adapter, the challenge bar's navigation listener and the
     * pager's page-change listener, and the constructor registers both listeners.
     */
    public final class PageAdapter extends FragmentPagerAdapter implements com.norlebex.greenway.widget.NavigationBarChallenge.NavigationListener, ViewPager.OnPageChangeListener {
        public final ViewPager pager;
        /**
         * Fragments created by getItem, keyed by page position; onPageSelected reads this map, so
         * a page removed by destroyItem is missing here.
         */
        @org.jetbrains.annotations.NotNull()
        public android.util.SparseArray<Fragment> fragments;
        
        public PageAdapter(@org.jetbrains.annotations.NotNull()
        FragmentManager manager, @org.jetbrains.annotations.NotNull()
        ViewPager main_view_pager, @org.jetbrains.annotations.NotNull()
        com.norlebex.greenway.widget.NavigationBarChallenge naviBar) {
            super(manager);
            pager = main_view_pager;
            fragments = new SparseArray<>();
            // Registering here means tab taps reach onTabSelected as soon as the adapter exists,
            // before initView calls setAdapter.
            naviBar.setOnNavigationListener(this);
            pager.addOnPageChangeListener(this);
        }
        
        @org.jetbrains.annotations.NotNull()
        public final android.util.SparseArray<Fragment> getFragments() {
            return fragments;
        }
        
        public final void setFragments(@org.jetbrains.annotations.NotNull()
        android.util.SparseArray<Fragment> fragments) {
            this.fragments = fragments;
        }
        
        @java.lang.Override()
        public int getCount() {
            // Fixed at two pages, positions 0 and 1.
            return 2;
        }
        
        // Tab 0 shows the bike challenge, every other tab the second challenge page.
        @org.jetbrains.annotations.NotNull()
        @java.lang.Override()
        public Fragment getItem(int position) {
            Fragment fragment;
            if (position != 0) {
                fragment = Fragment.instantiate(ChallengeBikeActivity.this, ChallengeMineFragment.class.getName(), null);
            } else {
                fragment = Fragment.instantiate(ChallengeBikeActivity.this, ChallengeBikeFragment.class.getName(), null);
            }
            // Records the fragment under its position so onPageSelected can find it later.
            fragments.put(position, fragment);
            return fragment;
        }
        
        @java.lang.Override()
        public void destroyItem(@org.jetbrains.annotations.NotNull()
        android.view.ViewGroup container, int position, @org.jetbrains.annotations.NotNull()
        java.lang.Object obj) {
            // The position is dropped from the map before the base class detaches the fragment.
            fragments.remove(position);
            super.destroyItem(container, position, obj);
        }
        
        @java.lang.Override()
        public void onTabSelected(int position) {
            // Example: at start mLastPos is 0, so tapping tab 0 returns here, while tapping tab 1
            // sets mLastPos to 1 and jumps the pager without a smooth scroll.
            if (mLastPos == position) {
                return;
            }
            mLastPos = position;
            // setCurrentItem also triggers onPageSelected, which calls onShow on the new page's
            // fragment if that fragment is a BaseHomeFragment.
            pager.setCurrentItem(position, false);
        }
        
        @java.lang.Override()
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        
        @java.lang.Override()
        public void onPageSelected(int p) {
            // get returns null when the page's fragment is not in the map, and in that case
            // nothing is notified.
            Fragment fragment = fragments.get(p);
            if (fragment != null && fragment instanceof BaseHomeFragment) {
                BaseHomeFragment homeFragment = (BaseHomeFragment) fragment;
                mCurFragment = homeFragment;
                homeFragment.onShow();
            }
        }
        
        @java.lang.Override()
        public void onPageScrollStateChanged(int state) {
            // Once the pager settles on a page other than mLastPos, the
            // bar is updated and mLastPos is synced, so onTabSelected ignores that position.
            if (state == ViewPager.SCROLL_STATE_IDLE && mLastPos != pager.getCurrentItem()) {
                // Example: after a swipe to page 1 with mLastPos at 0, this reads 1, marks tab 1
                // on main_navigation_bar and stores 1; after a tab tap the pager settles on the
                // page already in mLastPos, so nothing happens.
                int currentItem = pager.getCurrentItem();
                ((NavigationBar) _$_findCachedViewById(R.id.main_navigation_bar)).setSelectedStatus(currentItem);
                mLastPos = currentItem;
            }
        }
    }
    
    /** Kotlin callers' view of Companion.start (the original call `ChallengeBikeActivity.start(activity)`). */
    public static void start(android.content.Context context) {
        // Delegates to the companion so that callers can start the screen with a static call.
        Companion.start(context);
    }

    public static final class Companion {
        
        public Companion() {
            super();
        }
        
        public final void start(@org.jetbrains.annotations.NotNull()
        android.content.Context context) {
            // A plain explicit intent with no extras or flags; the given context must be able to
            // start activities.
            context.startActivity(new Intent(context, ChallengeBikeActivity.class));
        }
    }
}
