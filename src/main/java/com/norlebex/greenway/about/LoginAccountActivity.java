/*
 * Screen for closing the account. submit checks the login state and the confirm box, disables the
 * button and sends the cancel request through the default API. Success logs out and closes the
 * screen; failure re-enables the button so the user can try again.
 */
package com.norlebex.greenway.about;

import android.os.Bundle;
import android.widget.CheckBox;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.login.CustomCallback;
import com.norlebex.greenway.login.LoginManager;
import com.tencent.wltsdk.base.network.BaseResponse;

import app.config.ApiEndpoints;
import app.dialog2.ToastHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Closing the account (from the settings). Once the user confirms the notice, the server closes
 * the account and the app logs out.
 */
public class LoginAccountActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_account);
        findViewById(R.id.login_account_back).setOnClickListener(v -> finish());
        findViewById(R.id.login_account_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Checked before the confirm box, so a logged-out user sees the login hint even when the
        // box is ticked.
        if (!LoginManager.getInstance().isLogin()) {
            ToastHelper.INSTANCE.show(R.string.login_account_need_login);
            return;
        }
        // The box must be ticked for every submit; without it only a hint toast appears and
        // nothing is sent.
        if (!((CheckBox) findViewById(R.id.login_account_confirm)).isChecked()) {
            ToastHelper.INSTANCE.show(R.string.login_account_confirm_tip);
            return;
        }
        // Disabled before the request so repeated taps can't send it twice while it is pending;
        // only the failure callback turns it back on.
        findViewById(R.id.login_account_submit).setEnabled(false);
        ApiEndpoints.getApiDefault().cancelAccount().enqueue(new CustomCallback<BaseResponse>() {
            @Override
            public void onSuccessCallback(Call<BaseResponse> call, Response<BaseResponse> response) {
                LoginManager.getInstance().logout();
                ToastHelper.INSTANCE.show(R.string.login_account_done);
                finish();
            }

            @Override
            public void onFailureCallback(Call<BaseResponse> call, Response<BaseResponse> response) {
                findViewById(R.id.login_account_submit).setEnabled(true);
                ToastHelper.INSTANCE.show(R.string.login_account_failure);
            }
        });
    }
}
