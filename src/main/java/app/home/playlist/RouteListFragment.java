package app.home.playlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import home.adapter.RouteListAdapter;
import home.adapter.RouteLabelAdapter;

import app.base.fragment.BaseViewModelFragment;

import com.norlebex.greenway.home.list.viewmodel.ListViewModel;
import com.norlebex.greenway.home.model.VerticalItemDecoration;
import com.norlebex.greenway.network.model.Route;
import com.norlebex.greenway.network.model.RouteListResponse2;
import com.norlebex.greenway.network.model.RouteTag;
import com.norlebex.greenway.network.model.ScenicList;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.LoadingView;

import app.nav.AppExtensionsKt;
import app.nav.RecyclerViewConfigKt;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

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
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.recycler.BaseViewHolder2;
import app.recycler.ItemClickListener;

import com.norlebex.greenway.R;

import app.util3.CodeUtil;
import app.util3.DrawableUtils;
import app.util3.LocationUtil;
import app.util3.UrlSchemeDispatcher;

public final class RouteListFragment extends BaseViewModelFragment<ListViewModel> implements RouteListAdapter.OnDataBindListener<Route> {
    public static final KProperty[] properties;
    public static final Companion Companion = new Companion(null);
    public OnRouteStateListener listener;
    public HashMap cachedViews3;
    public View fragmentView;
    public RouteListAdapter<Route> adapter;
    public final Lazy classIdDelegate = LazyKt.lazy(new ClassIdInitializer());
    public String classId;
    public final Lazy dataTypeDelegate = LazyKt.lazy(new DataTypeInitializer());
    public final Lazy scenicIdDelegate = LazyKt.lazy(new ScenicIdInitializer());

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this.cachedViews3 == null) {
            this.cachedViews3 = new HashMap();
        }
        View view = (View) this.cachedViews3.get(Integer.valueOf(viewId));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            this.cachedViews3.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews3;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        public final RouteListFragment newInstance(@Nullable String classId, @Nullable String scenicId, int dataType) {
            RouteListFragment routeListFragment = new RouteListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ROUTE_CLASS_ID", classId);
            bundle.putString("SCENIC_DETAIL_ID", scenicId);
            bundle.putInt("SCENIC_DATA_TYPE", dataType);
            routeListFragment.setArguments(bundle);
            return routeListFragment;
        }
    }

    /** Class id from the arguments, or an empty string. */
    private final class ClassIdInitializer extends Lambda<String> implements Function0<String> {
        ClassIdInitializer() {
            super(0);
        }

        @Override
        @NotNull
        public final String invoke() {
            Bundle arguments = RouteListFragment.this.getArguments();
            if (arguments != null) {
                String string = arguments.getString("ROUTE_CLASS_ID");
                if (string != null) {
                    return string;
                }
            }
            return "";
        }
    }

    /** Scenic id from the arguments, else the id of the application's current scenic spot. */
    private final class ScenicIdInitializer extends Lambda<String> implements Function0<String> {
        ScenicIdInitializer() {
            super(0);
        }

        @Override
        @Nullable
        public final String invoke() {
            Bundle arguments = RouteListFragment.this.getArguments();
            String string;
            if (arguments != null) {
                string = arguments.getString("SCENIC_DETAIL_ID");
                if (string != null) {
                    return string;
                }
            }
            ScenicList scenic = GreenwayApplication.Companion.getCurrentScenic();
            if (scenic != null) {
                string = scenic.getId();
            } else {
                string = null;
            }
            return string;
        }
    }

    /** Data type from the arguments, 1 without arguments. */
    private final class DataTypeInitializer extends Lambda<Integer> implements Function0<Integer> {
        DataTypeInitializer() {
            super(0);
        }

        @Override
        public final Integer invoke() {
            Bundle arguments = RouteListFragment.this.getArguments();
            return arguments != null ? arguments.getInt("SCENIC_DATA_TYPE") : 1;
        }
    }

    /** Handles a page of routes: page 1 replaces the list, later pages are appended. */
    private final class RoutesCallback extends Lambda<Unit> implements Function1<RouteListResponse2, Unit> {
        RoutesCallback() {
            super(1);
        }

        public final void onResult(@Nullable RouteListResponse2 response) {
            ((LoadingView) _$_findCachedViewById(R.id.loadingView)).dismiss();
            OnRouteStateListener stateListener = listener;
            if (stateListener != null) {
                stateListener.onRefreshComplete();
            }
            if (response != null) {
                if (((ListViewModel) getViewModel()).getPage() == 1) {
                    Collection firstPage = response.getRoutes();
                    if (firstPage == null || firstPage.isEmpty()) {
                        LoadingView loadingView = (LoadingView) _$_findCachedViewById(R.id.loadingView);
                        String noData = CodeUtil.getString(com.norlebex.greenway.R.string.no_data);
                        Intrinsics.checkExpressionValueIsNotNull(noData, "CodeUtil.getString(R.string.no_data)");
                        LoadingView.showEmpty(loadingView, noData, com.norlebex.greenway.R.drawable.ic_loading_no_data, null, 4, null);
                        return;
                    }
                    List<RouteTag> tags = response.getTags();
                    if (tags != null) {
                        OnRouteStateListener tabListener = listener;
                        if (tabListener != null) {
                            tabListener.onInitTab(tags);
                        }
                    }
                    adapter.setData(response.getRoutes());
                } else if (response.getRoutes() != null) {
                    adapter.addAll(response.getRoutes());
                }
                Collection routes = response.getRoutes();
                adapter.setFootViewAndMore(!(routes == null || routes.isEmpty()), false);
            } else if (((ListViewModel) getViewModel()).getPage() == 1) {
                LoadingView loadingView = (LoadingView) _$_findCachedViewById(R.id.loadingView);
                String noData = CodeUtil.getString(com.norlebex.greenway.R.string.no_data);
                Intrinsics.checkExpressionValueIsNotNull(noData, "CodeUtil.getString(R.string.no_data)");
                LoadingView.showEmpty(loadingView, noData, com.norlebex.greenway.R.drawable.ic_loading_no_data, null, 4, null);
            } else {
                adapter.setFootViewAndMore(false, false);
            }
        }

        @Override
        public Unit invoke(RouteListResponse2 response) {
            onResult(response);
            return Unit.INSTANCE;
        }
    }

    /** Requests the next page. */
    private final class LoadMoreAction extends Lambda<Unit> implements Function0<Unit> {
        LoadMoreAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            ListViewModel listViewModel = (ListViewModel) getViewModel();
            listViewModel.setPage(listViewModel.getPage() + 1);
            reqData();
            return Unit.INSTANCE;
        }
    }

    /** Shows the loading state again and repeats the request. */
    private final class RetryAction extends Lambda<Unit> implements Function0<Unit> {
        RetryAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showLoading();
            reqData();
            return Unit.INSTANCE;
        }
    }

    @Override
    public int getLayoutId() {
        return com.norlebex.greenway.R.layout.fragment_route_list;
    }

    private final void reqData() {
        ((ListViewModel) getViewModel()).requestRoutes(this.classId, getScenicId(), getDataType2(), new RoutesCallback());
    }

    private final String getClassId2() {
        return (String) this.classIdDelegate.getValue();
    }

    private final String getScenicId() {
        return (String) this.scenicIdDelegate.getValue();
    }

    private final int getDataType2() {
        return ((Number) this.dataTypeDelegate.getValue()).intValue();
    }

    @Override
    public void dispatchUserVisible(boolean visible) {
        super.dispatchUserVisible(visible);
        OnRouteStateListener onRouteStateListener = this.listener;
        if (onRouteStateListener != null) {
            onRouteStateListener.onRefreshComplete();
        }
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Object linearManager = null;
        RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
        if (layoutManager instanceof LinearLayoutManager) {
            linearManager = layoutManager;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) linearManager;
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        if (!(context instanceof OnRouteStateListener)) {
            context = null;
        }
        this.listener = (OnRouteStateListener) context;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // The inflated view is kept and reused when the view is created again
        if (this.fragmentView == null) {
            this.fragmentView = super.onCreateView(layoutInflater, viewGroup, bundle);
        }
        return this.fragmentView;
    }

    @Override
    public void onDestroy() {
        ViewGroup viewGroup;
        View view = this.fragmentView;
        if (view == null) {
            viewGroup = null;
        } else {
            ViewParent parent = view.getParent();
            viewGroup = (ViewGroup) (parent instanceof ViewGroup ? parent : null);
        }
        if (viewGroup != null) {
            viewGroup.removeView(this.fragmentView);
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        boolean noClassId = false;
        if (getClassId2().length() == 0) {
            noClassId = true;
        }
        this.classId = noClassId ? null : getClassId2();
        reqData();
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        Context requireContext = requireContext();
        RecyclerViewConfigKt.configRecyclerView(recyclerView, new LinearLayoutManager(requireContext, LinearLayoutManager.VERTICAL, false));
        int dpToPx = (int) DrawableUtils.dpToPx(20.0f);
        int dpToPx2 = (int) DrawableUtils.dpToPx(30.0f);
        ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).addItemDecoration(new VerticalItemDecoration(0, 0, dpToPx, dpToPx2));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "recyclerView");
        this.adapter = new RouteListAdapter<>(recyclerView2);
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "recyclerView");
        RouteListAdapter<Route> routeAdapter = this.adapter;
        if (routeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        recyclerView3.setAdapter(routeAdapter);
        RouteListAdapter<Route> routeAdapter2 = this.adapter;
        if (routeAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        routeAdapter2.setDataBindListener(this);
        RouteListAdapter<Route> routeAdapter3 = this.adapter;
        if (routeAdapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        routeAdapter3.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseViewHolder2 holder, int position) {
                Intrinsics.checkParameterIsNotNull(holder, "holder");
                Route route = (Route) adapter.getItem(position);
                UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(requireContext(), "greenway://route_detail?id=" + route.getId());
            }
        });
        RouteListAdapter<Route> routeAdapter4 = this.adapter;
        if (routeAdapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        routeAdapter4.addOnMoreListener(new LoadMoreAction());
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).setOnRetryListener(new RetryAction());
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showLoading();
    }

    @Override
    @Nullable
    public Class<ListViewModel> providerVMClass() {
        return ListViewModel.class;
    }

    /** Refreshing is allowed only while no loading view is shown and the list is at its top. */
    public final boolean canItBeRefreshed() {
        boolean loadingShown;
        LoadingView loadingView = (LoadingView) _$_findCachedViewById(R.id.loadingView);
        Intrinsics.checkExpressionValueIsNotNull(loadingView, "loadingView");
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingShown = true;
        } else {
            loadingShown = false;
        }
        if (loadingShown || ((RecyclerView) _$_findCachedViewById(R.id.recyclerView)).canScrollVertically(-1)) {
            return false;
        }
        return true;
    }

    public final void onRefresh() {
        ((ListViewModel) getViewModel()).setPage(1);
        reqData();
    }

    @Override
    public void requestError(@Nullable Exception exc) {
        super.requestError(exc);
        if (((ListViewModel) getViewModel()).getPage() == 1) {
            ((LoadingView) _$_findCachedViewById(R.id.loadingView)).showError();
            OnRouteStateListener onRouteStateListener = this.listener;
            if (onRouteStateListener != null) {
                onRouteStateListener.onRefreshComplete();
                return;
            }
            return;
        }
        ListViewModel listViewModel = (ListViewModel) getViewModel();
        listViewModel.setPage(listViewModel.getPage() - 1);
        RouteListAdapter<Route> routeAdapter = this.adapter;
        if (routeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        routeAdapter.setFootViewAndMore(true, true);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onDataBind(@NotNull AsyncImageView imageView, @NotNull TextView title, @NotNull RouteLabelAdapter labelAdapter, @NotNull TextView distance, @NotNull Route route) {
        CharSequence distanceText;
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(labelAdapter, "labelAdapter");
        Intrinsics.checkParameterIsNotNull(distance, "distance");
        Intrinsics.checkParameterIsNotNull(route, "item");
        imageView.setUrl(route.getImageUrl());
        title.setText(route.getTitle());
        String tagNames = route.getTagNames();
        labelAdapter.setItems(tagNames != null ? StringsKt.split(tagNames, new String[]{","}, false, 0) : null);
        StringBuilder sb = new StringBuilder();
        sb.append("全程");
        sb.append(route.getMileage());
        sb.append("公里");
        if (GreenwayApplication.Companion.hasLocation()) {
            StringBuilder distanceBuilder = new StringBuilder();
            distanceBuilder.append(" | 距你");
            double latitude = route.getLatitude();
            double longitude = route.getLongitude();
            distanceBuilder.append(AppExtensionsKt.formatDistanceTwoDecimals(LocationUtil.getDistance$default(LocationUtil.INSTANCE, latitude, longitude, 0.0, 0.0, 12, null), null, null, 3, null));
            distanceText = distanceBuilder.toString();
        } else {
            distanceText = "";
        }
        sb.append(distanceText);
        distance.setText(sb.toString());
    }

    static {
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RouteListFragment.class), "classId", "getClassId()Ljava/lang/String;");
        PropertyReference1Impl propertyReference1Impl2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RouteListFragment.class), "scenicId", "getScenicId()Ljava/lang/String;");
        PropertyReference1Impl propertyReference1Impl3 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RouteListFragment.class), "dataType", "getDataType()I");
        properties = new KProperty[]{Reflection.property1(propertyReference1Impl), Reflection.property1(propertyReference1Impl2), Reflection.property1(propertyReference1Impl3)};
    }
}
