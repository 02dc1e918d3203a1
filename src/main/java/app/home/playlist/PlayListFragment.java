/*
 * Shows a paged vertical list of MustPlay items for one content type, which is read from the
 * "SCENIC_PLAY_TYPE" argument. initView wires the RecyclerView, a header line, the adapter's bind,
 * click and load-more callbacks, and the loading view's retry. initData and onRefresh reset to
 * page 1 and call reqData; its callback replaces the list on page 1, appends on later pages, or
 * shows an empty state. The page number kept in ListViewModel is shared state: load-more raises it
 * before requesting, and requestError lowers it again when a later page fails. A host context that
 * implements OnPlayStateListener is told when loading finishes and gets the header tags from the
 * first page.
 */
package app.home.playlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.list.viewmodel.ListViewModel;
import com.norlebex.greenway.network.model.MustPlay;
import com.norlebex.greenway.network.model.PlayListResponse;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.LoadingView;

import home.adapter.RouteLabelAdapter;
import home.adapter.RouteListAdapter;

import app.base.fragment.BaseViewModelFragment;

import app.nav.AppExtensionsKt;
import app.nav.RecyclerViewConfigKt;

import java.util.Collection;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.recycler.BaseAdapter2;
import app.recycler.BaseViewHolder2;
import app.recycler.ItemClickListener;
import app.recycler.LoadMoreAdapter;


import app.util3.CodeUtil;
import app.util3.DrawableUtils;
import app.util3.UrlSchemeDispatcher;

/**
 * Acts as its own row binder: initView registers this fragment with the adapter, so onDataBind
 * fills every visible row.
 */
public final class PlayListFragment extends BaseViewModelFragment<ListViewModel> implements RouteListAdapter.OnDataBindListener<MustPlay> {
    /**
     * Reflection metadata for the lazily computed contentType property held in
     * contentType$delegate.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayListFragment.class), "contentType", "getContentType()Ljava/lang/String;"))};
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned only in initView; every read through the checks below throws if initView has not
     * run yet.
     */
    public RouteListAdapter<MustPlay> mAdapter;
    /**
     * Non-null only when the attached context implements OnPlayStateListener, so every use checks
     * it for null first.
     */
    public OnPlayStateListener listener;
    /**
     * Computes the content type once, on the first getContentType call, from the fragment
     * arguments.
     */
    public final Lazy contentType$delegate;
    /**
     * Maps view ids to views found in the current root view; created on the first lookup and
     * emptied in onDestroyView.
     */
    public HashMap viewCache3;

    @Override
    public View _$_findCachedViewById(int viewId) {
        // Null results are stored too, but a stored null is looked up again on the next call
        // because get returns null for it.
        if (this.viewCache3 == null) {
            this.viewCache3 = new HashMap();
        }
        View cachedView = (View) this.viewCache3.get(Integer.valueOf(viewId));
        if (cachedView == null) {
            View view = getView();
            // Before the view is created or after it is gone there is nothing to search, so null
            // is returned and nothing is cached.
            if (view == null) {
                return null;
            }
            cachedView = view.findViewById(viewId);
            this.viewCache3.put(Integer.valueOf(viewId), cachedView);
        }
        return cachedView;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache3;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, a recreated view would be served views from the old hierarchy.
        _$_clearFindViewByIdCache();
    }

    public PlayListFragment() {
        // A missing arguments bundle or a missing key both give "", so the request never gets a
        // null content type.
        final class ContentTypeLambda extends Lambda<String> implements Function0<String> {

            ContentTypeLambda() {
                super(0);
            }

            @Override
            @NotNull
            public final String invoke() {
                Bundle arguments = PlayListFragment.this.getArguments();
                if (arguments != null) {
                    String string = arguments.getString("SCENIC_PLAY_TYPE");
                    if (string != null) {
                        return string;
                    }
                }
                return "";
            }
        }
        // Lazy, so the arguments are read at first use, after newInstance has already attached
        // them.
        this.contentType$delegate = LazyKt.lazy(new ContentTypeLambda());
    }

    /**
     * These static accessors let the local callback classes below reach private members such as
     * reqData and mAdapter.
     */
    public static final OnPlayStateListener access$getListener$p(PlayListFragment playListFragment) {
        return playListFragment.listener;
    }

    public static final RouteListAdapter access$getMAdapter$p(PlayListFragment playListFragment) {
        RouteListAdapter<MustPlay> adapter = playListFragment.mAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        return adapter;
    }

    public static final ListViewModel access$getViewModel$p(PlayListFragment playListFragment) {
        return (ListViewModel) playListFragment.getViewModel();
    }

    public static final void access$reqData(PlayListFragment playListFragment) {
        playListFragment.reqData();
    }

    public static final void access$setListener$p(PlayListFragment playListFragment, OnPlayStateListener listener) {
        playListFragment.listener = listener;
    }

    public static final void access$setMAdapter$p(PlayListFragment playListFragment, RouteListAdapter adapter) {
        playListFragment.mAdapter = adapter;
    }

    public static final void access$setViewModel$p(PlayListFragment playListFragment, ListViewModel model) {
        playListFragment.setViewModel(model);
    }

    @Override
    public void dispatchUserVisible(boolean isVisible) {
        super.dispatchUserVisible(isVisible);
        OnPlayStateListener onPlayStateListener = this.listener;
        if (onPlayStateListener != null) {
            onPlayStateListener.onRefreshComplete();
        }
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        RecyclerView.LayoutManager layoutManager = null;
        RecyclerView.LayoutManager layoutManager2 = recyclerView != null ? recyclerView.getLayoutManager() : null;
        // A missing RecyclerView, or a layout manager of another type, leaves layoutManager null
        // and skips the scroll.
        if (layoutManager2 instanceof LinearLayoutManager) {
            layoutManager = layoutManager2;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        boolean implementsListener = context instanceof OnPlayStateListener;
        Object listener = context;
        // The context is nulled before the cast when it does not implement the listener, so the
        // cast cannot fail.
        if (!implementsListener) {
            listener = null;
        }
        this.listener = (OnPlayStateListener) listener;
    }

    @Override
    public void initData() {
        ((ListViewModel) getViewModel()).setPage(1);
        reqData();
    }

    @Override
    public void initView() {
        // Order matters: the adapter must exist before the header, listeners and load-more hook
        // are set on it.
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        Context context = requireContext();
        RecyclerViewConfigKt.configRecyclerView(recyclerView, new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // 20 dp goes before the first item and after the last; the 30 dp gap is split as 15 dp on
        // each side of neighbouring rows.
        int edgeSpacing = (int) DrawableUtils.dpToPx(20.0f);
        int itemSpacing = (int) DrawableUtils.dpToPx(30.0f);
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).addItemDecoration(new SpacingItemDecoration(edgeSpacing, itemSpacing));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "recyclerView");
        this.mAdapter = new RouteListAdapter<>(recyclerView2);
        RouteListAdapter<MustPlay> adapter = this.mAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        Intrinsics.checkExpressionValueIsNotNull(inflater, "LayoutInflater.from(requireContext())");
        // The grey line becomes the header and takes adapter position 0, which the click handler
        // and SpacingItemDecoration both skip.
        BaseAdapter2.setHeaderView$default(adapter, AppExtensionsKt.inflate(inflater, R.layout.view_grey_line_5dp, (RecyclerView) _$_findCachedViewById(R.id.recyclerView)), 0, 2, null);
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "recyclerView");
        RouteListAdapter<MustPlay> adapter2 = this.mAdapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        recyclerView3.setAdapter(adapter2);
        RouteListAdapter<MustPlay> adapter3 = this.mAdapter;
        if (adapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        adapter3.setDataBindListener(this);
        RouteListAdapter<MustPlay> adapter4 = this.mAdapter;
        if (adapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        adapter4.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseViewHolder2 holder, int position) {
                Intrinsics.checkParameterIsNotNull(holder, "holder");
                // position 0 is the header line, so items start one row later
                String appUrl = ((MustPlay) PlayListFragment.access$getMAdapter$p(PlayListFragment.this).getItem(position - 1)).getAppUrl();
                // A row with no app URL does nothing when tapped.
                if (appUrl != null) {
                    UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(PlayListFragment.this.requireContext(), appUrl);
                }
            }
        });
        RouteListAdapter<MustPlay> adapter5 = this.mAdapter;
        if (adapter5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        final class LoadMoreLambda extends Lambda implements Function0 {

            LoadMoreLambda() {
                super(0);
            }

            @Override
            public Object invoke() {
                loadMore();
                return Unit.INSTANCE;
            }

            /**
             * The page is raised before the request; if it fails, requestError lowers it again so
             * the same page is asked for next time.
             */
            public final void loadMore() {
                ListViewModel model = PlayListFragment.access$getViewModel$p(PlayListFragment.this);
                model.setPage(model.getPage() + 1);
                PlayListFragment.access$reqData(PlayListFragment.this);
            }
        }
        adapter5.addOnMoreListener(new LoadMoreLambda());
        final class RetryLambda extends Lambda implements Function0 {

            RetryLambda() {
                super(0);
            }

            @Override
            public Object invoke() {
                retry();
                return Unit.INSTANCE;
            }

            /**
             * Shows the spinner again and repeats the request for the current page number, without
             * changing it.
             */
            public final void retry() {
                ((LoadingView) PlayListFragment.this._$_findCachedViewById(R.id.loadingView)).showLoading();
                PlayListFragment.access$reqData(PlayListFragment.this);
            }
        }
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).setOnRetryListener(new RetryLambda());
    }

    @Override
    @Nullable
    public Class<ListViewModel> providerVMClass() {
        return ListViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_list;
    }

    /**
     * Every result first dismisses the loading view and ends the host's refresh indicator, then
     * branches on the response and the page. For example, if page 1 comes back with an empty list,
     * the empty view is shown; if page 3 comes back with no items, nothing is appended and the
     * footer stops offering more.
     */
    private final void reqData() {
        final class PlayListCallback extends Lambda implements Function1 {

            PlayListCallback() {
                super(1);
            }

            public final void onResult(@Nullable PlayListResponse response) {
                ((LoadingView) PlayListFragment.this._$_findCachedViewById(R.id.loadingView)).dismiss();
                OnPlayStateListener stateListener = PlayListFragment.access$getListener$p(PlayListFragment.this);
                if (stateListener != null) {
                    stateListener.onRefreshComplete();
                }
                if (response != null) {
                    if (PlayListFragment.access$getViewModel$p(PlayListFragment.this).getPage() == 1) {
                        // An empty first page returns early, so the adapter's old rows stay and
                        // onInitTab is not called.
                        if (response.getMustPlayList().isEmpty()) {
                            LoadingView loadingView = (LoadingView) PlayListFragment.this._$_findCachedViewById(R.id.loadingView);
                            String message = CodeUtil.getString(R.string.no_data);
                            Intrinsics.checkExpressionValueIsNotNull(message, "CodeUtil.getString(R.string.no_data)");
                            LoadingView.showEmpty(loadingView, message, R.drawable.ic_loading_no_data, null, 4, null);
                            return;
                        }
                        OnPlayStateListener tabListener = PlayListFragment.access$getListener$p(PlayListFragment.this);
                        if (tabListener != null) {
                            // The header tags go to the host only from page 1.
                            tabListener.onInitTab(response.getHeaderTagList());
                        }
                        PlayListFragment.access$getMAdapter$p(PlayListFragment.this).setData(response.getMustPlayList());
                    } else {
                        PlayListFragment.access$getMAdapter$p(PlayListFragment.this).addAll(response.getMustPlayList());
                    }
                    LoadMoreAdapter loadMoreAdapter = PlayListFragment.access$getMAdapter$p(PlayListFragment.this);
                    Collection mustPlayList = response.getMustPlayList();
                    // More is offered only when this page had items: 10 items on page 2 keep
                    // loading on; 0 items end it.
                    loadMoreAdapter.setFootViewAndMore(!(mustPlayList == null || mustPlayList.isEmpty()), false);
                } else {
                    // No response at all: page 1 shows the empty view, and a later page just ends
                    // paging.
                    PlayListFragment fragment = PlayListFragment.this;
                    if (PlayListFragment.access$getViewModel$p(fragment).getPage() == 1) {
                        LoadingView loadingView = (LoadingView) fragment._$_findCachedViewById(R.id.loadingView);
                        String message = CodeUtil.getString(R.string.no_data);
                        Intrinsics.checkExpressionValueIsNotNull(message, "CodeUtil.getString(R.string.no_data)");
                        LoadingView.showEmpty(loadingView, message, R.drawable.ic_loading_no_data, null, 4, null);
                    } else {
                        PlayListFragment.access$getMAdapter$p(fragment).setFootViewAndMore(false, false);
                    }
                }
            }

            @Override
            public Object invoke(Object o) {
                onResult((PlayListResponse) o);
                return Unit.INSTANCE;
            }
        }
        ((ListViewModel) getViewModel()).requestPlayList(getContentType(), new PlayListCallback());
    }

    @Override
    public void requestError(@Nullable Exception exc) {
        super.requestError(exc);
        if (((ListViewModel) getViewModel()).getPage() == 1) {
            OnPlayStateListener onPlayStateListener = this.listener;
            if (onPlayStateListener != null) {
                onPlayStateListener.onRefreshComplete();
            }
            ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showError();
        } else {
            ListViewModel listViewModel = (ListViewModel) getViewModel();
            listViewModel.setPage(listViewModel.getPage() - 1);
            RouteListAdapter<MustPlay> adapter = this.mAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }
            // Both flags are true here, unlike the false second flag used after a successful page.
            adapter.setFootViewAndMore(true, true);
        }
    }

    private final String getContentType() {
        return (String) this.contentType$delegate.getValue();
    }

    @Override
    public void onDataBind(@NotNull AsyncImageView imageView, @NotNull TextView title, @NotNull RouteLabelAdapter labelAdapter, @NotNull TextView distance, @NotNull MustPlay mustPlay) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(labelAdapter, "labelAdapter");
        Intrinsics.checkParameterIsNotNull(distance, "distance");
        Intrinsics.checkParameterIsNotNull(mustPlay, "item");
        String imageUrl = "";
        Collection imageList = mustPlay.getImageList();
        if (!(imageList == null || imageList.isEmpty())) {
            imageUrl = mustPlay.getImageList().get(0);
        }
        imageView.setUrl(imageUrl);
        title.setText(mustPlay.getName());
        labelAdapter.setItems(mustPlay.getTags());
        distance.setText(new StringBuilder("#").append(mustPlay.getHeaderTagName()).toString());
        distance.setTextColor(CodeUtil.getColor(R.color.color_2eba73));
    }

    /**
     * Pull-to-refresh is allowed only when the loading view is not visible and
     * the list cannot scroll further up, that is, it is at the top.
     */
    public final boolean canItBeRefreshed() {
        LoadingView loadingView = (LoadingView) _$_findCachedViewById(R.id.loadingView);
        Intrinsics.checkExpressionValueIsNotNull(loadingView, "loadingView");
        boolean refreshable = true;
        if (loadingView.getVisibility() == View.VISIBLE) {
            return false;
        }
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        // canScrollVertically(-1) is true while there is content above the top edge.
        if (recyclerView.canScrollVertically(-1)) {
            refreshable = false;
        }
        return refreshable;
    }

    /**
     * Same as initData: back to page 1, so the new result replaces the current rows.
     */
    public final void onRefresh() {
        initData();
    }

    /** The companion's newInstance, callable as a static from Kotlin screens. */
    @NotNull
    public static PlayListFragment newInstance(@Nullable String contentType) {
        return Companion.newInstance(contentType);
    }

    /**
     * Builds fragments with their arguments already set, so contentType can be read lazily later.
     */
    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final PlayListFragment newInstance(@Nullable String playType) {
            PlayListFragment playListFragment = new PlayListFragment();
            Bundle bundle = new Bundle();
            // The key must match the one read in ContentTypeLambda; a null playType makes
            // contentType become "".
            bundle.putString("SCENIC_PLAY_TYPE", playType);
            playListFragment.setArguments(bundle);
            return playListFragment;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
