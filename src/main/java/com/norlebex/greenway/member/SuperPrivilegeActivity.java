package com.norlebex.greenway.member;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norlebex.greenway.base.WrapperException;
import com.norlebex.greenway.member.viewmodel.MemberViewModel;
import com.norlebex.greenway.member.widget.SimpleTabLayout;
import com.norlebex.greenway.network.model.BenefitDetail;
import com.norlebex.greenway.network.model.SuperMemberDetailsResponse;
import com.norlebex.greenway.pay.CheckoutCounterActivity;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.TitleBar;

import app.nav.AppExtensionsKt;
import app.nav.IntentLauncher;

import app.util3.HtmlWrapper;

import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import com.norlebex.greenway.R;

/*
 * - Description: 超级会员特权
 * 
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\u0000L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u0005¢\u0006\u0002\u0010\u0003J\u0010\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0004\u001a\u00020\u0005H\u0003J\b\u0010\u0016\u001a\u00020\u0015H\u0002J\u0012\u0010\u0017\u001a\u00020\u00152\b\u0010\u0018\u001a\u0004\u0018\u00010\u0019H\u0014J\u0012\u0010\u001a\u001a\u00020\u00152\b\u0010\u0018\u001a\u0004\u0018\u00010\u0019H\u0014J\b\u0010\u001b\u001a\u00020\u0015H\u0002J\u0010\u0010\u001c\u001a\n\u0012\u0004\u0012\u00020\u0002\u0018\u00010\u001dH\u0016J\b\u0010\u001e\u001a\u00020\u0015H\u0002J\u0012\u0010\u001f\u001a\u00020\u00152\b\u0010 \u001a\u0004\u0018\u00010!H\u0016J\u0010\u0010\"\u001a\u00020\u00152\u0006\u0010\u0004\u001a\u00020\u000eH\u0002R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e¢\u0006\u0002\n\u0000R\u001b\u0010\u0006\u001a\u00020\u00078BX\u0082\u0084\u0002¢\u0006\f\n\u0004\b\t\u0010\n\u001a\u0004\b\u0006\u0010\bR\u000e\u0010\u000b\u001a\u00020\fX\u0082\u000e¢\u0006\u0002\n\u0000R#\u0010\r\u001a\n \u000f*\u0004\u0018\u00010\u000e0\u000e8BX\u0082\u0084\u0002¢\u0006\f\n\u0004\b\u0012\u0010\n\u001a\u0004\b\u0010\u0010\u0011R\u000e\u0010\u0013\u001a\u00020\u000eX\u0082\u000e¢\u0006\u0002\n\u0000¨\u0006#"}, d2 = {"Lcom/norlebex/greenway/member/SuperPrivilegeActivity;", "Lcom/norlebex/greenway/base/BaseViewModelActivity;", "Lcom/norlebex/greenway/member/viewmodel/MemberViewModel;", "()V", "data", "Lcom/norlebex/greenway/network/model/SuperMemberDetailsResponse;", "isVip", "", "()Z", "isVip$delegate", "Lkotlin/Lazy;", "loadingDialog", "Lcom/norlebex/greenway/widget/LoadingDialog;", "privilegeId", "", "kotlin.jvm.PlatformType", "getPrivilegeId", "()Ljava/lang/String;", "privilegeId$delegate", "vipId", "initData", "", "initView", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onPostCreate", "order", "providerVMClass", "Ljava/lang/Class;", "request", "requestError", "it", "Ljava/lang/Exception;", "setWebData", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class SuperPrivilegeActivity extends com.norlebex.greenway.base.BaseViewModelActivity<com.norlebex.greenway.member.viewmodel.MemberViewModel> {
    public final kotlin.Lazy<java.lang.Boolean> isVip$delegate = LazyKt.lazy(() -> getIntent().getBooleanExtra("IS_VIP", false));
    public app.dialog2.LoadingDialog loadingDialog = app.dialog2.LoadingDialog.Companion.newInstance(false);
    public com.norlebex.greenway.network.model.SuperMemberDetailsResponse data;
    public java.lang.String vipId = "";
    public final kotlin.Lazy<java.lang.String> privilegeId$delegate = LazyKt.lazy(() -> getIntent().getStringExtra("SELECTED_MEMBER_PRIVILEGE_ID"));
    public java.util.HashMap _$_findViewCache;
    
    @android.annotation.SuppressLint(value = {"SetTextI18n"})
    private final void initData(com.norlebex.greenway.network.model.SuperMemberDetailsResponse data) {
        this.data = data;
        vipId = data.getVipMemberGradeId();
        ((AsyncImageView) _$_findCachedViewById(R.id.bgImageView)).setUrl(data.getIcon());
        TextView memberLevelTitle = (TextView) _$_findCachedViewById(R.id.memberLevelTitle);
        memberLevelTitle.setText(data.getVipMemberGradeName());
        TextView privilegeSize = (TextView) _$_findCachedViewById(R.id.privilegeSize);
        StringBuilder builder = new StringBuilder().append('\u4eab');
        List<BenefitDetail> benefits = data.getVipBenefits();
        if (benefits == null) {
            Intrinsics.throwNpe();
        }
        privilegeSize.setText(builder.append(benefits.size()).append('\u9879').append(data.getVipMemberGradeName())
                .append("\u7279\u6743").toString());
        TextView price = (TextView) _$_findCachedViewById(R.id.price);
        price.setText("\u00a5" + data.getPrice());
        SimpleTabLayout tabLayout = (SimpleTabLayout) _$_findCachedViewById(R.id.tabLayout);
        List<BenefitDetail> tabBenefits = data.getVipBenefits();
        if (tabBenefits == null) {
            Intrinsics.throwNpe();
        }
        tabLayout.setData(tabBenefits);
        View playLayout = (FrameLayout) _$_findCachedViewById(R.id.playLayout);
        playLayout.setVisibility(isVip() ? View.GONE : View.VISIBLE);
        String privilegeId = getPrivilegeId();
        if (privilegeId == null || privilegeId.length() == 0) {
            // No privilege preselected: show the first benefit
            List<BenefitDetail> allBenefits = data.getVipBenefits();
            if (allBenefits != null) {
                BenefitDetail first = CollectionsKt.firstOrNull(allBenefits);
                if (first != null) {
                    setWebData(first.getRemark());
                }
            }
        } else {
            // Select the tab of the preselected privilege
            List<BenefitDetail> allBenefits = data.getVipBenefits();
            if (allBenefits != null) {
                int index = 0;
                for (BenefitDetail detail : allBenefits) {
                    int next = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    if (Intrinsics.areEqual(detail.getId(), getPrivilegeId())) {
                        ((SimpleTabLayout) _$_findCachedViewById(R.id.tabLayout)).setPosition(index);
                        setWebData(detail.getRemark());
                        return;
                    }
                    index = next;
                }
            }
        }
        Collection<BenefitDetail> remaining = data.getVipBenefits();
        if (remaining == null || remaining.isEmpty()) {
            ((LoadingView) _$_findCachedViewById(R.id.contentLoading)).showEmpty(
                    "\u6743\u76ca\u5373\u5c06\u5f00\u542f\u656c\u8bf7\u671f\u5f85\u2026",
                    com.norlebex.greenway.R.drawable.ic_loading_no_data);
        }
    }
    
    private final void order() {
        IntentLauncher.startActivity(this, CheckoutCounterActivity.class,
                new Pair[]{TuplesKt.to("ORDER_ID", vipId), TuplesKt.to("ORDER_FORM", Integer.valueOf(2))}, 0, 8, null);
    }
    
    private final void initView() {
        ((SimpleTabLayout) _$_findCachedViewById(R.id.tabLayout)).setOnTabClick(position -> {
            SuperMemberDetailsResponse response = data;
            if (response != null) {
                List<BenefitDetail> benefits = response.getVipBenefits();
                if (benefits == null) {
                    Intrinsics.throwNpe();
                }
                setWebData(benefits.get(position).getRemark());
            }
            return Unit.INSTANCE;
        });
        TextView pay = (TextView) _$_findCachedViewById(R.id.pay);
        AppExtensionsKt.onClick(pay, () -> {
            order();
            return Unit.INSTANCE;
        });
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).setOnRetryListener(() -> {
            request();
            return Unit.INSTANCE;
        });
    }
    
    private final void request() {
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showLoading();
        getViewModel().getSuperMemberDetails(response -> {
            if (response != null) {
                ((LoadingView) _$_findCachedViewById(R.id.loadingView)).dismiss();
                initData(response);
            } else {
                ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showError();
            }
            return Unit.INSTANCE;
        });
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norlebex.greenway.R.layout.activity_super_privilege);
    }
    
    @java.lang.Override()
    public void onPostCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setTransparentImmersionBar((TitleBar) _$_findCachedViewById(R.id.titleBar));
        initView();
        request();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.Class<com.norlebex.greenway.member.viewmodel.MemberViewModel> providerVMClass() {
        return MemberViewModel.class;
    }
    
    @java.lang.Override()
    public void requestError(@org.jetbrains.annotations.Nullable()
    java.lang.Exception it) {
        super.requestError(it);
        if (it instanceof WrapperException) {
            if (((WrapperException) it).getFlag() != 375) {
                ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showError();
            } else {
                loadingDialog.dismiss();
            }
        }
    }
    
    private final void setWebData(java.lang.String it) {
        ((WebView) _$_findCachedViewById(R.id.webView))
                .loadDataWithBaseURL(null, HtmlWrapper.INSTANCE.wrap(it), "text/html", "utf-8", null);
    }
    
    private final java.lang.String getPrivilegeId() {
        return privilegeId$delegate.getValue();
    }
    
    private final boolean isVip() {
        return isVip$delegate.getValue();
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
    
    public SuperPrivilegeActivity() {
        super();
    }
}
