package com.norlebex.greenway.member;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norlebex.greenway.member.viewmodel.MemberViewModel;

import app.member.fragment.PointsFragment;

import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import com.norlebex.greenway.R;

/*
 * - Description: 积分明细
 * 
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\u0000B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0003J\b\u0010\u0011\u001a\u00020\u0012H\u0002J\b\u0010\u0013\u001a\u00020\u0012H\u0002J\u0012\u0010\u0014\u001a\u00020\u00122\b\u0010\u0015\u001a\u0004\u0018\u00010\u0016H\u0014J\u0012\u0010\u0017\u001a\u00020\u00122\b\u0010\u0015\u001a\u0004\u0018\u00010\u0016H\u0014J\u0010\u0010\u0018\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u0019H\u0016J\u0010\u0010\u001a\u001a\u00020\u00122\u0006\u0010\u001b\u001a\u00020\u0006H\u0002R\u0014\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005X\u0082\u0004¢\u0006\u0002\n\u0000R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\u0006X\u0082\u000e¢\u0006\u0002\n\u0000R#\u0010\b\u001a\n \n*\u0004\u0018\u00010\t0\t8BX\u0082\u0084\u0002¢\u0006\f\n\u0004\b\r\u0010\u000e\u001a\u0004\b\u000b\u0010\fR\u0014\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00100\u0005X\u0082\u0004¢\u0006\u0002\n\u0000¨\u0006\u001c"}, d2 = {"Lcom/norlebex/greenway/member/PointsDetailActivity;", "Lcom/norlebex/greenway/base/BaseViewModelActivity;", "Lcom/norlebex/greenway/member/viewmodel/MemberViewModel;", "()V", "fragments", "", "Landroidx/fragment/app/Fragment;", "oldFragment", "point", "", "kotlin.jvm.PlatformType", "getPoint", "()Ljava/lang/String;", "point$delegate", "Lkotlin/Lazy;", "tabEntities", "Lcom/norlebex/greenway/widget/tablayout/listener/CustomTabEntity;", "initListener", "", "initView", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onPostCreate", "providerVMClass", "Ljava/lang/Class;", "switchFragment", "fragment", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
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
