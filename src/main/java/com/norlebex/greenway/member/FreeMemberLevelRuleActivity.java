/*
 * Shows the member level rules as a horizontal list of levels and an HTML description in a
 * WebView, both filled from one MemberViewModel request. onCreate sets the layout. onPostCreate
 * then styles the title bar, sets up the list, hooks the loading view's retry to request, and
 * starts the request. The callback either fills the adapter and WebView and scrolls to the
 * member's current level, or shows the loading view's error state. Views are read through a
 * per-activity id cache, and the adapter and layout manager are each created lazily, once.
 */
package com.norlebex.greenway.member;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseViewModelActivity;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.member.viewmodel.MemberViewModel;
import com.norlebex.greenway.network.model.FreeMember;
import com.norlebex.greenway.network.model.MemberRulesResponse;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.TitleBar;

import app.comment.FreeMemberAdapter;

import app.nav.AppExtensionsKt;
import app.nav.RecyclerViewConfigKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.norlebex.greenway.R;

import app.util3.HtmlWrapper;

/**
 * 会员等级规则Activity
 */
public final class FreeMemberLevelRuleActivity extends
        BaseViewModelActivity<MemberViewModel>
{
    /**
     * Maps a view id to the View found for it. It is created on the first lookup and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;
    /**
     * Created on the first getMAdapter call. The same instance is attached in initView and later
     * filled by the request callback.
     */
    public final Lazy mAdapter$delegate = LazyKt.lazy(
            AdapterFactory.INSTANCE);
    /**
     * Assigned in the constructor because its factory needs the enclosing activity as the Context.
     */
    public final Lazy linearLayoutManager$delegate;

    public FreeMemberLevelRuleActivity()
    {
        final class LayoutManagerFactory extends Lambda<LinearLayoutManager> implements Function0<LinearLayoutManager>
        {
            LayoutManagerFactory()
            {
                super(0);
            }

            @Override
            @NotNull
            public final LinearLayoutManager invoke()
            {
                // Orientation 0 is LinearLayoutManager.HORIZONTAL and reverseLayout is false, so
                // levels run from the start edge. Because the delegate is lazy, this runs only
                // when initView first asks for the manager.
                return new LinearLayoutManager(FreeMemberLevelRuleActivity.this,
                        0, false);
            }
        }
        linearLayoutManager$delegate = LazyKt.lazy(new LayoutManagerFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_member_level_rule);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has set the content view, so the cached lookups find the layout's
        // views. initView comes before request so the list already has the layout manager and
        // adapter that the callback fills and scrolls.
        setTransparentImmersionBar((TitleBar)this._$_findCachedViewById(R.id.titleBar));
        this.initView();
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
                // Re-runs request, which shows the loading state again and asks the view model for
                // the rules once more.
                this.retry();
                return Unit.INSTANCE;
            }

            public final void retry()
            {
                FreeMemberLevelRuleActivity.this.request();
            }
        }
        ((LoadingView)this._$_findCachedViewById(R.id.loadingView)).setRetryListener((Function0)(new RetryAction()));
    }

    private final void request()
    {
        ((LoadingView)this._$_findCachedViewById(R.id.loadingView)).showLoading();
        final class RulesCallback extends Lambda implements Function1
        {
            RulesCallback()
            {
                super(1);
            }

            @Override
            public Object invoke(Object result)
            {
                this.onResult((MemberRulesResponse)result);
                return Unit.INSTANCE;
            }

            public final void onResult(@Nullable MemberRulesResponse it)
            {
                // A null response switches to the error state and leaves the list and WebView
                // showing whatever they had before.
                if(it != null)
                {
                    ((LoadingView)FreeMemberLevelRuleActivity.this._$_findCachedViewById(R.id.loadingView)).dismiss();
                    FreeMemberLevelRuleActivity.this.getMAdapter().setItems(it.getData());
                    WebView webView = (WebView)FreeMemberLevelRuleActivity.this._$_findCachedViewById(R.id.webView);
                    HtmlWrapper htmlWrapper = HtmlWrapper.INSTANCE;
                    String describe = it.getDescribe();
                    // A null description becomes an empty string, so wrapHtml is never given null.
                    if(describe == null)
                    {
                        describe = "";
                    }

                    // No base URL and no history URL are given; the wrapped HTML is loaded as
                    // UTF-8 text/html.
                    webView.loadDataWithBaseURL(null, htmlWrapper.wrapHtml(describe,
                            20), "text/html", "utf-8", null);
                    List<FreeMember> levels = it.getData();
                    int currentIndex = 0;
                    Iterator<FreeMember> iterator = levels.iterator();

                    // index of the member's current level, -1 if none
                    while(true)
                    {
                        if(!iterator.hasNext())
                        {
                            currentIndex = -1;
                            break;
                        }

                        // For levels whose getCurrentLevel values are [false, true, false], the
                        // loop breaks on the second item with currentIndex 1. Only the first true
                        // level counts, and an empty list gives -1.
                        if(iterator.next().getCurrentLevel())
                        {
                            break;
                        }

                        ++currentIndex;
                    }

                    // Places the current level 25dp in from the list's start edge instead of flush
                    // against it.
                    FreeMemberLevelRuleActivity.this.getLinearLayoutManager().scrollToPositionWithOffset(currentIndex, AppExtensionsKt.dpToPx(25));
                }else
                {
                    ((LoadingView)FreeMemberLevelRuleActivity.this._$_findCachedViewById(R.id.loadingView)).showError();
                }

            }
        }
        MemberViewModel viewModel = this.getViewModel();
        Function1 callback = new RulesCallback();
        // requestMemberRules passes its result to RulesCallback.invoke, which casts it to
        // MemberRulesResponse before handling it.
        viewModel.requestMemberRules(callback);
    }

    private final void initView()
    {
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.recyclerView);
        RecyclerViewConfigKt.configPageRecyclerView(recyclerView, this.getLinearLayoutManager(), false, 2, null);

        int spaceTop = 0;
        int spaceBottom = 0;
        // Each level item gets 30dp and 10dp of horizontal spacing and no vertical spacing. The
        // values are passed in top, bottom, left, right order.
        int spaceLeft = AppExtensionsKt.dpToPx(30);
        int spaceRight = AppExtensionsKt.dpToPx(10);
        recyclerView.addItemDecoration(new
                HorizontalItemDecoration(spaceTop, spaceBottom, spaceLeft, spaceRight));
        recyclerView.setAdapter(this.getMAdapter());
    }

    /**
     * Kotlin property metadata for the two lazy delegates, indexed 0 for mAdapter and 1 for
     * linearLayoutManager. The getters below read their entry by that index.
     */
    public static final KProperty[] delegatedProperties = new
            KProperty[]{Reflection.property1(new
            PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(FreeMemberLevelRuleActivity.class), "mAdapter",
            "getMAdapter()Lcom/norlebex/greenway/member/adapter/FreeMemberPrivilegeAdapter;")),
            Reflection.property1(new
            PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(FreeMemberLevelRuleActivity.class),
            "linearLayoutManager",
            "getLinearLayoutManager()Landroidx/recyclerview/widget/LinearLayoutManager;"))};

    /**
     * Lazy.getValue builds the manager on the first call and returns that same instance
     * afterwards, so initView and the scroll in the callback share one manager.
     */
    private final LinearLayoutManager getLinearLayoutManager()
    {
        Lazy delegate = this.linearLayoutManager$delegate;

        KProperty property = delegatedProperties[1];
        return (LinearLayoutManager)delegate.getValue();
    }

    private final FreeMemberAdapter getMAdapter()
    {
        Lazy delegate = this.mAdapter$delegate;
        KProperty property = delegatedProperties[0];
        return (FreeMemberAdapter)delegate.getValue();
    }

    @Override
    public void requestError(@Nullable Exception it)
    {
        // After the base class handles the failure, the loading view switches to its error state,
        // and its retry listener from initListener re-runs request.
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
        // The map is allocated on the first lookup, not when the activity is created.
        if(this._$_findViewCache == null)
        {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        // A miss falls back to findViewById and stores the result. A null result is stored too,
        // but a stored null reads as a miss, so that id is searched again next time. For example,
        // the first lookup of R.id.webView searches the hierarchy, and later lookups return the
        // stored WebView.
        if(view == null)
        {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
