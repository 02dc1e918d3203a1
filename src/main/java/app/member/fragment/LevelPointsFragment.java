/*
 * Shows a paged list of point records of one type, given as the int argument that
 * Companion.newInstance stores. initView sets up the pull-to-refresh layout, the recycler view and
 * a LevelPointsAdapter, then registers the listeners, and initData sends a request. Each request
 * goes through MemberViewModel with the lazily read type. The view model's page counter is shared
 * by every listener and the response callback, and it decides whether a response replaces the list
 * (page 1) or is appended. Load-more raises the page, pull-to-refresh sets it to 1, and
 * requestError lowers it after a failed later page.
 */
package app.member.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.fragment.BaseViewModelFragment;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.VerticalItemDecoration;
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;
import com.norlebex.greenway.home.widget.HomePullToRefreshHeader;
import com.norlebex.greenway.member.viewmodel.MemberViewModel;
import com.norlebex.greenway.network.model.PointsDetails;
import com.norlebex.greenway.network.model.PointsDetailsResponse;
import com.norlebex.greenway.widget.LoadingView;

import app.nav.AppExtensionsKt;
import app.nav.RecyclerViewConfigKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import homeview.RefreshHandler;
import com.norlebex.greenway.R;

import java.util.HashMap;
import java.util.List;

public final class LevelPointsFragment extends BaseViewModelFragment<MemberViewModel> {
    /**
     * Holds a single KProperty describing the delegated type property, built once in the static
     * block below.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion = new Companion(null);
    /**
     * Lazy holder for the type argument. Its initializer reads the fragment's arguments on the
     * first getValue call, not at construction.
     */
    public final Lazy type$delegate;
    /**
     * Assigned in initView. The listeners and the response callback dereference it, so it is null
     * until initView has run.
     */
    public LevelPointsAdapter mAdapter;
    /**
     * Maps view ids to views already found. It stays null until the first lookup creates it.
     */
    public HashMap _$_findViewCache;

    static {
        KProperty[] properties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LevelPointsFragment.class), "type", "getType()I"))};
        $$delegatedProperties = properties;
    }

    public static final void access$setMAdapter$p(LevelPointsFragment $this, LevelPointsAdapter adapter) {
        $this.mAdapter = adapter;
    }

    @Override
    public void initData() {
        // The first load uses whatever page the view model currently holds; nothing here resets
        // it.
        this.request();
    }

    /**
     * The callback hides the loading view and ends any pull-to-refresh before touching the
     * adapter, so both indicators stop on every successful response.
     */
    private final void request() {
        ((MemberViewModel) this.getViewModel()).requestPoints(Integer.valueOf(this.getType()), new Function1() {
            @Override
            public Object invoke(Object response) {
                // The untyped invoke casts the response and forwards it to the typed overload,
                // then returns Unit.
                this.invoke((PointsDetailsResponse) response);
                return Unit.INSTANCE;
            }

            public final void invoke(@Nullable PointsDetailsResponse it) {
                ((LoadingView) LevelPointsFragment.this._$_findCachedViewById(R.id.loadingView)).dismiss();
                ((CustomPtrFrameLayout) LevelPointsFragment.this._$_findCachedViewById(R.id.ptrLayout)).refreshComplete();
                List list;
                // Page 1 replaces the adapter's rows, and any later page appends. A null response
                // passes a null list either way.
                if (access$getViewModel(LevelPointsFragment.this).getPage() == 1) {
                    if (it != null) {
                        list = it.getList();
                    } else {
                        list = null;
                    }

                    getAdapter(LevelPointsFragment.this).setItems(list);
                } else {
                    if (it != null) {
                        list = it.getList();
                    } else {
                        list = null;
                    }

                    getAdapter(LevelPointsFragment.this).addItems(list);
                }

                OnMoreAdapter adapter = getAdapter(LevelPointsFragment.this);
                List<PointsDetails> details = it != null ? it.getList() : null;
                // More pages are assumed only when the response held at least 20 rows. For
                // example, 20 rows gives true and 7 gives false, and a null response or list
                // counts as 0, so false.
                int size = details != null ? details.size() : 0;
                adapter.setFootViewAndMore(size >= 20, false);
            }
        });
    }

    /**
     * Registers three triggers that all end in request(): load-more, pull-to-refresh and the
     * loading view's retry. mAdapter must already be set.
     */
    private final void initListener() {
        ((OnMoreAdapter) this.mAdapter).addOnMoreListener(() -> {
            MemberViewModel model = access$getViewModel(this);
            // The page is raised before requesting, so the callback sees a page above 1 and
            // appends. For example, page 1 becomes 2.
            model.setPage(model.getPage() + 1);
            reloadPoints(this);
            return Unit.INSTANCE;
        });
        ((CustomPtrFrameLayout) this._$_findCachedViewById(R.id.ptrLayout)).setPtrHandler(new RefreshHandler() {
            @Override
            public boolean checkCanDoRefresh(@Nullable CustomPtrFrameLayout frame, @Nullable View content, @Nullable View header) {
                LoadingView loadingView = (LoadingView) LevelPointsFragment.this._$_findCachedViewById(R.id.loadingView);
                // Pull-to-refresh is allowed only while the loading view is not
                // shown and the list cannot scroll further up, that is, when it is at the top.
                return loadingView.getVisibility() != View.VISIBLE && !((RecyclerView) LevelPointsFragment.this._$_findCachedViewById(R.id.recyclerView)).canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(@Nullable CustomPtrFrameLayout frame) {
                // Resetting to page 1 makes the response callback replace the list rather than
                // append to it.
                access$getViewModel(LevelPointsFragment.this).setPage(1);
                reloadPoints(LevelPointsFragment.this);
            }
        });
        ((LoadingView) this._$_findCachedViewById(R.id.loadingView)).setOnRetryListener(new Function0() {
            @Override
            public Object invoke() {
                ((LoadingView) LevelPointsFragment.this._$_findCachedViewById(R.id.loadingView)).showLoading();
                // The retry keeps the current page. After a page-1 failure it is still 1, so the
                // full list is requested again.
                reloadPoints(LevelPointsFragment.this);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void initView() {
        ((CustomPtrFrameLayout) this._$_findCachedViewById(R.id.ptrLayout)).setRefreshEnabled(true);
        ((CustomPtrFrameLayout) this._$_findCachedViewById(R.id.ptrLayout)).setHeaderView((HomePullToRefreshHeader) this._$_findCachedViewById(R.id.prtRefreshHeader));
        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recyclerView);
        // A LinearLayoutManager built with only a context lays the rows out vertically.
        RecyclerViewConfigKt.configLinearSnapRecyclerView(recyclerView, new androidx.recyclerview.widget.LinearLayoutManager(recyclerView.getContext()));
        // Both spacings are 20 dp converted to pixels and become the decoration's third and fourth
        // arguments; the first two are 0.
        int firstSpacing = AppExtensionsKt.dpToPx(20);
        int secondSpacing = AppExtensionsKt.dpToPx(20);
        recyclerView.addItemDecoration(new VerticalItemDecoration(0, 0, firstSpacing, secondSpacing));
        LevelPointsAdapter adapter = new LevelPointsAdapter(recyclerView);
        this.mAdapter = adapter;
        recyclerView.setAdapter(adapter);
        // initListener dereferences mAdapter, so it must run after the adapter is assigned above.
        this.initListener();
    }

    @Override
    public void requestError(@Nullable Exception e) {
        super.requestError(e);
        // A failure on page 1 shows the full error screen. On later pages the loaded rows stay,
        // the page goes back so a retry asks for it again, and the footer switches to its error
        // state.
        if (((MemberViewModel) this.getViewModel()).getPage() == 1) {
            ((CustomPtrFrameLayout) this._$_findCachedViewById(R.id.ptrLayout)).refreshComplete();
            ((LoadingView) this._$_findCachedViewById(R.id.loadingView)).showError();
        } else {
            MemberViewModel model = (MemberViewModel) this.getViewModel();
            model.setPage(model.getPage() - 1);
            ((OnMoreAdapter) this.mAdapter).setFootViewAndMore(true, true);
        }

    }

    /**
     * The first call runs the lazy initializer. It returns 0 when there are no arguments or no
     * POINTS_DETAILS_TYPE entry.
     */
    private final int getType() {
        return ((Number) this.type$delegate.getValue()).intValue();
    }

    @Override
    @Nullable
    public Class<MemberViewModel> providerVMClass() {
        return MemberViewModel.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_level_points;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Looks each id up once per view hierarchy and stores the result. A null result from
     * findViewById is stored too, so the next call finds null in the map and searches again.
     */
    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            View root = this.getView();
            // Without a root view (before it is created or after it is destroyed), null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops a later view hierarchy from receiving views found in the
        // destroyed one.
        this._$_clearFindViewByIdCache();
    }

    /**
     * Returns mAdapter as is, null before initView.
     */
    public static final LevelPointsAdapter getAdapter(LevelPointsFragment $this) {
        return $this.mAdapter;
    }

    public static final MemberViewModel access$getViewModel(LevelPointsFragment $this) {
        return $this.getViewModel();
    }

    public static final void reloadPoints(LevelPointsFragment $this) {
        $this.request();
    }

    /**
     * The type is read lazily because newInstance calls setArguments only after this constructor
     * returns. Reading the arguments here would find none and always give 0.
     */
    public LevelPointsFragment() {
        this.type$delegate = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                Bundle arguments = LevelPointsFragment.this.getArguments();
                return arguments != null ? arguments.getInt("POINTS_DETAILS_TYPE", 0) : 0;
            }
        });
    }

    public static final class Companion {
        @NotNull
        public final LevelPointsFragment newInstance(int type) {
            LevelPointsFragment fragment = new LevelPointsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("POINTS_DETAILS_TYPE", type);
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the no-argument one
         * and is the one the static Companion field uses.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Replaces the fragment's view model with the given one through setViewModel.
     */
    public static final void access$loadModel(LevelPointsFragment $this, MemberViewModel model) {
        $this.setViewModel(model);
    }
}
