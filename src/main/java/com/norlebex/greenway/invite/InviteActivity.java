/*
 * Screen where the user types an invite code, which the server must accept before the app moves on
 * to the main screen. Text changes enable the next button and hide the warning. A click sends the
 * code through ApiEndpoints, and the Retrofit callback turns the reply into a message number
 * posted to mHandler. The handler alone shows or dismisses the loading dialog and acts on the
 * result, handing this activity's intent, including any data URI copied in by
 * Companion.startIntent, on to MainActivity.
 */
package com.norlebex.greenway.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.ui.MainActivity;

import java.util.HashMap;

import com.norlebex.greenway.network.model.BaseResponse2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import app.config.ApiEndpoints;
import app.dialog2.LoadingDialog;
import app.dialog2.ToastHelper;

public final class InviteActivity extends BaseActivity {
    /**
     * Shown on message 5 and dismissed on messages 1, 2 and 4, so each request opens and closes it
     * only through the handler.
     */
    public final LoadingDialog mLoadingDialog = LoadingDialog.Companion.newInstance(false);
    /**
     * Built during field initialization, so it uses the looper of the thread that constructs the
     * activity; every request outcome is funnelled through here.
     */
    public final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // A reply that arrives after the activity started finishing is dropped instead of
            // touching the dialog or opening another screen.
            if (isFinishing() || message == null) {
                return false;
            }
            switch (message.what) {
                case 1:
                    mLoadingDialog.dismiss();
                    MainActivity.Companion.start(InviteActivity.this, getIntent());
                    finish();
                    break;
                // The warning shown here stays visible until afterTextChanged sees fewer than
                // eight characters.
                case 2: {
                    mLoadingDialog.dismiss();
                    TextView warningView = (TextView) _$_findCachedViewById(R.id.invite_warning_tv);
                    if (warningView != null) {
                        warningView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case 4:
                    mLoadingDialog.dismiss();
                    ToastHelper.INSTANCE.show(R.string.loading_view_network_error);
                    break;
                // Sent by inviteCodeCheck before the call is enqueued, so the dialog is up while
                // the request runs.
                case 5:
                    mLoadingDialog.showSafely(getSupportFragmentManager());
                    break;
                default:
                    break;
            }
            return true;
        }
    });
    public static final Companion Companion = new Companion();
    /**
     * Maps view ids to views for _$_findCachedViewById; created lazily and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;
    
    /**
     * The button starts disabled because the field starts empty; afterTextChanged enables it at
     * eight characters.
     */
    private final void initView() {
        Button nextButton = (Button) _$_findCachedViewById(R.id.invite_next_btn);
        if (nextButton != null) {
            nextButton.setEnabled(false);
        }
    }
    
    private final void initListener() {
        EditText codeEdit = (EditText) _$_findCachedViewById(R.id.invite_code_edt);
        if (codeEdit != null) {
            codeEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // A null Editable counts as length 0, which disables the button and hides the
                    // warning.
                    int length = editable != null ? editable.length() : 0;
                    // The next button is only enabled for a code of exactly eight characters.
                    Button nextButton = (Button) _$_findCachedViewById(R.id.invite_next_btn);
                    if (nextButton != null) {
                        nextButton.setEnabled(length == 8);
                    }
                    // Deleting one character from a refused code, 8 down to 7, hides its warning,
                    // while a full eight-character entry keeps it.
                    if (length < 8) {
                        TextView warningView = (TextView) _$_findCachedViewById(R.id.invite_warning_tv);
                        if (warningView != null) {
                            warningView.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                }
            });
        }
        Button nextButton = (Button) _$_findCachedViewById(R.id.invite_next_btn);
        if (nextButton != null) {
            nextButton.setOnClickListener(view -> inviteCodeCheck());
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        initView();
        initListener();
    }
    
    private final void inviteCodeCheck() {
        // The server checks the code; its answer goes to the handler: 1 accepted, 2 refused, 4 no network.
        EditText codeEdit = (EditText) _$_findCachedViewById(R.id.invite_code_edt);
        mHandler.sendEmptyMessage(5);
        ApiEndpoints.getApiDefault().inviteCodeCheck(codeEdit.getText().toString())
                .enqueue(new Callback<BaseResponse2<Object>>() {
                    @Override
                    public void onResponse(Call<BaseResponse2<Object>> call, Response<BaseResponse2<Object>> response) {
                        BaseResponse2<Object> body = response.body();
                        // Only a ret equal to 0 is accepted: ret 0 gives 1, ret 3 or a null ret
                        // gives 2, and a missing body, as Retrofit returns for an error status,
                        // gives 4, the same as a failed call.
                        mHandler.sendEmptyMessage(body == null ? 4 : Integer.valueOf(0).equals(body.getRet()) ? 1 : 2);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse2<Object>> call, Throwable t) {
                        mHandler.sendEmptyMessage(4);
                    }
                });
    }
    
    public InviteActivity() {
        super();
    }
    
    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    public static final class Companion {
        
        public Companion() {
        }
        
        /**
         * With CLEAR_TOP, activities above an existing InviteActivity in the task are closed; a
         * null caller intent, or one without data, launches with no URI.
         */
        public final void startIntent(Context context, Intent intent) {
            Intent inviteIntent = new Intent(context, InviteActivity.class);
            inviteIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (intent != null && intent.getData() != null) {
                inviteIntent.setData(intent.getData());
            }
            context.startActivity(inviteIntent);
        }
    }
}
