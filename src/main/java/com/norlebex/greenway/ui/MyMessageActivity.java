/*
 * Shows the logged-in user's message list. onCreate registers with EventBus, wires the adapter and
 * retry action, and then either requests messages or opens the login screen with request code 0.
 * The login screen's result either triggers a request or finishes the activity. Each request posts
 * numeric state codes to a Handler, and the API observer stores a non-empty result in responseData
 * before posting code 1. The Handler callback then switches the recycler and loading view and
 * copies responseData into the adapter. A message-modify event requests the list again while the
 * user is logged in.
 */
package com.norlebex.greenway.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.ApiEndpoints;
import app.config.ApiInterface;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.login.LoginHomeActivity;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.network.model.MessageItem;
import com.norlebex.greenway.network.model.MyMessageResponse;
import com.norlebex.greenway.widget.LoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import androidx.lifecycle.Observer;

import app.search.MessageAdapter;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.util3.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MyMessageActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * This is a lazily created map from view id to view, filled by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    /**
     * The same adapter instance is given to the item click listener, so clicks read the list this
     * activity fills.
     */
    public MessageAdapter adapter = new MessageAdapter();
    /**
     * Built without a Looper, the Handler uses the looper of the thread constructing the activity,
     * so callbacks run where views may be touched.
     */
    public final Handler handler = new Handler(new HandlerCallback());
    /**
     * The API observer writes this list before sending code 1, and the callback reads it; it holds
     * only non-empty results.
     */
    public ArrayList<MessageItem> responseData;

    /**
     * Message codes: 1 data loaded, 2 request failed, 3 no data, 4 no network, 5 loading.
     */
    public final class HandlerCallback implements Handler.Callback {
        public HandlerCallback() {
        }

        @Override
        public boolean handleMessage(@Nullable Message message) {
            // Once the activity is finishing, no view is touched; returning false leaves the
            // message unhandled by this callback.
            if (MyMessageActivity.this.isFinishing() || message == null) {
                return false;
            }
            int what = message.what;
            if (what == 1) {
                ((LoadingView) MyMessageActivity.this._$_findCachedViewById(R.id.my_message_loading)).dismiss();
                RecyclerView recyclerView = (RecyclerView) MyMessageActivity.this._$_findCachedViewById(R.id.my_message_recycler);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "my_message_recycler");
                recyclerView.setVisibility(View.VISIBLE);
                // A null or empty list leaves the adapter's previous rows in place, while the
                // recycler is still made visible.
                if (MyMessageActivity.this.responseData != null) {
                    ArrayList arrayList = MyMessageActivity.this.responseData;
                    if (arrayList == null) {
                        Intrinsics.throwNpe();
                    }
                    if (!arrayList.isEmpty()) {
                        // Clearing first makes each load replace the rows instead of appending.
                        // For example, two loads of 3 items leave 3 rows, not 6.
                        MyMessageActivity.this.adapter.getMessages().clear();
                        List<MessageItem> messages = MyMessageActivity.this.adapter.getMessages();
                        ArrayList arrayList2 = MyMessageActivity.this.responseData;
                        if (arrayList2 == null) {
                            Intrinsics.throwNpe();
                        }
                        messages.addAll(arrayList2);
                        MyMessageActivity.this.adapter.notifyDataSetChanged();
                    }
                }
            } else if (what == 2) {
                RecyclerView recyclerView2 = (RecyclerView) MyMessageActivity.this._$_findCachedViewById(R.id.my_message_recycler);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "my_message_recycler");
                recyclerView2.setVisibility(View.GONE);
                ((LoadingView) MyMessageActivity.this._$_findCachedViewById(R.id.my_message_loading)).showError();
            } else if (what != 3) {
                if (what == 4) {
                    RecyclerView recyclerView3 = (RecyclerView) MyMessageActivity.this._$_findCachedViewById(R.id.my_message_recycler);
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "my_message_recycler");
                    recyclerView3.setVisibility(View.GONE);
                    ((LoadingView) MyMessageActivity.this._$_findCachedViewById(R.id.my_message_loading)).showNoNetwork();
                } else if (what == 5) {
                    ((LoadingView) MyMessageActivity.this._$_findCachedViewById(R.id.my_message_loading)).showLoading();
                    RecyclerView recyclerView4 = (RecyclerView) MyMessageActivity.this._$_findCachedViewById(R.id.my_message_recycler);
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView4, "my_message_recycler");
                    recyclerView4.setVisibility(View.GONE);
                }
            } else {
                RecyclerView recyclerView5 = (RecyclerView) MyMessageActivity.this._$_findCachedViewById(R.id.my_message_recycler);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView5, "my_message_recycler");
                recyclerView5.setVisibility(View.GONE);
                LoadingView loadingView = (LoadingView) MyMessageActivity.this._$_findCachedViewById(R.id.my_message_loading);
                // The empty state pairs the no_data string with its icon.
                String emptyText = AppUtils.getString(R.string.no_data);
                Intrinsics.checkExpressionValueIsNotNull(emptyText, "AppUtils.getString(R.string.no_data)");
                loadingView.showEmpty(emptyText, R.drawable.ic_loading_no_data);
            }
            return true;
        }
    }

    /**
     * Code 5 is posted before the call so the loading state shows while the request runs. This
     * path assumes a logged-in user, since a null user or uid fails the checks below.
     */
    private final void requestData() {
        Handler handler = this.handler;
        handler.sendEmptyMessage(5);
        ApiInterface apiDefault = ApiEndpoints.getApiDefault();
        LoginManager loginManager = LoginManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(loginManager, "LoginManager.getInstance()");
        User user = loginManager.getUser();
        Intrinsics.checkExpressionValueIsNotNull(user, "LoginManager.getInstance().user");
        String uid = user.getUid();
        Intrinsics.checkExpressionValueIsNotNull(uid, "LoginManager.getInstance().user.uid");
        // Each call observes a fresh request tied to this activity's lifecycle, so results
        // arriving after destruction are not delivered.
        apiDefault.getMyMessages(uid).observe(this, new Observer<ApiResponse<MyMessageResponse>>() {
            @Override
            public final void onChanged(ApiResponse<MyMessageResponse> apiResponse) {
                if (apiResponse instanceof ApiSuccessResponse) {
                    ArrayList<MessageItem> data = ((MyMessageResponse) ((ApiSuccessResponse) apiResponse).getBody())
                            .getData();
                    // A null or empty data list is reported as "no data" (code 3) rather than as
                    // success.
                    if (data != null && data.size() > 0) {
                        MyMessageActivity.this.responseData = data;
                        MyMessageActivity.this.handler.sendEmptyMessage(1);
                    } else {
                        MyMessageActivity.this.handler.sendEmptyMessage(3);
                    }
                } else if (apiResponse instanceof ApiErrorResponse) {
                    MyMessageActivity.this.handler.sendEmptyMessage(2);
                } else if (apiResponse instanceof ApiNotNetworkResponse) {
                    MyMessageActivity.this.handler.sendEmptyMessage(4);
                }
            }
        });
    }

    /**
     * Reloads the messages when retry is tapped on the loading view.
     */
    final class RetryAction extends Lambda implements Function0 {
        RetryAction() {
            // Arity 0 matches Function0, since the retry callback takes no arguments.
            super(0);
        }

        @Override
        public Object invoke() {
            retry();
            return Unit.INSTANCE;
        }

        public final void retry() {
            requestData();
        }
    }

    private final void initListener() {
        ((LoadingView) _$_findCachedViewById(R.id.my_message_loading)).setOnRetryListener(new RetryAction());
    }

    private final void initView() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.my_message_recycler);
        recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new MessageItemClickListener(this.adapter, recyclerView, this));
    }

    /**
     * EventBus delivers this only between register in onCreate and unregister in onDestroy.
     */
    @Subscribe
    public final void handleMessageModifyEvent(@NonNull MessageModifyEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        LoginManager loginManager = LoginManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(loginManager, "LoginManager.getInstance()");
        if (loginManager.isLogin()) {
            requestData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one passed to the login screen in onCreate. Any other code, or a
        // user still not logged in, closes the screen.
        if (requestCode == 0) {
            LoginManager loginManager = LoginManager.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(loginManager, "LoginManager.getInstance()");
            if (loginManager.isLogin()) {
                requestData();
                // The return skips the finish below once data is requested.
                return;
            }
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initView and initListener, because both look views up by
        // id.
        setContentView(R.layout.activity_my_message);
        EventBus.getDefault().register(this);
        initView();
        initListener();
        LoginManager loginManager = LoginManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(loginManager, "LoginManager.getInstance()");
        if (loginManager.isLogin()) {
            requestData();
        } else {
            // The result of this launch comes back through onActivityResult with request code 0.
            LoginHomeActivity.Companion.startIntent(this, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPostCreate(@Nullable Bundle bundle) {
        // Opening this screen clears the user's new-message flag; this expects LoginManager to
        // hold a non-null user.
        super.onPostCreate(bundle);
        LoginManager loginManager = LoginManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(loginManager, "LoginManager.getInstance()");
        User user = loginManager.getUser();
        Intrinsics.checkExpressionValueIsNotNull(user, "LoginManager.getInstance().user");
        user.setNewMessage(false);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // A view id that is not found is stored as null, so the next lookup for it calls
        // findViewById again.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * This launches the screen with a plain intent carrying no extras; login is checked
         * afterwards in onCreate.
         */
        public final void start(@NonNull Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(new Intent(context, MyMessageActivity.class));
        }
    }
}
