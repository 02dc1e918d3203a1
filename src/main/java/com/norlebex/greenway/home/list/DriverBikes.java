/*
 * Hosts a two-page ViewPager kept in step with a TabLayout in both directions, plus a title bar
 * whose back icon closes the screen. The page adapter is built from a list that initView fills
 * with two entries, and the static Launcher starts the activity without extras.
 */
package com.norlebex.greenway.home.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.home.list.viewmodel.ListViewModel;
import com.norlebex.greenway.widget.TitleBar;

import kotlin.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import app.nav.IntentLauncher;
import app.ui.adapter.TabPagerAdapter;


public final class DriverBikes extends BaseViewModelActivity<ListViewModel> {
    public TabPagerAdapter mPageAdapter;
    /**
     * initView adds two empty strings here before handing the list to TabPagerAdapter.
     */
    public final ArrayList<String> list = new ArrayList<>();
    /**
     * A static Launcher instance lets callers start this screen as
     * DriverBikes.Companion.start(context).
     */
    public static final Launcher Companion = new Launcher();
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(@Nullable
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_bike);
        initView();
    }

    private final void initView() {
        list.add("");
        list.add("");
        mPageAdapter = new TabPagerAdapter(getSupportFragmentManager(), list);
        ((ViewPager) _$_findCachedViewById(R.id.vp_pager)).setAdapter(mPageAdapter);
        ((ViewPager) _$_findCachedViewById(R.id.vp_pager)).setOffscreenPageLimit(2);
        ((ViewPager) _$_findCachedViewById(R.id.vp_pager)).setCurrentItem(0);
        ((ViewPager) _$_findCachedViewById(R.id.vp_pager)).addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener((TabLayout) _$_findCachedViewById(R.id.tabLayout)));
        ((TabLayout) _$_findCachedViewById(R.id.tabLayout)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@Nullable TabLayout.Tab tab) {
                ViewPager pager = (ViewPager) _$_findCachedViewById(R.id.vp_pager);
                // A null tab produces a NullPointerException rather than leaving the pager where
                // it is.
                Integer position = tab != null ? tab.getPosition() : null;
                if (position == null) {
                    throw new NullPointerException();
                }
                pager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(@Nullable TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(@Nullable TabLayout.Tab tab) {
            }
        });
        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).getBackIv().setOnClickListener(view -> finish());
    }

    @Override
    @Nullable
    public Class<ListViewModel> providerVMClass() {
        return ListViewModel.class;
    }

    public DriverBikes() {
        super();
    }

    @Override()
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        // A cached view is reused; otherwise findViewById runs and its result is stored.
        View view = (View)_$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override()
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    public static final class Launcher {

        public Launcher() {
            super();
        }

        public final void start(@NonNull
                Context context) {
            // The empty Pair array means no extras are put on the intent.
            IntentLauncher.startActivity(context, DriverBikes.class, new Pair[]{}, 0, 8, null);
        }
    }
}
