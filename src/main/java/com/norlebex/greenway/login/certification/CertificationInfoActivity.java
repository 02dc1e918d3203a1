package com.norlebex.greenway.login.certification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.certification.model.Identity;
import com.norlebex.greenway.login.certification.model.IdentityResponse;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.widget.LoadingView;

import app.config.ApiEndpoints;
import app.dialog2.LoadingDialog;
import app.dialog2.ToastHelper;
import app.dialog3.SafeDialogFragment;
import com.norlebex.greenway.R;
import app.state.LoadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class CertificationInfoActivity extends com.norlebex.greenway.base.BaseActivity {
    public final int MSG_UNBINDING_FAIL = 10000;
    public final int MSG_UNBINDING_SUCCESS = 10001;
    public final LoadingDialog mLoadingDialog = LoadingDialog.Companion.newInstance(true);
    public android.os.Handler mHandler = new Handler(new HandlerCallback());
    public com.norlebex.greenway.login.certification.model.Identity mIdentity;
    public static final com.norlebex.greenway.login.certification.CertificationInfoActivity.Companion Companion = new com.norlebex.greenway.login.certification.CertificationInfoActivity.Companion(null);
    public java.util.HashMap _$_findViewCache;
    
    @java.lang.Override()
    public void onCreate(@Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norlebex.greenway.R.layout.activity_cetification_info);
        initActivity();
    }
    
    private final void initActivity() {
        requestCertificationInfo();
        // Retry action of the loading view: loads the certification info again
        final class RetryCallback extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                retry();
                return Unit.INSTANCE;
            }
            
            public final void retry() {
                CertificationInfoActivity.this.requestCertificationInfo();
            }
            
            public RetryCallback() {
                super(0);
            }
        }
        ((LoadingView) _$_findCachedViewById(R.id.certification_info_loading)).setOnRetryListener(new RetryCallback());
        ((TextView) _$_findCachedViewById(R.id.certification_info_unbind_txt))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CertificationInfoActivity.this.requestUnbind();
            }
        });
    }
    
    private final void requestCertificationInfo() {
        ApiEndpoints.getApiDefault().getCertificationInfo().observe(this, new Observer<ApiResponse<IdentityResponse>>() {
            @Override
            public final void onChanged(ApiResponse<IdentityResponse> response) {
                if (response instanceof ApiSuccessResponse) {
                    Identity data = ((IdentityResponse) ((ApiSuccessResponse) response).getBody()).getData();
                    if (data != null && data.isValid()) {
                        CertificationInfoActivity.this.mIdentity = data;
                        CertificationInfoActivity.this.mHandler.sendEmptyMessage(LoadState.Companion.getSuccess());
                    } else {
                        CertificationInfoActivity.this.mHandler.sendEmptyMessage(LoadState.Companion.getError());
                    }
                } else if (response instanceof ApiErrorResponse) {
                    CertificationInfoActivity.this.mHandler.sendEmptyMessage(LoadState.Companion.getError());
                } else if (response instanceof ApiNotNetworkResponse) {
                    CertificationInfoActivity.this.mHandler.sendEmptyMessage(LoadState.Companion.getNoNetwork());
                }
            }
        });
    }
    
    private final void requestUnbind() {
        SafeDialogFragment loadingDialog = this.mLoadingDialog;
        loadingDialog.showSafely(getSupportFragmentManager());
        ApiEndpoints.getApiDefault().unbindCertification().observe(this, new Observer<ApiResponse<BaseResponse>>() {
            @Override
            public final void onChanged(ApiResponse<BaseResponse> response) {
                if (response instanceof ApiSuccessResponse) {
                    CertificationInfoActivity.this.mHandler.sendEmptyMessage(CertificationInfoActivity.this.MSG_UNBINDING_SUCCESS);
                } else if (response instanceof ApiErrorResponse) {
                    CertificationInfoActivity.this.mHandler.obtainMessage(CertificationInfoActivity.this.MSG_UNBINDING_FAIL,
                            ((ApiErrorResponse) response).getErrorMessage()).sendToTarget();
                } else if (response instanceof ApiNotNetworkResponse) {
                    String string = CertificationInfoActivity.this.getResources()
                            .getString(com.norlebex.greenway.R.string.loading_view_network_error);
                    CertificationInfoActivity.this.mHandler.obtainMessage(CertificationInfoActivity.this.MSG_UNBINDING_FAIL,
                            string).sendToTarget();
                }
            }
        });
    }
    
    public CertificationInfoActivity() {
        super();
    }
    
    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        HashMap map = _$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }
    
    @java.lang.Override()
    public android.view.View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    public final class HandlerCallback implements android.os.Handler.Callback {
        
        @java.lang.Override()
        public boolean handleMessage(@NotNull()
        android.os.Message msg) {
            int what = msg.what;
            if (what == LoadState.Companion.getLoading()) {
                ((LoadingView) CertificationInfoActivity.this._$_findCachedViewById(R.id.certification_info_loading))
                        .showLoading();
                ConstraintLayout content = (ConstraintLayout) CertificationInfoActivity.this._$_findCachedViewById(R.id.certification_info_content);
                content.setVisibility(View.GONE);
            } else if (what == LoadState.Companion.getSuccess()) {
                ((LoadingView) CertificationInfoActivity.this._$_findCachedViewById(R.id.certification_info_loading))
                        .dismiss();
                ConstraintLayout content = (ConstraintLayout) CertificationInfoActivity.this._$_findCachedViewById(R.id.certification_info_content);
                content.setVisibility(View.VISIBLE);
                initCertificationInfo();
            } else if (what == LoadState.Companion.getNoNetwork()) {
                ConstraintLayout content = (ConstraintLayout) CertificationInfoActivity.this._$_findCachedViewById(R.id.certification_info_content);
                content.setVisibility(View.GONE);
                ((LoadingView) CertificationInfoActivity.this._$_findCachedViewById(R.id.certification_info_loading))
                        .showNetworkError();
            } else if (what == LoadState.Companion.getError()) {
                ConstraintLayout content = (ConstraintLayout) CertificationInfoActivity.this._$_findCachedViewById(R.id.certification_info_content);
                content.setVisibility(View.GONE);
                ((LoadingView) CertificationInfoActivity.this._$_findCachedViewById(R.id.certification_info_loading))
                        .showError();
            } else if (what == CertificationInfoActivity.this.MSG_UNBINDING_FAIL) {
                CertificationInfoActivity.this.mLoadingDialog.dismiss();
                Object obj = msg.obj;
                if (obj != null && obj instanceof String) {
                    ToastHelper.INSTANCE.show((String) obj);
                } else {
                    ToastHelper.INSTANCE.show("\u89e3\u7ed1\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            } else if (what == CertificationInfoActivity.this.MSG_UNBINDING_SUCCESS) {
                CertificationInfoActivity.this.mLoadingDialog.dismiss();
                LoginManager instance = LoginManager.getInstance();
                User user = instance.getUser();
                if (user != null) {
                    user.setAuthenticated(false);
                    LoginManager.getInstance().updateUser(user);
                }
                CertificationInfoActivity.this.finish();
            }
            return true;
        }
        
        private final void initCertificationInfo() {
            Identity identity = CertificationInfoActivity.this.mIdentity;
            if (identity != null && identity.isValid()) {
                TextView nameView = (TextView) CertificationInfoActivity.this._$_findCachedViewById(R.id.certification_info_name_tv);
                nameView.setText(identity.getName());
                TextView idCardNumberView = (TextView) CertificationInfoActivity.this._$_findCachedViewById(R.id.certification_info_id_card_number_tv);
                idCardNumberView.setText(identity.getIdentity_num());
            }
        }
        
        public HandlerCallback() {
            super();
        }
    }
    
    public static final class Companion {
        
        public final void startIntent(@NotNull()
        android.app.Activity context, int requestCode) {
            context.startActivityForResult(new Intent(context, CertificationInfoActivity.class), requestCode);
        }
        
        public Companion() {
            super();
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
