/*
 * Reads a number and an SMS code from two fields, asks MobileLogin for a code and then logs in,
 * and gets the answers back through the callback methods it implements. After a code is sent, the
 * request button stays disabled for a one-minute countdown. Errors become toasts, picked from the
 * error's message or type. Subclasses change the title and the submit step.
 */
package com.norlebex.greenway.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.login.common.LoginError;
import com.norlebex.greenway.login.common.LoginType;
import com.norlebex.greenway.login.common.OnLoginVerifyCallback;
import com.norlebex.greenway.login.mobile.MobileLogin;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.login.model.VerifyCodeResult;

import app.dialog2.ToastHelper;

/**
 * Login by phone number and SMS code. Started for a result by the login screen: RESULT_OK once
 * LoginManager holds the new user.
 */
public class MobileLoginActivity extends BaseActivity implements OnLoginVerifyCallback {

    /**
     * Milliseconds the code button stays disabled after a code is sent; the countdown ticks once a
     * second over this span.
     */
    public static final long CODE_INTERVAL = 60_000L;

    public MobileLogin mMobileLogin;
    public EditText mPhoneEdit;
    public EditText mCodeEdit;
    public TextView mGetCodeView;
    public CountDownTimer mTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_login);
        // Both arguments are this activity, which implements the callback interface whose methods
        // below receive the results.
        mMobileLogin = new MobileLogin(this, this);
        mPhoneEdit = findViewById(R.id.mobile_login_phone);
        mCodeEdit = findViewById(R.id.mobile_login_code);
        mGetCodeView = findViewById(R.id.mobile_login_get_code);
        ((TextView) findViewById(R.id.mobile_login_title)).setText(getTitleRes());
        // RESULT_CANCELED tells the caller that no login happened.
        findViewById(R.id.mobile_login_back).setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        mGetCodeView.setOnClickListener(v -> {
            String mobile = getMobile();
            if (!LoginUtil.checkNumberWithRegex(mobile)) {
                ToastHelper.INSTANCE.show(R.string.login_mobile_invalid);
                return;
            }
            // Disabled before the request so repeated taps send no second request; it is enabled
            // again only when the request fails or the countdown ends.
            mGetCodeView.setEnabled(false);
            mMobileLogin.getVerifyCode(mobile);
        });
        findViewById(R.id.mobile_login_submit).setOnClickListener(v -> submit());
    }

    public int getTitleRes() {
        return R.string.login_mobile_title;
    }

    public String getMobile() {
        // Both getters trim, so spaces typed around the number or code are ignored.
        return mPhoneEdit.getText().toString().trim();
    }

    public String getCode() {
        return mCodeEdit.getText().toString().trim();
    }

    /**
     * Checks the input, then logs in. Subclasses send the same input elsewhere.
     */
    public void submit() {
        if (!LoginUtil.checkNumberWithRegex(getMobile())) {
            ToastHelper.INSTANCE.show(R.string.login_mobile_invalid);
            return;
        }
        if (TextUtils.isEmpty(getCode())) {
            ToastHelper.INSTANCE.show(R.string.login_code_empty);
            return;
        }
        mMobileLogin.login(getMobile(), getCode());
    }

    @Override
    public void onGetVerifyCode(VerifyCodeResult result) {
        // The answer can arrive while the screen is closing; its views are then left alone.
        if (isFinishing()) {
            return;
        }
        if (result != null && result.isSuccess()) {
            ToastHelper.INSTANCE.show(R.string.login_code_sent);
            startCountDown();
        } else {
            mGetCodeView.setEnabled(true);
            // A null result reaches showError as null and ends in the generic failure toast.
            showError(result == null ? null : result.getError());
        }
    }

    private void startCountDown() {
        mGetCodeView.setEnabled(false);
        // For 60000 ms, ticking every 1000 ms; the label shows whole seconds left, so 42500 ms
        // left shows 42.
        mTimer = new CountDownTimer(CODE_INTERVAL, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCodeView.setText(getString(R.string.login_code_wait, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mGetCodeView.setEnabled(true);
                mGetCodeView.setText(R.string.login_get_code);
            }
        }.start();
    }

    @Override
    public void onLoginSuccess(User user) {
        // The user goes onto this activity's own intent, which is handed back as the result data
        // under "user".
        getIntent().putExtra("user", user);
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onLoginFailure(LoginError error, LoginType loginType) {
        showError(error);
    }

    @Override
    public void onLoginCancel(LoginType loginType) {
    }

    /**
     * Order of choice: the error's own message if there is one, then the network text, then the
     * invalid-number text for a verify error, and otherwise the generic failure text, which also
     * covers a null error.
     */
    private void showError(LoginError error) {
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            ToastHelper.INSTANCE.show(error.getMessage());
        } else if (error != null && error.getErrorType() == com.norlebex.greenway.login.common.ErrorType.NETWORK_ERROR) {
            ToastHelper.INSTANCE.show(R.string.loading_view_no_network_tip);
        } else if (error != null && error.getErrorType() == com.norlebex.greenway.login.common.ErrorType.VERIFY_ERROR) {
            ToastHelper.INSTANCE.show(R.string.login_mobile_invalid);
        } else {
            ToastHelper.INSTANCE.show(R.string.login_failure);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A timer exists only after a code was sent; cancelling it stops ticks on a destroyed
        // screen.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mMobileLogin.onDestroy();
    }
}
