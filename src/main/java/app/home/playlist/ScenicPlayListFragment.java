/*
 * Shows a paged list of must-play items for one scenic spot, using a scenic id and content type
 * stored in the fragment arguments by Companion.newInstance and read lazily. The page number kept
 * on the view model is the shared state: initData resets it to 1, LoadMoreAction raises it, and
 * requestError lowers it again after a failed later page. Each result goes to MustPlayCallback,
 * which replaces the list on page 1 and appends on later pages. A host context that implements
 * OnPlayStateListener is told when loading ends and receives the tabs.
 */
package app.home.playlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.fragment.BaseViewModelFragment;
import app.nav.AppExtensionsKt;
import app.nav.RecyclerViewConfigKt;
import app.recycler.BaseAdapter2;
import app.recycler.BaseViewHolder2;
import app.recycler.HeadFootAdapter2;
import app.recycler.ItemClickListener;
import app.recycler.LoadMoreAdapter;
import app.util3.CodeUtil;
import app.util3.DrawableUtils;
import app.util3.UrlSchemeDispatcher;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.list.viewmodel.ListViewModel;
import com.norlebex.greenway.home.widget.ICommonData;
import com.norlebex.greenway.network.model.MustPlayTab;
import com.norlebex.greenway.network.model.ScenicMustPlay;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.LoadingView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import home.adapter.RouteListAdapter;
import home.adapter.RouteLabelAdapter;

public final class ScenicPlayListFragment extends BaseViewModelFragment<ListViewModel> implements RouteListAdapter.OnDataBindListener<ICommonData> {

    public static final Companion Companion = new Companion();
    public RouteListAdapter<ICommonData> mAdapter;
    public OnPlayStateListener listener;
    /**
     * Maps a view id to the view found under the fragment root; filled by _$_findCachedViewById
     * and emptied in onDestroyView.
     */
    public HashMap cachedViews4;
    /**
     * Both lazies resolve once, on first access, and yield an empty string when there are no
     * arguments or the key is absent.
     */
    public final Lazy contentTypeLazy;
    public final Lazy scenicIdLazy;

    public ScenicPlayListFragment() {
        this.contentTypeLazy = LazyKt.lazy(new ContentTypeProvider());
        this.scenicIdLazy = LazyKt.lazy(new ScenicIdProvider());
    }

    /**
     * Requests whatever page the view model currently holds, so callers set the page before
     * calling this.
     */
    private final void reqData() {
        ((ListViewModel)this.getViewModel()).loadScenicMustPlay(this.getContentType3(), this.getScenicId(), new MustPlayCallback());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stays null when the host does not implement OnPlayStateListener; every use checks for
        // null.
        this.listener = (OnPlayStateListener)(context instanceof OnPlayStateListener?context:null);
    }

    @Override
    public void initData() {
        ((ListViewModel)this.getViewModel()).setPage(1);
        this.reqData();
    }

    @Override
    public void initView() {
        // The cached lookup returns null before the fragment has a view, so this relies on running
        // after the view exists.
        RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.recyclerView);
        Context context = this.requireContext();
        RecyclerViewConfigKt.configRecyclerView(recyclerView, new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // 20dp and 30dp in pixels: the first row sits 20dp below the header, and rows sit 30dp
        // apart.
        int top = (int)DrawableUtils.dpToPx(20.0F);
        int bottom = (int)DrawableUtils.dpToPx(30.0F);
        ((RecyclerView)this._$_findCachedViewById(R.id.recyclerView)).addItemDecoration(new ItemSpacingDecoration(top, bottom));
        recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.recyclerView);
        this.mAdapter = new RouteListAdapter<>(recyclerView);

        LayoutInflater inflater = LayoutInflater.from(this.requireContext());
        // the grey divider line becomes the header at position 0
        HeadFootAdapter2.addHeader$default(this.mAdapter, AppExtensionsKt.inflateView(inflater, com.norlebex.greenway.R.layout.view_grey_line_5dp, (RecyclerView)this._$_findCachedViewById(R.id.recyclerView)), 0, 2, null);
        recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.recyclerView);
        LoadMoreAdapter mAdapter = this.mAdapter;

        recyclerView.setAdapter(mAdapter);
        RouteListAdapter routeAdapter = this.mAdapter;

        // The adapter calls back into onDataBind to fill each row.
        routeAdapter.setDataBindListener((RouteListAdapter.OnDataBindListener)this);
        mAdapter = this.mAdapter;

        mAdapter.addOnMoreListener(new LoadMoreAction());
        BaseAdapter2 baseAdapter = (BaseAdapter2)this.mAdapter;

        baseAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder2 holder, int position) {
                // the header occupies position 0
                ICommonData data = (ICommonData)ScenicPlayListFragment.access$getMAdapter$p(ScenicPlayListFragment.this).getItem(position-1);
                // Navigation is driven entirely by the item's scheme url.
                UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(ScenicPlayListFragment.this.requireContext(), data.getSchemeUrl());
            }
        });
        ((LoadingView)this._$_findCachedViewById(R.id.loadingView)).setOnRetryListener(new RetryAction());
    }

    @Override
    public Class<ListViewModel> providerVMClass() {
        return ListViewModel.class;
    }

    /**
     * True only when the loading view is hidden and the list cannot scroll further up, that is, it
     * is at its top.
     */
    public final boolean canItBeRefreshed() {
        return ((LoadingView)this._$_findCachedViewById(R.id.loadingView)).getVisibility() != View.VISIBLE && !((RecyclerView)this._$_findCachedViewById(R.id.recyclerView)).canScrollVertically(-1);
    }

    /**
     * Same as initData: the page goes back to 1 and the list is reloaded.
     */
    public final void onRefresh() {
        this.initData();
    }

    /**
     * Static accessors that let the inner callback classes reach the fragment's fields and private
     * methods.
     */
    public static final void access$setListener$p(ScenicPlayListFragment $this, OnPlayStateListener listener) {
        $this.listener = listener;
    }

    public static final void access$setMAdapter$p(ScenicPlayListFragment $this, RouteListAdapter adapter) {
        $this.mAdapter = adapter;
    }

    public static final void access$setViewModel$p(ScenicPlayListFragment $this, ListViewModel model) {
        $this.setViewModel(model);
    }

    @Override
    public void requestError(Exception e) {
        super.requestError(e);
        // A first-page failure ends the host's refresh and shows the error state, from which
        // RetryAction reloads.
        if(((ListViewModel)this.getViewModel()).getPage() == 1) {
            OnPlayStateListener playListener = this.listener;
            if(playListener != null) {
                playListener.onRefreshComplete();
            }

            ((LoadingView)this._$_findCachedViewById(R.id.loadingView)).showError();
        } else {
            // For example, if page 3 fails, the page goes back to 2, so the next load more raises
            // it to 3 again.
            LoadMoreAdapter mAdapter = (LoadMoreAdapter)this.mAdapter;
            ListViewModel model = (ListViewModel)this.getViewModel();
            // the failed page is requested again on the next load more
            model.setPage(model.getPage()-1);

            // Passes true for both flags, while the success path passes false for the second.
            mAdapter.setFootViewAndMore(true, true);
        }

    }

    /**
     * The tag text comes from the view model's latest must-play data and the fragment's content
     * type, not from the row item itself.
     */
    @Override
    @SuppressLint({"SetTextI18n"})
    public void onDataBind(AsyncImageView imageView, TextView title, RouteLabelAdapter labelAdapter, TextView distance, ICommonData item) {
        imageView.setUrl(item.getImageUrl());
        title.setText(item.getTitle());
        labelAdapter.setItems(item.getLabels());
        String prefix = "#";
        // Reads the current value only; rows bound before that data arrives do not update when it
        // changes.
        ScenicMustPlay value = (ScenicMustPlay)((ListViewModel)this.getViewModel()).getMustPlayData().getValue();
        distance.setText(prefix+(value != null?value.toListTabName(this.getContentType3()):null));
        distance.setTextColor(CodeUtil.getColor(com.norlebex.greenway.R.color.color_2eba73));
    }

    /**
     * Return the lazily read arguments; the first call fixes the value for the fragment's
     * lifetime.
     */
    private final String getContentType3() {
        return (String)this.contentTypeLazy.getValue();
    }

    private final String getScenicId() {
        return (String)this.scenicIdLazy.getValue();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if(this.cachedViews4 != null) {
            this.cachedViews4.clear();
        }

    }

    /**
     * A missing root returns null without caching anything. A lookup that finds no view stores
     * null, which reads back as a miss, so the search is repeated on the next call.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if(this.cachedViews4 == null) {
            this.cachedViews4 = new HashMap();
        }

        View view = (View)this.cachedViews4.get(Integer.valueOf(id));
        if(view == null) {
            View root = this.getView();
            if(root == null) {
                return null;
            }

            View found = root.findViewById(id);
            this.cachedViews4.put(Integer.valueOf(id), found);
            return found;
        } else {
            return view;
        }
    }

    /**
     * Emptying the cache keeps views from a destroyed hierarchy from being returned after the view
     * is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public int getLayoutId() {
        return com.norlebex.greenway.R.layout.fragment_scenic_play_list;
    }

    public static final OnPlayStateListener access$getListener$p(ScenicPlayListFragment $this) {
        return $this.listener;
    }

    public static final String access$getContentType(ScenicPlayListFragment $this) {
        return $this.getContentType3();
    }

    public static final RouteListAdapter access$getMAdapter$p(ScenicPlayListFragment $this) {
        return $this.mAdapter;
    }

    public static final ListViewModel access$getViewModel$p(ScenicPlayListFragment $this) {
        return (ListViewModel)$this.getViewModel();
    }

    public static final void access$reqData(ScenicPlayListFragment $this) {
        $this.reqData();
    }


    /** The companion's newInstance, callable as a static from Kotlin screens. */
    public static ScenicPlayListFragment newInstance(String scenicId, String contentType) {
        return Companion.newInstance(scenicId, contentType);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The two argument keys written here are the ones ContentTypeProvider and ScenicIdProvider
         * read back.
         */
        public final ScenicPlayListFragment newInstance(String scenicId, String contentType) {
            ScenicPlayListFragment fragment = new ScenicPlayListFragment();
            Bundle args = new Bundle();
            args.putString("SCENIC_DETAIL_ID", scenicId);
            args.putString("SCENIC_PLAY_TYPE", contentType);
            fragment.setArguments(args);
            return fragment;
        }

    }

    /**
     * Receives each must-play result, which may be null, for the page held in the view model.
     */
    final class MustPlayCallback extends Lambda implements Function1 {
        MustPlayCallback() {
            super(1);
        }

        public final void onResult(ScenicMustPlay play) {
            // Refresh completion is reported for every result, including later pages, before the
            // data is examined.
            OnPlayStateListener refreshListener = ScenicPlayListFragment.access$getListener$p(ScenicPlayListFragment.this);
            if(refreshListener != null) {
                refreshListener.onRefreshComplete();
            }

            ((LoadingView)ScenicPlayListFragment.this._$_findCachedViewById(R.id.loadingView)).dismiss();
            // A null result means an empty state on page 1 and, on later pages, a footer with no
            // more to load.
            if(play != null) {
                List<MustPlayTab> tabs = play.getTabs();
                if(tabs != null) {
                    OnPlayStateListener playListener = ScenicPlayListFragment.access$getListener$p(ScenicPlayListFragment.this);
                    if(playListener != null) {
                        playListener.onInitTab(tabs);
                    }
                }

                if(ScenicPlayListFragment.access$getViewModel$p(ScenicPlayListFragment.this).getPage() == 1) {
                    // the first page replaces the list, later pages are appended
                    Collection collection = play.toListData(ScenicPlayListFragment.access$getContentType(ScenicPlayListFragment.this));
                    // An empty first page shows the empty state and returns before the footer is
                    // updated.
                    if(collection == null || collection.isEmpty()) {
                        LoadingView lv = (LoadingView)ScenicPlayListFragment.this._$_findCachedViewById(R.id.loadingView);
                        String noData = CodeUtil.getString(com.norlebex.greenway.R.string.no_data);
                        LoadingView.showEmpty(lv, noData, com.norlebex.greenway.R.drawable.ic_loading_no_data, null, 4, null);
                        return;
                    }

                    ScenicPlayListFragment.access$getMAdapter$p(ScenicPlayListFragment.this).setData(play.toListData(ScenicPlayListFragment.access$getContentType(ScenicPlayListFragment.this)));
                } else {
                    ScenicPlayListFragment.access$getMAdapter$p(ScenicPlayListFragment.this).addAll(play.toListData(ScenicPlayListFragment.access$getContentType(ScenicPlayListFragment.this)));
                }

                // The footer's first flag is true when this page returned items; an empty page
                // ends loading more. toListData is called again here rather than reused.
                LoadMoreAdapter adapter0 = (LoadMoreAdapter)ScenicPlayListFragment.access$getMAdapter$p(ScenicPlayListFragment.this);
                Collection collection = play.toListData(ScenicPlayListFragment.access$getContentType(ScenicPlayListFragment.this));
                adapter0.setFootViewAndMore(!(collection == null || collection.isEmpty()), false);
            } else {
                ScenicPlayListFragment fragment = ScenicPlayListFragment.this;
                if(ScenicPlayListFragment.access$getViewModel$p(fragment).getPage() == 1) {
                    LoadingView lv = (LoadingView)fragment._$_findCachedViewById(R.id.loadingView);
                    String noData = CodeUtil.getString(com.norlebex.greenway.R.string.no_data);
                    LoadingView.showEmpty(lv, noData, com.norlebex.greenway.R.drawable.ic_loading_no_data, null, 4, null);
                } else {
                    LoadMoreAdapter adapter = (LoadMoreAdapter)ScenicPlayListFragment.access$getMAdapter$p(fragment);
                    adapter.setFootViewAndMore(false, false);
                }
            }

        }

        /**
         * Function1 bridge: casts the untyped value and returns Unit.
         */
        @Override
        public Object invoke(Object value) {
            this.onResult((ScenicMustPlay)value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Load-more handler: it raises the page first, so a failure relies on requestError to undo the
     * increment.
     */
    final class LoadMoreAction extends Lambda implements Function0 {
        LoadMoreAction() {
            super(0);
        }

        public final void loadNextPage() {
            ListViewModel viewModel = ScenicPlayListFragment.access$getViewModel$p(ScenicPlayListFragment.this);
            viewModel.setPage(viewModel.getPage()+1);
            ScenicPlayListFragment.this.reqData();
        }

        @Override
        public Object invoke() {
            this.loadNextPage();
            return Unit.INSTANCE;
        }
    }

    /**
     * Supplies the content type for the lazy, falling back to an empty string.
     */
    final class ContentTypeProvider extends Lambda<String> implements Function0<String> {
        @Override
        public final String invoke() {
            Bundle args = ScenicPlayListFragment.this.getArguments();
            String it;
            if(args != null) {
                it = args.getString("SCENIC_PLAY_TYPE");
                if(it != null) {
                    return it;
                }
            }

            return "";
        }

        ContentTypeProvider() {
            super(0);
        }
    }

    /**
     * Same fallback rule as ContentTypeProvider, for the scenic id key.
     */
    final class ScenicIdProvider extends Lambda<String> implements Function0<String> {
        @Override
        public final String invoke() {
            Bundle args = ScenicPlayListFragment.this.getArguments();
            String it;
            if(args != null) {
                it = args.getString("SCENIC_DETAIL_ID");
                if(it != null) {
                    return it;
                }
            }

            return "";
        }

        ScenicIdProvider() {
            super(0);
        }
    }

    /**
     * Only first-page failures show the error view, so a retry runs while the page is still 1 and
     * reloads the first page.
     */
    final class RetryAction extends Lambda implements Function0 {
        RetryAction() {
            super(0);
        }

        public final void retry() {
            ((LoadingView)ScenicPlayListFragment.this._$_findCachedViewById(R.id.loadingView)).showLoading();
            ScenicPlayListFragment.access$reqData(ScenicPlayListFragment.this);
        }

        @Override
        public Object invoke() {
            this.retry();
            return Unit.INSTANCE;
        }
    }
}
