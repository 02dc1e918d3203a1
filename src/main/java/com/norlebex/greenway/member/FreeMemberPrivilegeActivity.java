/*
 * Shows each member grade's privileges as pages in a swipeable pager with an indicator, opening on
 * the grade named in the intent. onPostCreate styles the title bar, hooks the loading view's retry
 * to request, and requests the grade details from MemberViewModel. On a non-null list, setupPager
 * builds one fragment per grade and passes the intent's privilege id only to the matching grade's
 * fragment. It then sets the adapter, attaches the indicator and selects that page. A null list
 * shows the error state. Intent extras are read lazily, and views come from a per-activity id
 * cache.
 */
package com.norlebex.greenway.member;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.home.widget.UIndicator;
import com.norlebex.greenway.member.viewmodel.MemberViewModel;
import com.norlebex.greenway.member.widget.PrivilegeViewPager;
import com.norlebex.greenway.network.model.CommonMemberDetailsResponse;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.TitleBar;

import app.dialog2.TabPagerAdapter;

import app.member.fragment.FreeMemberPrivilegeFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.norlebex.greenway.R;

/**
 * 免费会员权益Activity
 */
public final class FreeMemberPrivilegeActivity extends
        BaseViewModelActivity<MemberViewModel>
{
    public HashMap _$_findViewCache;
    /**
     * Holds one fragment per grade in response order, filled by setupPager and handed to the pager
     * adapter, so a page index equals its list index.
     */
    public final List<Fragment> fragments = new ArrayList();
    /**
     * Both extras are read from the intent on first access rather than in the constructor, because
     * an activity has no intent while it is being constructed. The first value read is then kept.
     */
    public final Lazy gradeId$delegate;
    public final Lazy privilegeId$delegate;

    public FreeMemberPrivilegeActivity()
    {
        final class GradeIdProvider extends Lambda<String> implements Function0<String>
        {
            GradeIdProvider()
            {
                super(0);
            }

            @Override
            public final String invoke()
            {
                return FreeMemberPrivilegeActivity.this.getIntent().getStringExtra(
                        "SELECTED_MEMBER_GRADE_ID");
            }
        }
        gradeId$delegate = LazyKt.lazy(new GradeIdProvider());
        final class PrivilegeIdProvider extends Lambda<String> implements Function0<String>
        {
            PrivilegeIdProvider()
            {
                super(0);
            }

            @Override
            public final String invoke()
            {
                return FreeMemberPrivilegeActivity.this.getIntent().getStringExtra(
                        "SELECTED_MEMBER_PRIVILEGE_ID");
            }
        }
        privilegeId$delegate = LazyKt.lazy(new PrivilegeIdProvider());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_member_privilege);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has set the layout, so the cached lookups find the title bar and
        // loading view. The retry listener is hooked before request so that a failed first request
        // can be retried.
        setTransparentImmersionBar((TitleBar)this._$_findCachedViewById(R.id.titleBar));
        this.initListener();
        this.request();
    }

    private final void initListener()
    {
        final class RetryAction extends Lambda implements Function0
        {
            RetryAction()
            {
                super(0);
            }

            @Override
            public Object invoke()
            {
                this.retry();
                return Unit.INSTANCE;
            }

            public final void retry()
            {
                // Re-runs request, which shows the loading state again and asks the view model for
                // the details once more.
                FreeMemberPrivilegeActivity.this.request();
            }
        }
        ((LoadingView)this._$_findCachedViewById(R.id.loadingView)).setRetryListener((Function0)(new RetryAction()));
    }

    private final void request()
    {
        ((LoadingView)this._$_findCachedViewById(R.id.loadingView)).showLoading();
        final class DetailsCallback extends Lambda implements Function1
        {
            DetailsCallback()
            {
                super(1);
            }

            @Override
            public Object invoke(Object result)
            {
                this.onResult((List)result);
                return Unit.INSTANCE;
            }

            public final void onResult(@Nullable List<CommonMemberDetailsResponse> it)
            {
                // A null list switches to the error state. An empty list still dismisses loading,
                // builds an empty pager and selects index 0.
                if(it != null)
                {
                    ((LoadingView)FreeMemberPrivilegeActivity.this._$_findCachedViewById(R.id.loadingView)).dismiss();
                    FreeMemberPrivilegeActivity.this.setupPager(it);
                }else
                {
                    ((LoadingView)FreeMemberPrivilegeActivity.this._$_findCachedViewById(R.id.loadingView)).showError();
                }

            }
        }
        MemberViewModel viewModel = this.getViewModel();
        Function1 callback = new DetailsCallback();
        viewModel.requestMemberDetails(callback);
    }

    private final void setupPager(List<CommonMemberDetailsResponse> data)
    {
        int selectedIndex = 0;
        int index = 0;

        // index tracks the item's position. The negative check throws if the count overflows past
        // Integer.MAX_VALUE.
        for(Iterator<CommonMemberDetailsResponse> iterator = data.iterator(); iterator.hasNext(); ++index)
        {
            Object item = iterator.next();
            if(index < 0)
            {
                CollectionsKt.throwIndexOverflow();
            }

            CommonMemberDetailsResponse response = (CommonMemberDetailsResponse)item;
            // Intrinsics.areEqual is null-safe, so a missing grade extra matches only a grade
            // whose name is also null. Example: with names [A, B, C] and extra B, only fragment 1
            // gets the privilege id and page 1 is selected. With no match the pager opens at 0;
            // with several matches the last one wins.
            if(Intrinsics.areEqual(response.getMemberGradeName(),
                    this.getGradeId()))
            {
                List<Fragment> fragmentList = this.fragments;
                FreeMemberPrivilegeFragment.Companion companion =
                        FreeMemberPrivilegeFragment.Companion;
                String privilegeId = this.getPrivilegeId();
                fragmentList.add(companion.newInstance(response, privilegeId));
                selectedIndex = index;
            }else
            {
                // newInstance$default with mask 2 leaves the privilege id argument at
                // newInstance's default value.
                this.fragments.add(FreeMemberPrivilegeFragment.Companion.newInstance$default(
                        FreeMemberPrivilegeFragment.Companion, response, null, 2, null));
            }
        }

        // All three lookups of R.id.viewPager return the same cached view, cast to ViewPager for
        // the adapter, the indicator and the selection.
        ViewPager viewPager = (PrivilegeViewPager)this._$_findCachedViewById(R.id.viewPager);
        viewPager.setAdapter(new TabPagerAdapter(this.getSupportFragmentManager
                (), this.fragments));
        ((UIndicator)this._$_findCachedViewById(R.id.indicator)).attachViewPager((ViewPager)
                ((PrivilegeViewPager)this._$_findCachedViewById(R.id.viewPager)));
        ViewPager currentPager = (PrivilegeViewPager)this._$_findCachedViewById(R.id.viewPager);
        currentPager.setCurrentItem(selectedIndex);
    }

    public static final KProperty[] delegatedProperties = new
            KProperty[]{Reflection.property1(new
            PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(FreeMemberPrivilegeActivity.class), "gradeId",
            "getGradeId()Ljava/lang/String;")),
            Reflection.property1(new
            PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(FreeMemberPrivilegeActivity.class),
            "privilegeId",
            "getPrivilegeId()Ljava/lang/String;"))};

    /**
     * Runs GradeIdProvider on the first call and returns its cached result on every later call.
     */
    private final String getGradeId()
    {
        Lazy delegate = this.gradeId$delegate;

        KProperty property = delegatedProperties[0];
        return (String)delegate.getValue();
    }

    private final String getPrivilegeId()
    {
        Lazy delegate = this.privilegeId$delegate;
        KProperty property = delegatedProperties[1];
        return (String)delegate.getValue();
    }

    @Override
    public void requestError(@Nullable Exception it)
    {
        // After the base class handles the failure, the loading view switches to its error state,
        // and the retry listener from initListener re-runs request.
        super.requestError(it);
        ((LoadingView)this._$_findCachedViewById(R.id.loadingView)).showError();
    }

    @Override
    @NotNull
    public Class<MemberViewModel> providerVMClass()
    {
        return MemberViewModel.class;
    }

    @Override
    public void _$_clearFindViewByIdCache()
    {
        if(this._$_findViewCache != null)
        {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id)
    {
        if(this._$_findViewCache == null)
        {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        // A miss falls back to findViewById and stores the result. A stored null still reads as a
        // miss, so that id is searched again on the next call.
        if(view == null)
        {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
