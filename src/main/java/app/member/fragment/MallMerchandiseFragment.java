/*
 * Shows a paged two-column grid of mall products for one request id, loads pages through the view
 * model, and opens a product's detail screen on tap. The request id comes from the arguments set
 * by the companion factory and is read lazily, once. initView builds the adapter and grid and
 * registers for events; initData then wires clicks and load-more and makes the first request. The
 * view model's page counter is shared state: load-more raises it before requesting, the response
 * callback reads it to choose between replacing and appending, and requestError lowers it again
 * when a later page fails.
 */
package app.member.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.GridItemDecoration;
import com.norlebex.greenway.member.MerchandiseActivity;
import com.norlebex.greenway.member.viewmodel.MallViewModel;
import com.norlebex.greenway.network.model.GoodsList;
import com.norlebex.greenway.network.model.MallHomeProductsResponse;
import com.norlebex.greenway.network.model.MallProduct;
import com.norlebex.greenway.widget.LoadingView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.util3.DrawableUtils;

import app.nav.IntentLauncher;
import app.nav.RecyclerViewConfigKt;

import app.base.fragment.BaseViewModelFragment;

import app.recycler.FooterListAdapter;
import app.recycler.MoreSpanKt;

import com.norlebex.greenway.fragment.MessageEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

import com.norlebex.greenway.R;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple [Fragment] subclass.
 */
public final class MallMerchandiseFragment extends BaseViewModelFragment<MallViewModel> implements OnItemClickListener {
    /**
     * Created in initView and used by initData, click and the response callback, so initView must
     * run before any of those.
     */
    public MerchandiseAdapter mAdapter;
    /**
     * Set in onAttach only when the host context implements OnGroupNameListener, otherwise null;
     * cleared in onDestroy, so every use checks for null.
     */
    public OnGroupNameListener listener;
    /**
     * Keeps the first inflated view so later onCreateView calls return the same view instead of
     * inflating again.
     */
    public View rootView;
    /**
     * Resolved on first access and cached after that; falls back to an empty string when there are
     * no arguments or the key is absent.
     */
    public final Lazy requestId$delegate = LazyKt.lazy(new Function0<String>() {
        @Override
        @NotNull
        public final String invoke() {
            String requestId = "";
            Bundle args = MallMerchandiseFragment.this.getArguments();
            if (args != null) {
                String value;
                if ((value = args.getString("REQUEST_ID")) != null) {
                    requestId = value;
                }
            }

            return requestId;
        }
    });
    public static final MallMerchandiseFragment.Companion Companion = new MallMerchandiseFragment.Companion(null);

    public MallMerchandiseFragment() {
    }

    public MallMerchandiseFragment(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached view lookups so later lookups search the current view again.
        this._$_clearFindViewByIdCache();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_merchandise;
    }

    @Override
    @Nullable
    public Class<MallViewModel> providerVMClass() {
        return MallViewModel.class;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.recyclerView);
        MerchandiseAdapter adapter = new MerchandiseAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        this.mAdapter = adapter;
        Context context = this.requireContext();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);

        // Receives the adapter as well as the layout manager, so the span setup can depend on the
        // adapter's rows.
        MoreSpanKt.spanMoreSize(layoutManager, this.mAdapter);
        RecyclerViewConfigKt.configRecyclerView(recyclerView, layoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration(0, DrawableUtils.dpToPxInt(18), 0, 0, 2));
        ((LoadingView) this._$_findCachedViewById(R.id.loadingView)).setOnRetryListener(new Function0<Unit>() {
            // Retries the current page: the page number is left as it is, so a failed first load
            // asks for page 1 again.
            @Override
            public final Unit invoke() {
                ((LoadingView) MallMerchandiseFragment.this._$_findCachedViewById(R.id.loadingView)).showLoading();
                MallMerchandiseFragment.this.request();
                return Unit.INSTANCE;
            }
        });
        ((LoadingView) this._$_findCachedViewById(R.id.loadingView)).post(new Runnable() {
            // Runs from the view's message queue, so it takes effect after work already posted to
            // that view.
            @Override
            public final void run() {
                FrameLayout loadingView = (LoadingView) MallMerchandiseFragment.this._$_findCachedViewById(R.id.loadingView);
                loadingView.setClickable(false);
            }
        });
        // EventBus throws if an already registered subscriber is registered again, so this guards
        // repeat calls of initView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {
        MerchandiseAdapter adapter = this.mAdapter;

        adapter.setOnItemClickListener(this);
        OnMoreAdapter moreAdapter = this.mAdapter;
        moreAdapter.addOnMoreListener(new Function0<Unit>() {
            // Raises the page before requesting; if that request fails, requestError lowers it
            // again so the same page can be retried.
            @Override
            public final Unit invoke() {
                MallViewModel viewModel = MallMerchandiseFragment.access$getViewModel$p(MallMerchandiseFragment.this);
                viewModel.setPage(viewModel.getPage() + 1);
                MallMerchandiseFragment.this.request();
                return Unit.INSTANCE;
            }
        });
        ((LoadingView) this._$_findCachedViewById(R.id.loadingView)).showLoading();
        this.request();
    }

    @Override
    public void click(@NotNull BaseViewHolder holder, int position) {
        Pair[] extras = new Pair[1];
        FooterListAdapter adapter = this.mAdapter;

        extras[0] = TuplesKt.to("PRODUCT_ID", ((MerchandiseItem) adapter.getItem(position)).getMerchandiseId());
        FragmentActivity activity = this.getActivity();
        // Throws when the fragment is not attached to an activity, since there is nothing to
        // launch from.
        if (activity == null) {
            throw new NullPointerException();
        }
        IntentLauncher.startActivity(activity, MerchandiseActivity.class, extras, 0, 8, null);
    }

    /**
     * Being sticky, a MessageEvent posted before registration is still delivered when register is
     * called in initView. The event's content is ignored; it only reloads whatever page the view
     * model currently holds.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(@NotNull MessageEvent success) {
        this.request();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        OnGroupNameListener groupNameListener;
        if (!(context instanceof OnGroupNameListener)) {
            groupNameListener = null;
        } else {
            groupNameListener = (OnGroupNameListener) context;
        }

        this.listener = groupNameListener;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        if (this.rootView == null) {
            view = super.onCreateView(inflater, container, savedInstanceState);
            this.rootView = view;
        } else {
            view = this.rootView;
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (this.mAdapter != null) {
            this.mAdapter.cancelCountDowns();
        }
        this.listener = null;
    }

    /**
     * Loads the current page: page 1 replaces the list, later pages are appended.
     */
    public final void request() {
        MallViewModel viewModel = (MallViewModel) this.getViewModel();
        String requestId = this.getRequestId();
        Function1 callback = new Function1<MallHomeProductsResponse, Unit>() {
            public final void handleResponse(@Nullable MallHomeProductsResponse response) {
                if (response != null) {
                    ((LoadingView) MallMerchandiseFragment.this._$_findCachedViewById(R.id.loadingView)).dismiss();
                    // The page is read when the response arrives, not when the request was sent.
                    int page = MallMerchandiseFragment.access$getViewModel$p(MallMerchandiseFragment.this).getPage();
                    List<MallProduct> products = null;
                    // On page 1 the group name is passed to the listener, the items are replaced
                    // (with null when there is no goods list), and the empty state is shown when
                    // the list is null or empty.
                    if (page == 1) {
                        OnGroupNameListener groupNameListener = MallMerchandiseFragment.access$getListener$p(MallMerchandiseFragment.this);
                        if (groupNameListener != null) {
                            groupNameListener.onGroupName(response.getGroupName());
                        }

                        FooterListAdapter adapter = MallMerchandiseFragment.access$getMAdapter$p(MallMerchandiseFragment.this);
                        GoodsList goodsList = response.getGoodsList();
                        adapter.setItems(goodsList != null ? goodsList.getList() : null);
                        goodsList = response.getGoodsList();
                        if (goodsList != null) {
                            products = goodsList.getList();
                        }

                        if (products == null || products.isEmpty()) {
                            ((LoadingView) MallMerchandiseFragment.this._$_findCachedViewById(R.id.loadingView)).showEmpty("暂无数据", R.drawable.ic_loading_no_data);
                        }
                    } else {
                        // On later pages the items are appended; products is still null here, so a
                        // missing goods list appends null.
                        FooterListAdapter adapter = MallMerchandiseFragment.access$getMAdapter$p(MallMerchandiseFragment.this);
                        GoodsList goodsList = response.getGoodsList();
                        adapter.addItems(goodsList != null ? goodsList.getList() : products);
                    }

                    OnMoreAdapter moreAdapter = MallMerchandiseFragment.access$getMAdapter$p(MallMerchandiseFragment.this);
                    GoodsList goodsList = response.getGoodsList();
                    List<MallProduct> loaded;
                    int size;
                    // A missing goods list or list counts as zero items.
                    if (goodsList != null && (loaded = goodsList.getList()) != null) {
                        size = loaded.size();
                    } else {
                        size = 0;
                    }

                    // A full page of 12 items means more may follow
                    moreAdapter.setFootViewAndMore(size >= 12, false);
                } else {
                    ((LoadingView) MallMerchandiseFragment.this._$_findCachedViewById(R.id.loadingView)).showEmpty("暂无数据", R.drawable.ic_loading_no_data);
                }
            }

            @Override
            public Unit invoke(MallHomeProductsResponse response) {
                handleResponse(response);
                return Unit.INSTANCE;
            }
        };
        viewModel.requestHomeProducts(requestId, callback);
    }

    /**
     * Holds the property reference for the lazily resolved request id.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MallMerchandiseFragment.class), "requestId", "getRequestId()Ljava/lang/String;");
        $$delegatedProperties = new KProperty[]{Reflection.property1(property)};
    }

    private final String getRequestId() {
        return (String) this.requestId$delegate.getValue();
    }

    /**
     * On page 1 the loading view shows its error state. On a later page the page is lowered and
     * the footer is set with load-more enabled and the second flag true, unlike the success path.
     * For example, if page 3 fails the page goes back to 2, and the next load-more asks for 3
     * again.
     */
    @Override
    public void requestError(@Nullable Exception e) {
        super.requestError(e);
        if (this.getViewModel().getPage() == 1) {
            ((LoadingView) this._$_findCachedViewById(R.id.loadingView)).showError();
        } else {
            this.getViewModel().setPage(this.getViewModel().getPage() - 1);
            MerchandiseAdapter adapter = this.mAdapter;

            adapter.setFootViewAndMore(true, true);
        }

    }

    /**
     * Maps view ids to views found under the fragment's root; created on first lookup.
     */
    public HashMap _$_findViewCache;

    @Override
    public View _$_findCachedViewById(int id) {
        // Returns null when the fragment has no view. A null result from findViewById is stored
        // too, but a null entry is looked up again next time.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Static accessors that let the anonymous callbacks above read and write the fragment's
     * adapter, listener and view model.
     */
    public static final MerchandiseAdapter access$getMAdapter$p(MallMerchandiseFragment $this) {
        return $this.mAdapter;
    }

    public static final OnGroupNameListener access$getListener$p(MallMerchandiseFragment $this) {
        return $this.listener;
    }

    public static final MallViewModel access$getViewModel$p(MallMerchandiseFragment $this) {
        return $this.getViewModel();
    }

    public static final void access$setListener$p(MallMerchandiseFragment $this, OnGroupNameListener listener) {
        $this.listener = listener;
    }

    public static final void access$setMAdapter$p(MallMerchandiseFragment $this, MerchandiseAdapter adapter) {
        $this.mAdapter = adapter;
    }

    public static final void access$setViewModel$p(MallMerchandiseFragment $this, MallViewModel viewModel) {
        $this.setViewModel(viewModel);
    }

    public static final class Companion {
        @NotNull
        public final MallMerchandiseFragment newInstance(@NotNull String id) {
            MallMerchandiseFragment fragment = new MallMerchandiseFragment(null);
            Bundle arguments = new Bundle();
            arguments.putString(RequestCache.requestIdKey, id);
            fragment.setArguments(arguments);
            return fragment;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
