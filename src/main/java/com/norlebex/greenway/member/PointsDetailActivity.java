package com.norlebex.greenway.member;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norlebex.greenway.member.viewmodel.MemberViewModel;

import app.member.fragment.PointsFragment;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import com.norlebex.greenway.R;

/*
 * - Description: 积分明细
 * 
 */
public final class PointsDetailActivity extends com.norlebex.greenway.base.BaseViewModelActivity<com.norlebex.greenway.member.viewmodel.MemberViewModel> {
    public final kotlin.Lazy<java.lang.String> point$delegate = LazyKt.lazy(() -> getIntent().getStringExtra("MEMBER_POINTS"));
    
    public final java.util.List<contract.LabeledIcon> tabEntities = new ArrayList<>();
    public final java.util.List<androidx.fragment.app.Fragment> fragments = new ArrayList<>();
    public androidx.fragment.app.Fragment oldFragment;
    public java.util.HashMap _$_findViewCache;
    
    /**
     * 使用hide 和 show 切换最后需要提交
     */
    private final synchronized void switchFragment(androidx.fragment.app.Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            Fragment current = oldFragment;
            if (current != null) {
                transaction.hide(current);
            }
            FrameLayout replaceFragment = (FrameLayout) _$_findCachedViewById(R.id.replaceFragment);
            transaction.add(replaceFragment.getId(), fragment);
        } else {
            Fragment current = oldFragment;
            if (current == null) {
                Intrinsics.throwNpe();
            }
            transaction.hide(current).show(fragment);
        }
        oldFragment = fragment;
        transaction.commit();
    }
    
    private final void initView() {
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.replaceFragment);
        if (restored != null) {
            oldFragment = restored;
            return;
        }
        switchFragment(PointsFragment.Companion.newInstance(0));
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norlebex.greenway.R.layout.activity_points_detail);
    }
    
    @java.lang.Override()
    public void onPostCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
        initListener();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.Class<com.norlebex.greenway.member.viewmodel.MemberViewModel> providerVMClass() {
        return MemberViewModel.class;
    }
    
    private final java.lang.String getPoint() {
        return point$delegate.getValue();
    }
    
    private final void initListener() {
    }
    
    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    @java.lang.Override()
    public android.view.View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    public PointsDetailActivity() {
        super();
    }
}
