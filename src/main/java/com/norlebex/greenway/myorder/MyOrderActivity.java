/*
 * Shows the signed-in user's orders as a paged list, filtered by a status tab and an app dropdown,
 * with pull-to-refresh, load-more and per-order confirm-receipt and cancel actions. onCreate reads
 * the app id and default tab from the intent, builds the tabs and adapter, wires listeners and
 * fetches the dropdown entries, and onResume loads the first page or opens the login screen.
 * requestData reads the shared appId, orderType and pageIndex fields that the tab, dropdown and
 * refresh listeners change. It reports each outcome as a numbered message to mHandler, whose
 * callback switches the list, pull header and loading overlay between list, error, empty,
 * no-network and loading states. Views are looked up through a per-id HashMap cache.
 */
package com.norlebex.greenway.myorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.home.widget.CustomPtrFrameLayout;
import com.norlebex.greenway.home.widget.HomePullToRefreshHeader;
import com.norlebex.greenway.login.LoginHomeActivity;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.myorder.widget.DropdownMenuView;
import com.norlebex.greenway.network.model.BaseResponse2;
import com.norlebex.greenway.network.model.OrderAppIdType;
import com.norlebex.greenway.network.model.OrderListByType;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.tablayout.CommonTabLayout;

import app.myorder.adapter.MyOrderAdapter;

import app.config.ApiEndpoints;
import app.config.ApiInterface;

import contract.LabeledIcon;
import contract.PositionListener;

import app.dialog2.CommonDialog;
import app.dialog2.LoadingDialog;
import app.dialog2.ToastHelper;

import homeview.RefreshHandler;

import com.norlebex.greenway.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.model2.TitleItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util3.CodeUtil;
import app.util3.UrlSchemeDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("ALL")
public final class MyOrderActivity extends BaseActivity {
    /**
     * Built without an explicit Looper, so it runs on the looper of the thread that constructs the
     * activity. Message codes are 1 list shown, 2 error, 3 empty, 4 no network and 5 loading.
     */
    public final Handler mHandler = new Handler(new HandlerCallback());
    public final class HandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(@Nullable Message msg) {
            // Once the activity is finishing, late responses leave the views alone.
            if (isFinishing() || msg == null) return false;
            switch (msg.what) {
                // Stops the pull spinner, hides the overlay and reveals the list.
                case 1:
                    ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.my_order_ptr)).refreshComplete();
                    ((LoadingView) _$_findCachedViewById(R.id.my_order_loading)).dismiss();
                    ((RecyclerView) _$_findCachedViewById(R.id.my_order_recycler)).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.my_order_ptr)).refreshComplete();
                    ((RecyclerView) _$_findCachedViewById(R.id.my_order_recycler)).setVisibility(View.GONE);
                    ((LoadingView) _$_findCachedViewById(R.id.my_order_loading)).showError();
                    break;
                // Empty first page: hides the list and shows the no-order text with its icon.
                case 3:
                    ((RecyclerView) _$_findCachedViewById(R.id.my_order_recycler)).setVisibility(View.GONE);
                    ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.my_order_ptr)).refreshComplete();
                    ((LoadingView) _$_findCachedViewById(R.id.my_order_loading)).showEmpty(
                            CodeUtil.getString(R.string.no_order_data), R.drawable.ic_loading_no_data);
                    break;
                case 4:
                    ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.my_order_ptr)).refreshComplete();
                    ((RecyclerView) _$_findCachedViewById(R.id.my_order_recycler)).setVisibility(View.GONE);
                    ((LoadingView) _$_findCachedViewById(R.id.my_order_loading)).showNoNetwork();
                    break;
                // Sent only by requestData when isRefresh is true; unlike the other codes it
                // leaves the pull header alone.
                case 5:
                    ((LoadingView) _$_findCachedViewById(R.id.my_order_loading)).showLoading();
                    ((RecyclerView) _$_findCachedViewById(R.id.my_order_recycler)).setVisibility(View.GONE);
                    break;
                // Unknown codes change nothing but are still reported as handled.
                default:
                    break;
            }
            return true;
        }
    }

    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * Puts APP_ID and DEFAULT_TAB extras that onCreate and onNewIntent read back; they turn a
         * missing APP_ID into an empty string and default DEFAULT_TAB to 0.
         */
        public final void startIntent(@NotNull Context context, @NotNull String appId, int selectedIndex) {
            Intent intent = new Intent(context, MyOrderActivity.class);
            intent.putExtra("APP_ID", appId);
            intent.putExtra("DEFAULT_TAB", selectedIndex);
            context.startActivity(intent);
        }

        /**
         * Default-argument bridge: bit 2 of mask replaces appId with an empty string and bit 4
         * replaces selectedIndex with 0. For example, mask 6 opens tab 0 with an empty app id. The
         * trailing Object is ignored.
         */
        public static void startIntent$default(Companion companion, Context context, String appId, int selectedIndex, int mask, Object obj) {
            if ((mask & 2) != 0) {
                appId = "";
            }
            if ((mask & 4) != 0) {
                selectedIndex = 0;
            }
            companion.startIntent(context, appId, selectedIndex);
        }
    }

    /**
     * Created in initView. initListener attaches load-more and item-click only when this is
     * non-null, so initView must run first.
     */
    public MyOrderAdapter mAdapter;
    public String appId;
    /**
     * Tab index read from the intent. initTab and onNewIntent apply it to the tab bar through a
     * posted Runnable.
     */
    public int defaultTab;
    public final ArrayList<LabeledIcon> mTabEntities = new ArrayList<>();
    /**
     * Replaced on page 1 and appended on later pages, in step with the adapter, which receives the
     * same pages separately.
     */
    public final ArrayList<OrderListByType> dataList = new ArrayList<>();
    /**
     * Status filter sent with each list request: tab positions 0 to 2 map to their own digit and
     * position 3 maps to an empty string.
     */
    public String orderType = "0";
    /**
     * Page number, 1-based. Load-more increments it before the request; a reload resets it to 1.
     */
    public int pageIndex = 1;
    /**
     * Toggled by the title container and resynced by onViewOpenChanged, so the arrow's rotation
     * follows the dropdown's real state.
     */
    public boolean isOpen;

    /**
     * Titles are added in tab order, so the position indexes used by the listener and defaultTab
     * follow this sequence.
     */
    private void initTab() {
        mTabEntities.add(new TitleItem(CodeUtil.getAppString(R.string.my_order_need_pay)));
        mTabEntities.add(new TitleItem(CodeUtil.getAppString(R.string.my_order_can_use)));
        mTabEntities.add(new TitleItem(CodeUtil.getAppString(R.string.my_order_finished)));
        mTabEntities.add(new TitleItem(CodeUtil.getAppString(R.string.my_order_all)));
        // For example, defaultTab 3 gives an empty string and defaultTab 1 gives "1".
        orderType = defaultTab == 3 ? "" : String.valueOf(defaultTab);
        ((CommonTabLayout) _$_findCachedViewById(R.id.my_order_tab)).setTabData(mTabEntities);
        ((CommonTabLayout) _$_findCachedViewById(R.id.my_order_tab)).setOnTabSelectListener(new PositionListener() {
            @Override
            public void onItemDismissed(int position) {
                switch (position) {
                    case 0:
                        orderType = "0";
                        break;
                    case 1:
                        orderType = "1";
                        break;
                    case 2:
                        orderType = "2";
                        break;
                    case 3:
                        orderType = "";
                        break;
                }
                requestData(true);
            }

            @Override
            public void onItemSelected(int position) {

            }
        });
        ((CommonTabLayout) _$_findCachedViewById(R.id.my_order_tab)).post(new Runnable() {
            // Runs setCurrentTab from the view's message queue rather than inline.
            @Override
            public void run() {
                ((CommonTabLayout) _$_findCachedViewById(R.id.my_order_tab)).setCurrentTab(defaultTab);
            }
        });
    }

    /**
     * Registers retry, back, dropdown, pull-to-refresh, load-more and item-click handlers; it
     * depends on initView having created mAdapter.
     */
    private void initListener() {
        ((LoadingView) _$_findCachedViewById(R.id.my_order_loading)).setOnRetryListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                requestData(true);
                return Unit.INSTANCE;
            }
        });
        ((AppCompatImageView) _$_findCachedViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((LinearLayout) _$_findCachedViewById(R.id.centerContainer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the state first so the arrow animates toward the new state. Before
                // opening, the dropdown gets the content layout to use for setBlurredDrawable.
                isOpen = !isOpen;
                ((AppCompatImageView) _$_findCachedViewById(R.id.exchanges_order)).startAnimation(rotateArrow(isOpen));
                if(isOpen){
                    ((DropdownMenuView) _$_findCachedViewById(R.id.dropdownMenuView))
                            .setBlurredDrawable((RelativeLayout) _$_findCachedViewById(R.id.orderContentLayout));
                    ((DropdownMenuView) _$_findCachedViewById(R.id.dropdownMenuView)).openDropdownMenuView();
                }else{
                    ((DropdownMenuView) _$_findCachedViewById(R.id.dropdownMenuView)).closeDropdownMenuView();
                }
            }
        });
        ((DropdownMenuView) _$_findCachedViewById(R.id.dropdownMenuView)).setOnDropItemClickListener(new DropdownMenuView.OnDropItemClickListener() {
            @Override
            public void onDropItemClick(@NotNull OrderAppIdType orderAppIdType) {
                ((TextView) _$_findCachedViewById(R.id.order_type)).setText(orderAppIdType.getTitle());
                // Objects.equals tolerates nulls. Re-picking the current entry only updates the
                // title text, and any other entry switches appId and reloads from page 1.
                if (!Objects.equals(appId, orderAppIdType.getAppId())) {
                    appId = orderAppIdType.getAppId();
                    requestData(true);
                }
            }

            @Override
            public void onViewOpenChanged(boolean isView) {
                // Fired when the menu opens or closes, so isOpen and the arrow stay in step even
                // when the menu closes itself.
                isOpen = isView;
                ((AppCompatImageView) _$_findCachedViewById(R.id.exchanges_order)).startAnimation(rotateArrow(isOpen));
            }
        });
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.my_order_ptr)).setPtrHandler(new RefreshHandler() {

            @Override
            public boolean checkCanDoRefresh(@Nullable CustomPtrFrameLayout frame, @Nullable View content, @Nullable View header) {
                // Pulling is allowed only while the loading overlay is hidden and the list is at
                // its top, where canScrollVertically(-1) is false.
                return ((LoadingView) _$_findCachedViewById(R.id.my_order_loading)).getVisibility() != View.VISIBLE
                        && !((RecyclerView) _$_findCachedViewById(R.id.my_order_recycler)).canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(@Nullable CustomPtrFrameLayout frame) {
                // Resets the page itself and passes false so no loading overlay is shown. The pull
                // header is the indicator, and messages 1 to 4 call refreshComplete.
                pageIndex = 1;
                requestData(false);
            }
        });
        if (mAdapter != null) {
            mAdapter.addOnMoreListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The page is advanced before the request, so after a full first page of 20
                    // this fetches page 2.
                    pageIndex = pageIndex + 1;
                    requestData(false);
                    return Unit.INSTANCE;
                }
            });
        }
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void click(@NotNull BaseViewHolder holder, int position) {
                    // The URL stays null when the adapter or item is missing, and it is passed to
                    // the dispatcher either way.
                    String goodsDetailsUrl = null;
                    if (mAdapter != null) {
                        OrderListByType item = mAdapter.getItem(position);
                        if (item != null) {
                            goodsDetailsUrl = item.getGoodsDetailsUrl();
                        }
                    }
                    UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(MyOrderActivity.this, goodsDetailsUrl);
                }
            });
        }
    }

    /**
     * Asks for confirmation before confirming receipt; only the confirm button calls
     * confirmReceive for this order id, and cancel does nothing.
     */
    private void confirmDialog(final String orderId) {
        CommonDialog fgDialog = CommonDialog.Companion.create("是否确认收货？", "取消", "确定");
        fgDialog.setCallback(new CommonDialog.Callback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                confirmReceive(orderId);
            }
        });
        fgDialog.showSafely(getSupportFragmentManager());
    }

    /**
     * Requests page pageIndex, 20 per page, for the current appId and orderType and sends the
     * outcome to mHandler. With isRefresh it first resets to page 1 and shows the loading overlay;
     * pull and load-more set pageIndex themselves and pass false.
     */
    private void requestData(boolean isRefresh) {
        if (isRefresh) pageIndex = 1;
        if (isRefresh) mHandler.sendEmptyMessage(5);
        ApiInterface api = ApiEndpoints.getApiDefault();
        // Each call attaches a new observer to the returned LiveData, bound to this activity's
        // lifecycle.
        api.getOrderListByType(appId, orderType, pageIndex, 20).observe(this, new Observer<ApiResponse<? extends MyResponseBean<List<OrderListByType>>>>() {
            @Override
            public void onChanged(ApiResponse<? extends MyResponseBean<List<OrderListByType>>> apiResponse) {
                if (apiResponse instanceof ApiSuccessResponse) {
                    ApiSuccessResponse<? extends MyResponseBean<List<OrderListByType>>> response = (ApiSuccessResponse<? extends MyResponseBean<List<OrderListByType>>>) apiResponse;
                    List<? extends OrderListByType> data = response.getBody().getData();
                    if (data != null && !data.isEmpty()) {
                        // the server sends the remaining time; turn it into an absolute expiry time
                        for (OrderListByType bean : data) {
                            // For example, 60000 received at wall time T becomes T + 60000. The
                            // beans are changed in place before the adapter receives them.
                            Number expireTimeRex = bean.getExpireTimeRex();
                            if (expireTimeRex != null)
                                bean.setExpireTimeRex(expireTimeRex.longValue() + System.currentTimeMillis());
                        }
                        // Page 1 replaces both dataList and the adapter contents; later pages
                        // append to both.
                        if (pageIndex == 1) {
                            dataList.clear();
                            dataList.addAll(data);
                            if (mAdapter != null) {
                                mAdapter.setItems(data);
                            }
                        } else {
                            dataList.addAll(data);
                            if (mAdapter != null) {
                                mAdapter.addItems(data);
                            }
                        }
                        // The first argument is true only when the page came back full. For
                        // example, 20 items keeps load-more on and 13 items turns it off.
                        if (mAdapter != null)
                            mAdapter.setFootViewAndMore(data.size() >= 20, false);
                        mHandler.sendEmptyMessage(1);
                    } else if (pageIndex > 1) {
                        if (mAdapter != null)
                            mAdapter.setFootViewAndMore(false, false);
                        mHandler.sendEmptyMessage(1);
                    } else {
                        mHandler.sendEmptyMessage(3);
                    }
                } else if (apiResponse instanceof ApiErrorResponse) {
                    mHandler.sendEmptyMessage(2);
                } else if (apiResponse instanceof ApiNotNetworkResponse) {
                    mHandler.sendEmptyMessage(4);
                }
            }
        });
    }

    /**
     * Loads the first page of up to 20 dropdown entries, prepends an all-categories entry and
     * selects the entry whose app id matches appId.
     */
    private void orderAppIdTypeList() {
        ApiEndpoints.getApiDefault().orderAppIdTypeList(1, 20).observe(this, new Observer<ApiResponse<? extends MyResponseBean<List<OrderAppIdType>>>>() {
            @Override
            public void onChanged(ApiResponse<? extends MyResponseBean<List<OrderAppIdType>>> apiResponse) {
                if (apiResponse instanceof ApiSuccessResponse) {
                    ApiSuccessResponse<? extends MyResponseBean<List<OrderAppIdType>>> response = (ApiSuccessResponse<? extends MyResponseBean<List<OrderAppIdType>>>) apiResponse;
                    List<? extends OrderAppIdType> data = response.getBody().getData();
                    // On failure or an empty list, the dropdown's current data stays as it is.
                    if (data != null && !data.isEmpty()) {
                        List<OrderAppIdType> list = CollectionsKt.toMutableList(data);
                        // Because this entry sits at index 0, server entries are shifted by one in
                        // the dropdown's indexes.
                        list.add(0, new OrderAppIdType(null, null, R.drawable.icon_order_all_type, 0, "全部分类", null));
                        ((DropdownMenuView) _$_findCachedViewById(R.id.dropdownMenuView)).setData(list);
                        // Selects the first entry whose app id equals appId and copies its title
                        // to the header. For example, a match on the second server entry gives
                        // index 2. With no match, nothing is selected.
                        int index = 0;
                        for (OrderAppIdType item : list) {
                            if (Objects.equals(item.getAppId(), appId)) {
                                ((DropdownMenuView) _$_findCachedViewById(R.id.dropdownMenuView)).setSelectIndex(index);
                                ((TextView) _$_findCachedViewById(R.id.order_type)).setText(item.getTitle());
                                break;
                            }
                            index++;
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the tabs before the adapter. The adapter gets two callbacks that take an order id:
     * confirm goes through a dialog, and cancel calls the API directly.
     */
    private void initView() {
        initTab();
        final class ConfirmAction implements Function1<String, Unit> {

            @Override
            public Unit invoke(String s) {
                confirmDialog(s);
                return Unit.INSTANCE;
            }
        }
        final class CancelAction implements Function1<String, Unit> {

            @Override
            public Unit invoke(String s) {
                cancel(s);
                return Unit.INSTANCE;
            }
        }
        // The recycler is attached to the adapter both here and through setAdapter below;
        // SpaceItemDecoration adds the gap above the first row.
        mAdapter = new MyOrderAdapter(this, (RecyclerView) _$_findCachedViewById(R.id.my_order_recycler), new ConfirmAction(), new CancelAction());

        ((RecyclerView) _$_findCachedViewById(R.id.my_order_recycler)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) _$_findCachedViewById(R.id.my_order_recycler)).addItemDecoration(new SpaceItemDecoration());
        ((RecyclerView) _$_findCachedViewById(R.id.my_order_recycler)).setAdapter(mAdapter);
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.my_order_ptr)).setEnabledNextPtrAtOnce(true);
        ((CustomPtrFrameLayout) _$_findCachedViewById(R.id.my_order_ptr))
                .setHeaderView((HomePullToRefreshHeader) _$_findCachedViewById(R.id.my_order_prt_header));
    }

    /**
     * Shows the shared loading dialog and posts the receipt confirmation. On success it sets the
     * first matching order's status to 8 and redraws; errors toast the server message, and any
     * other outcome toasts a fixed network message.
     */
    private void confirmReceive(final String orderId) {
        getLoadingDialog().showSafely(getSupportFragmentManager());
        ApiEndpoints.getApiAltInterceptor().confirmReceive(orderId).observe(this, new Observer<ApiResponse<? extends BaseResponse2<Object>>>() {
            @Override
            public void onChanged(ApiResponse<? extends BaseResponse2<Object>> apiResponse) {
                // The dialog is dismissed for every outcome before branching.
                MyOrderActivity.this.getLoadingDialog().dismiss();
                if (apiResponse instanceof ApiSuccessResponse) {
                    if (mAdapter != null) {
                        List<OrderListByType> items = mAdapter.getItems();
                        if (items != null) {
                            for (OrderListByType data : items) {
                                // Only the first item with a matching order id is changed, and
                                // nothing is changed if the order is no longer loaded.
                                if (Objects.equals(data.getOrderId(), orderId)) {
                                    data.setStatus(8);
                                    if (mAdapter != null)
                                        mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                } else if (apiResponse instanceof ApiErrorResponse) {
                    ApiErrorResponse<? extends BaseResponse2<Object>> response = (ApiErrorResponse<? extends BaseResponse2<Object>>) apiResponse;
                    ToastHelper.INSTANCE.show(response.getErrorMessage());
                } else {
                    ToastHelper.INSTANCE.show("网络异常");
                }
            }
        });
    }

    /**
     * Same flow as confirmReceive without a confirmation dialog, but it calls the cancel endpoint
     * and sets the matching order's status to 2.
     */
    private void cancel(final String orderId) {
        getLoadingDialog().showSafely(getSupportFragmentManager());
        ApiEndpoints.getApiAltInterceptor().cancelOrder(orderId).observe(this, new Observer<ApiResponse<? extends BaseResponse2<Object>>>() {
            @Override
            public void onChanged(ApiResponse<? extends BaseResponse2<Object>> apiResponse) {
                MyOrderActivity.this.getLoadingDialog().dismiss();
                if (apiResponse instanceof ApiSuccessResponse) {
                    if (mAdapter != null) {
                        List<OrderListByType> items = mAdapter.getItems();
                        if (items != null) {
                            for (OrderListByType data : items) {
                                if (Objects.equals(data.getOrderId(), orderId)) {
                                    data.setStatus(2);
                                    if (mAdapter != null)
                                        mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                } else if (apiResponse instanceof ApiErrorResponse) {
                    ApiErrorResponse<? extends BaseResponse2<Object>> response = (ApiErrorResponse<? extends BaseResponse2<Object>>) apiResponse;
                    ToastHelper.INSTANCE.show(response.getErrorMessage());
                } else {
                    ToastHelper.INSTANCE.show("网络异常");
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // The extras are read before initView so initTab sees defaultTab, and initView runs before
        // initListener. The order list itself is requested in onResume.
        appId = getIntent().getStringExtra("APP_ID");
        if (appId == null) appId = "";
        defaultTab = getIntent().getIntExtra("DEFAULT_TAB", 0);
        initView();
        initListener();
        orderAppIdTypeList();
    }

    @Override
    public void onNewIntent(@Nullable Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            appId = intent.getStringExtra("APP_ID");
            if (appId == null) appId = "";
            defaultTab = intent.getIntExtra("DEFAULT_TAB", 0);
            // Tab 3 yields "" here, the same as selecting it in the tab bar.
            orderType = defaultTab == 3 ? "" : String.valueOf(defaultTab);
            ((CommonTabLayout) _$_findCachedViewById(R.id.my_order_tab)).post(new Runnable() {
                @Override
                public void run() {
                    ((CommonTabLayout) _$_findCachedViewById(R.id.my_order_tab)).setCurrentTab(defaultTab);
                }
            });
            orderAppIdTypeList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume for a signed-in user, so returning from another screen
        // refreshes the list; otherwise it opens the login screen.
        if (LoginManager.getInstance().isLogin()) {
            requestData(true);
        } else {
            LoginHomeActivity.Companion.startIntent(this, 0);
        }
    }

    /**
     * Builds a 300 ms rotation about the view's center, from 0 to 180 degrees when unfolding and
     * from 180 to 0 when folding. fillAfter keeps the final angle so the arrow stays turned.
     */
    private android.view.animation.RotateAnimation rotateArrow(boolean isUnfold) {
        android.view.animation.RotateAnimation animation;
        if (isUnfold) {
            animation = new android.view.animation.RotateAnimation(
                    0f,180f, Animation.RELATIVE_TO_SELF,0.5f,
                    Animation.RELATIVE_TO_SELF,0.5f);
        }else{
            animation = new android.view.animation.RotateAnimation(
                    180f,0f, Animation.RELATIVE_TO_SELF,0.5f,
                    Animation.RELATIVE_TO_SELF,0.5f);
        }
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * The dialog is built on the first getLoadingDialog call and reused by every later confirm and
     * cancel request.
     */
    public final Lazy loadingDialog$delegate = LazyKt.lazy(LoadingDialogFactory.INSTANCE);

    private final LoadingDialog getLoadingDialog() {
        Lazy lazy = loadingDialog$delegate;
        return (LoadingDialog) lazy.getValue();
    }

    /**
     * Maps a view id to its looked-up View; it is created on the first lookup.
     */
    public HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = _$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
