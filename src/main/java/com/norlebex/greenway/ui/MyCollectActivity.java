/*
 * Shows the signed-in user's collected items grouped into tabs, with a swipe action on each row
 * that cancels that collect. Loading starts from onResume (or after a login screen returns) and
 * goes through requestData, which turns each network result into a numeric message for mHandler.
 * HandlerCallback then switches the loading view, tab bar and list between their states. The tab
 * callback copies the chosen tab's items into mDataList for the adapter. Deletions post back
 * through the same handler, which trims mDataList, the tab's own list and, when a tab empties,
 * mResponseData.
 */
package com.norlebex.greenway.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.login.LoginHomeActivity;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.network.model.CollectCount;
import com.norlebex.greenway.network.model.CollectItem;
import com.norlebex.greenway.network.model.CollectListResponse;
import com.norlebex.greenway.network.model.CollectTab;
import com.norlebex.greenway.widget.CollectTabView;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.swipe.SwipeMenuListView;

import adapter.MyCollectAdapter;
import app.config.ApiEndpoints;
import share.CollectUiHelper;
import share.CollectApi;
import app.dialog2.LoadingDialog;
import app.dialog2.ToastHelper;
import com.norlebex.greenway.widget.swipe.SwipeMenuAdapter;
import com.norlebex.greenway.widget.swipe.SwipeMenuItem;
import app.util3.AppUtils;
import app.util3.DrawableUtils;
import app.util3.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MyCollectActivity extends com.norlebex.greenway.base.BaseActivity {
    public static final com.norlebex.greenway.ui.MyCollectActivity.Companion Companion = new Companion();
    /**
     * Tabs from the last successful load; deletions change this list in place, so it can drift
     * from the server until the next requestData.
     */
    public java.util.ArrayList<com.norlebex.greenway.network.model.CollectTab> mResponseData;
    public MyCollectAdapter mAdapter;
    /**
     * The tab currently shown. A successful delete reads it, and on message 1 it is replaced by
     * whatever bindTabs returns.
     */
    public com.norlebex.greenway.network.model.CollectTab mTab;
    /**
     * Lazily created map from view id to View, filled by _$_findCachedViewById.
     */
    public java.util.HashMap _$_findViewCache;
    /**
     * Message codes for cancel results, set apart from the status codes 1 to 5 that requestData
     * sends so the handler's branches cannot collide.
     */
    public final int TYPE_DELETE_SUCCESS;
    public final int TYPE_DELETE_FAILURE;
    /**
     * Backing list for the adapter. It is a copy of the selected tab's items in the same order, so
     * a row position indexes both this list and mTab.getList().
     */
    public java.util.ArrayList<com.norlebex.greenway.network.model.CollectItem> mDataList;
    public final LoadingDialog mLoadingDialog;
    /**
     * Created in the constructor with no explicit Looper, so it binds to the thread that builds
     * the activity; network and cancel callbacks post here and their UI work runs on that thread.
     */
    public final android.os.Handler mHandler;
    
    @java.lang.Override()
    public void onCreate(@Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        initView();
        initListener();
    }
    
    @java.lang.Override()
    public void onActivityResult(int requestCode, int resultCode, @Nullable()
    android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one onResume passes to the login screen. A user who comes back
        // still logged out, or any other request code, closes the screen.
        if (requestCode == 0) {
            LoginManager instance = LoginManager.getInstance();
            if (instance.isLogin()) {
                requestData();
                return;
            }
        }
        finish();
    }
    
    @java.lang.Override()
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reloads the whole collect list rather
        // than showing cached tabs.
        LoginManager instance = LoginManager.getInstance();
        if (instance.isLogin()) {
            requestData();
        } else {
            LoginHomeActivity.Companion.startIntent(this, 0);
        }
    }
    
    /**
     * 我的收藏
     */
    private final void requestData() {
        // Shows the loading state and hides the tabs and list before the request goes out.
        mHandler.sendEmptyMessage(5);
        // The result is observed with this activity as owner. A null data field and an empty list
        // both map to the empty state (3). A response of any type not checked below sends nothing
        // and leaves the loading view up.
        ApiEndpoints.getApiDefault().getCollectList().observe(this, response -> {
            if (response instanceof ApiSuccessResponse) {
                ArrayList<CollectTab> data = ((CollectListResponse) ((ApiSuccessResponse) response).getBody())
                        .getData();
                if (data != null && data.size() > 0) {
                    mResponseData = data;
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(3);
                }
            } else if (response instanceof ApiErrorResponse) {
                mHandler.sendEmptyMessage(2);
            } else if (response instanceof ApiNotNetworkResponse) {
                mHandler.sendEmptyMessage(4);
            }
        });
    }
    
    /**
     * Gives every row of the list the same swipe menu, built from one red item 80 dp wide.
     */
    private final void initView() {
        // swipe menu with a single "cancel collect" action
        ((SwipeMenuListView) _$_findCachedViewById(R.id.my_collect_recycler)).setMenuCreator(menu -> {
            SwipeMenuItem item = new SwipeMenuItem(getApplicationContext());
            item.setBackground(new ColorDrawable(Color.parseColor("#FFF56262")));
            item.setTitle(getString(R.string.my_collect_cancel));
            item.setTitleSize(14);
            // The width of 80 dp is converted to pixels.
            item.setTitleColor(Color.WHITE);
            item.setWidth(DrawableUtils.dpToPxInt(80));
            menu.addMenuItem(item);
        });
    }
    
    private final void initListener() {
        ((LoadingView) _$_findCachedViewById(R.id.my_collect_loading)).setOnRetryListener(() -> {
            requestData();
            return Unit.INSTANCE;
        });
        ((SwipeMenuListView) _$_findCachedViewById(R.id.my_collect_recycler))
                .setOnMenuItemClickListener((position, menu, index) -> {
            // The position comes straight from the swipe list and is used as an index into
            // mDataList, which holds the rows of the current tab.
            CollectItem item = mDataList.get(position);
            if (item != null) {
                // The dialog stays up until the handler gets a delete result. If the success
                // branch cannot find its lists, it is not dismissed.
                mLoadingDialog.showSafely(getSupportFragmentManager());
                CollectApi.cancelCollect(item.getSrcId(), item.getSrcType(), new CollectApi.CollectCallback() {
                    @Override
                    public void onSuccess() {
                        // The row position travels in arg1 so the handler removes the same index
                        // once the server confirms.
                        mHandler.obtainMessage(TYPE_DELETE_SUCCESS, position, 0).sendToTarget();
                    }

                    @Override
                    public void failure() {
                        mHandler.sendEmptyMessage(TYPE_DELETE_FAILURE);
                    }

                    @Override
                    public void onCountLoaded(CollectCount count) {
                        CollectUiHelper.handleCountLoaded(this, count);
                    }

                    @Override
                    public void onLoginRequired() {
                        CollectUiHelper.handleLoginRequired(this);
                    }
                });
            }
            return false;
        });
        ((CollectTabView) _$_findCachedViewById(R.id.my_collect_tabview)).setOnTabChangedCallBack(tab -> {
            // Null or invalid tabs are ignored, which leaves the current list as it was.
            if (tab != null && tab.isValid()) {
                mTab = tab;
                mDataList.clear();
                // A new adapter, wrapped in a new SwipeMenuAdapter, is made on every tab change
                // rather than reusing the old one.
                mAdapter = new MyCollectAdapter(MyCollectActivity.this);
                ((SwipeMenuListView) _$_findCachedViewById(R.id.my_collect_recycler)).setAdapter(new SwipeMenuAdapter(MyCollectActivity.this, mAdapter));
                ArrayList<CollectItem> list = tab.getList();
                // Filling the cleared list in tab order keeps positions lined up with
                // tab.getList(). Delete relies on this to remove the same index from both lists.
                mDataList.addAll(list);
                if (mAdapter != null) {
                    mAdapter.setTabKey(tab.getKey());
                }
                if (mAdapter != null) {
                    mAdapter.setData(mDataList);
                }
                ((SwipeMenuListView) _$_findCachedViewById(R.id.my_collect_recycler)).smoothScrollToPosition(0);
            }
            return Unit.INSTANCE;
        });
    }
    
    /**
     * Code 4096 marks a confirmed cancel and 4097 a failed one. The loading dialog is created once
     * here and shown again for every cancel.
     */
    public MyCollectActivity() {
        super();
        TYPE_DELETE_SUCCESS = 4096;
        TYPE_DELETE_FAILURE = 4097;
        mDataList = new ArrayList<>();
        mLoadingDialog = LoadingDialog.Companion.newInstance(true);
        mHandler = new Handler(new HandlerCallback());
    }
    
    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    @java.lang.Override()
    public android.view.View _$_findCachedViewById(int id) {
        // The map is made on first use. A lookup that finds no view stores null, so the next call
        // for that id searches the layout again.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
    
    /**
     * Message codes: 5 loading, 1 data loaded, 2 request error, 3 empty, 4 no network,
     * plus the delete success/failure codes.
     */
    public final class HandlerCallback implements android.os.Handler.Callback {
        
        @java.lang.Override()
        public boolean handleMessage(@Nullable()
        android.os.Message msg) {
            // Returns false, leaving the message unhandled, once the activity is finishing or for
            // a null message. Any other message, even an unknown code, reports handled.
            if (!isFinishing() && msg != null) {
                int what = msg.what;
                // Codes 5, 3, 4 and 2 all hide the tab bar and the list and differ only in which
                // LoadingView state appears.
                if (what == 5) {
                    ((LoadingView) _$_findCachedViewById(R.id.my_collect_loading)).showLoading();
                    _$_findCachedViewById(R.id.my_collect_tabview).setVisibility(View.GONE);
                    _$_findCachedViewById(R.id.my_collect_recycler).setVisibility(View.GONE);
                } else if (what == 3) {
                    _$_findCachedViewById(R.id.my_collect_recycler).setVisibility(View.GONE);
                    _$_findCachedViewById(R.id.my_collect_tabview).setVisibility(View.GONE);
                    LoadingView loadingView = (LoadingView) _$_findCachedViewById(R.id.my_collect_loading);
                    String text = AppUtils.getString(R.string.no_collect_data);
                    loadingView.showEmpty(text, R.drawable.ic_mycollect_empty);
                } else if (what == 4) {
                    _$_findCachedViewById(R.id.my_collect_tabview).setVisibility(View.GONE);
                    _$_findCachedViewById(R.id.my_collect_recycler).setVisibility(View.GONE);
                    ((LoadingView) _$_findCachedViewById(R.id.my_collect_loading)).showNoNetwork();
                } else if (what == 2) {
                    _$_findCachedViewById(R.id.my_collect_recycler).setVisibility(View.GONE);
                    _$_findCachedViewById(R.id.my_collect_tabview).setVisibility(View.GONE);
                    ((LoadingView) _$_findCachedViewById(R.id.my_collect_loading)).showError();
                } else if (what == 1) {
                    ((LoadingView) _$_findCachedViewById(R.id.my_collect_loading)).dismiss();
                    _$_findCachedViewById(R.id.my_collect_recycler).setVisibility(View.VISIBLE);
                    _$_findCachedViewById(R.id.my_collect_tabview).setVisibility(View.VISIBLE);
                    if (mResponseData != null) {
                        if (!mResponseData.isEmpty()) {
                            // bindTabs gets the fresh tabs and the previous selection, and its
                            // return value becomes the current tab.
                            mTab = ((CollectTabView) _$_findCachedViewById(R.id.my_collect_tabview))
                                    .bindTabs(mResponseData, mTab);
                        }
                    }
                } else if (what == TYPE_DELETE_FAILURE) {
                    // A failed cancel only shows a toast and closes the dialog. The row stays in
                    // the list.
                    ToastHelper.INSTANCE.show("\u53d6\u6d88\u5931\u8d25");
                    mLoadingDialog.dismiss();
                } else if (what == TYPE_DELETE_SUCCESS) {
                    int position = msg.arg1;
                    CollectTab tab = mTab;
                    ArrayList<CollectItem> tabList;
                    if (mTab != null) {
                        tabList = mTab.getList();
                    } else {
                        tabList = null;
                    }
                    ArrayList<CollectTab> responseData = mResponseData;
                    // All three must exist before anything is removed. If one is missing, nothing
                    // changes and the dialog stays open.
                    if (responseData != null && tab != null && tabList != null) {
                        mLoadingDialog.dismiss();
                        ListUtils.removeAt(mDataList, position);
                        // Removing the same index from the tab's own list keeps it in step with
                        // mDataList. A later rebind from mResponseData then leaves out the
                        // cancelled item.
                        ListUtils.removeAt(tabList, position);
                        if (!mDataList.isEmpty()) {
                            if (mAdapter != null) {
                                mAdapter.setTabKey(tab.getKey());
                            }
                            if (mAdapter != null) {
                                mAdapter.setData(mDataList);
                            }
                        } else {
                            // the current tab has no items left, drop the tab itself
                            ListUtils.removeAt(responseData, AppUtils.indexOfCollectTab(responseData, tab.getKey()));
                            if (responseData.isEmpty()) {
                                // With no tabs left, the screen shows the same empty state as a
                                // load that returned no data.
                                mHandler.sendEmptyMessage(3);
                            } else {
                                mResponseData = responseData;
                                mHandler.sendEmptyMessage(1);
                            }
                        }
                    }
                }
                return true;
            }
            return false;
        }
        
        public HandlerCallback() {
            super();
        }
    }
    
    public static final class Companion {
        
        public final void launch(@NotNull()
        final android.content.Context context) {
            // Starts this screen with an explicit intent and no extras. The login check happens
            // later, in onResume.
            context.startActivity(new Intent(context, MyCollectActivity.class));
        }
        
        public Companion() {
            super();
        }
    }
}
