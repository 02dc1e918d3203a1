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

import kotlin.Metadata;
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

@Metadata(bv = {1, 0, 3}, d1 = "\0H\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\0 \u001c2\u00020\u0001:\u0002\u001c\u001dB\u0005\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rH\u0007J\b\u0010\u000e\u001a\u00020\u000bH\u0002J\b\u0010\u000f\u001a\u00020\u000bH\u0002J\"\u0010\u0010\u001a\u00020\u000b2\u0006\u0010\u0011\u001a\u00020\u00122\u0006\u0010\u0013\u001a\u00020\u00122\b\u0010\u0014\u001a\u0004\u0018\u00010\u0015H\u0014J\u0012\u0010\u0016\u001a\u00020\u000b2\b\u0010\u0017\u001a\u0004\u0018\u00010\u0018H\u0014J\b\u0010\u0019\u001a\u00020\u000bH\u0014J\u0012\u0010\u001a\u001a\u00020\u000b2\b\u0010\u0017\u001a\u0004\u0018\u00010\u0018H\u0014J\b\u0010\u001b\u001a\u00020\u000bH\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u0007\u001a\n\u0012\u0004\u0012\u00020\t\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u001e", d2 = {"Lcom/norlebex/greenway/ui/MyMessageActivity;", "Lcom/norlebex/greenway/base/BaseActivity;", "()V", "mAdapter", "Lcom/norlebex/greenway/ui/MessageAdapter;", "mHandler", "Landroid/os/Handler;", "mResponseData", "Ljava/util/ArrayList;", "Lcom/norlebex/greenway/network/model/MessageItem;", "handleMessageModifyEvent", "", "event", "Lcom/norlebex/greenway/ui/MessageModifyEvent;", "initListener", "initView", "onActivityResult", "requestCode", "", "resultCode", "data", "Landroid/content/Intent;", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "onPostCreate", "requestData", "Companion", "HandlerCallback", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class MyMessageActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);
    public HashMap _$_findViewCache;
    public MessageAdapter adapter = new MessageAdapter();
    public final Handler handler = new Handler(new HandlerCallback());
    public ArrayList<MessageItem> responseData;

    /**
     * Message codes: 1 data loaded, 2 request failed, 3 no data, 4 no network, 5 loading.
     */
    public final class HandlerCallback implements Handler.Callback {
        public HandlerCallback() {
        }

        @Override
        public boolean handleMessage(@Nullable Message message) {
            if (MyMessageActivity.this.isFinishing() || message == null) {
                return false;
            }
            int what = message.what;
            if (what == 1) {
                ((LoadingView) MyMessageActivity.this._$_findCachedViewById(R.id.my_message_loading)).dismiss();
                RecyclerView recyclerView = (RecyclerView) MyMessageActivity.this._$_findCachedViewById(R.id.my_message_recycler);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "my_message_recycler");
                recyclerView.setVisibility(View.VISIBLE);
                if (MyMessageActivity.this.responseData != null) {
                    ArrayList arrayList = MyMessageActivity.this.responseData;
                    if (arrayList == null) {
                        Intrinsics.throwNpe();
                    }
                    if (!arrayList.isEmpty()) {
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
                String emptyText = AppUtils.getString(R.string.no_data);
                Intrinsics.checkExpressionValueIsNotNull(emptyText, "AppUtils.getString(R.string.no_data)");
                loadingView.showEmpty(emptyText, R.drawable.ic_loading_no_data);
            }
            return true;
        }
    }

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
        apiDefault.getMyMessages(uid).observe(this, new Observer<ApiResponse<MyMessageResponse>>() {
            @Override
            public final void onChanged(ApiResponse<MyMessageResponse> apiResponse) {
                if (apiResponse instanceof ApiSuccessResponse) {
                    ArrayList<MessageItem> data = ((MyMessageResponse) ((ApiSuccessResponse) apiResponse).getBody())
                            .getData();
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
        if (requestCode == 0) {
            LoginManager loginManager = LoginManager.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(loginManager, "LoginManager.getInstance()");
            if (loginManager.isLogin()) {
                requestData();
                return;
            }
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_message);
        EventBus.getDefault().register(this);
        initView();
        initListener();
        LoginManager loginManager = LoginManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(loginManager, "LoginManager.getInstance()");
        if (loginManager.isLogin()) {
            requestData();
        } else {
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

        public final void start(@NonNull Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(new Intent(context, MyMessageActivity.class));
        }
    }
}
