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
