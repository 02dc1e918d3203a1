/*
 * Runs a login home screen that loops a background video, offers three login entries under an
 * agreement checkbox, and reports the outcome to its caller through the activity result. The
 * OnLoginCallback methods drive the screen: onLoadingStart and onLoadingEnd swap a loading
 * animation and lock or unlock all entries, failures show a toast chosen from the error's message
 * or the mErrors table, and success sets RESULT_OK and finishes. Activity results are split
 * between the mobile-login branch and mTencentLogin. The video starts in onResume, restarts itself
 * on completion, and is stopped in onStop.
 */
package com.norlebex.greenway.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.fragment.app.Fragment

import com.norlebex.greenway.login.common.LoginConstants
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.system.BaseApplication
import com.norlebex.greenway.R
import com.norlebex.greenway.about.UseAgreementActivity
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.login.common.ErrorType
import com.norlebex.greenway.login.common.LoginError
import com.norlebex.greenway.login.common.LoginType
import com.norlebex.greenway.login.common.OnLoginCallback
import com.norlebex.greenway.login.model.User
import com.norlebex.greenway.webview.WebViewActivity

import androidx.core.content.ContextCompat as ColorHelper
import kotlinx.android.synthetic.main.activity_login_home.*
import app.dialog2.ToastHelper
import com.norlebex.greenway.login.LoginUtil as StringUtil

class LoginHomeActivity : BaseActivity(), OnLoginCallback {

    /**
     * URI of the raw resource video_login inside this app's package, which the video view plays as
     * the background.
     */
    private val videoPath = "android.resource://" + BaseApplication.instance
        .getPackageName() + "/raw/video_login"

    /**
     * Gets every activity result whose request code is not REQUEST_CODE_MOBILE_LOGIN, and is told
     * when this activity is destroyed.
     */
    internal val mTencentLogin = TencentLogin()
    /**
     * Builds the checkbox label with two clickable ranges: characters 6 to 10 open
     * UseAgreementActivity and 13 to 17 open a WebViewActivity page with argument 1. The offsets
     * are fixed, so they must match the text of login_use_authority in every translation; an end
     * past the text length makes setSpan throw. Both links are drawn in color_2eba73 without
     * underline.
     */
    private fun getAgreementSpannable(): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder(getText(R.string.login_use_authority))
        stringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                UseAgreementActivity.startIntent(this@LoginHomeActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorHelper.getColor(this@LoginHomeActivity, R.color.color_2eba73)
                ds.isUnderlineText = false
            }
        }, 6, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.startIntent(this@LoginHomeActivity,
                    "https://web.app.example/common/index.html#/privacy",
                    1
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ColorHelper.getColor(this@LoginHomeActivity, R.color.color_2eba73)
                ds.isUnderlineText = false
            }
        }, 13, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return stringBuilder
    }

    private fun initActivity() {
        try {
            // Playback errors are only logged, so a missing or unplayable video leaves the screen
            // usable.
            login_home_videoview.setVideoPath(videoPath);
            login_home_videoview.start();
        } catch (e: Exception) {
            val message = StringUtil.getNonNullString(e?.message);
            LogUtil.e(message);
        }
        // Calling startVideoView on completion makes the background video loop.
        login_home_videoview.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer) {
                startVideoView();
            }
        });

        login_home_back_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tells a caller that used startActivityForResult that no login happened.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        login_home_qquick_ll.setOnClickListener(QqLoginClickListener(this));

        login_home_mobile.setOnClickListener(MobileLoginClickListener(this));

        login_home_wxuick_ll.setOnClickListener(WeixinLoginClickListener(this));

        val checkBox: CheckBox = login_home_authority;
        checkBox.text = getAgreementSpannable()
        // LinkMovementMethod is needed for the ClickableSpan clicks to fire; the transparent
        // highlight hides the tap background on a link.
        checkBox.movementMethod = LinkMovementMethod.getInstance()
        checkBox.highlightColor = ColorHelper.getColor(this, R.color.transparent)

        // Only changes opacity: unchecked entries are dimmed but stay clickable. The listener
        // fires only on a change, so the first look comes from the layout.
        checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                login_home_mobile.setAlpha(getLoginAlpha(isChecked));
                login_home_wxuick_ll.setAlpha(getLoginAlpha(isChecked));
                login_home_qquick_ll.setAlpha(getLoginAlpha(isChecked));
            }
        });
    }

    /**
     * For example, true gives 1.0 (fully opaque) and false gives 0.5.
     */
    private fun getLoginAlpha(isChecked: Boolean): Float {
        return if (isChecked)
            1.0f
        else
            0.5f
    }

    /**
     * Filled by initData during onCreate and read only by onLoginFailure.
     */
    private val mErrors = HashMap<ErrorType, String>();
    /**
     * Clearing first leaves exactly these six entries after each call; error types not listed fall
     * back to login_failure in onLoginFailure.
     */
    private fun initData() {
        ///获取错误提示
        mErrors.clear();
        mErrors.put(
            ErrorType.SERVER_ERROR,
            getString(R.string.loading_view_server_exception)
        );
        mErrors.put(
            ErrorType.NETWORK_ERROR,
            getString(R.string.loading_view_no_network_tip)
        );
        mErrors.put(ErrorType.WEXIN_UNINSTALL, getString(R.string.login_no_wx));
        mErrors.put(ErrorType.WEXIN_UNSUPPORT, getString(R.string.login_wx_version_low));
        mErrors.put(ErrorType.AUTHORIZATION_ERROR, getString(R.string.login_authorization_fail_tip));
        mErrors.put(ErrorType.VERIFY_ERROR, getString(R.string.verify_failure));
    }

    /**
     * Runs the given action only while the agreement checkbox is checked; otherwise shows a toast
     * and the action is dropped.
     */
    internal fun longinCheck(method: () -> Unit) {
        val checkBox: CheckBox = login_home_authority;
        if (checkBox.isChecked) {
            method();
        } else {
            ToastHelper.show(R.string.login_use_authority);
        }
    }

    private fun startVideoView() {
        try {
            // The isPlaying check keeps a running video from being restarted when onResume and the
            // completion listener both call this.
            if (!login_home_videoview.isPlaying) {
                login_home_videoview.start();
            }
        } catch (e: Exception) {
            val message = StringUtil.getNonNullString(e?.message);
            LogUtil.e(message);
        }
    }

    private fun stopVideoView() {
        try {
            if (login_home_videoview.isPlaying) {
                // stopPlayback is called only while playing; any error is logged and swallowed.
                login_home_videoview.stopPlayback();
            }
        } catch (e: Exception) {
            val message = StringUtil.getNonNullString(e?.message);
            LogUtil.e(message);
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped before super, so what the activity gets from its context
        // goes through LoginHomeContextWrapper.
        super.attachBaseContext(LoginHomeContextWrapper(newBase, newBase));
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE_MOBILE_LOGIN is handled here; every other request code, including the
        // mobile-bind one, goes to mTencentLogin.
        if (requestCode == REQUEST_CODE_MOBILE_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                val loginManager = LoginManager.getInstance();
                // RESULT_OK alone is not enough: the screen closes only if LoginManager also
                // reports a logged-in state.
                if (loginManager.isLogin) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        } else {
            mTencentLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initActivity, because the synthetic view fields need the
        // inflated views.
        setContentView(R.layout.activity_login_home);
        setTransparentImmersionBar(login_home_title);

        initActivity();
        initData();
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs after super.onDestroy so mTencentLogin can release what it holds for this activity.
        mTencentLogin.onDestroy();
    }

    /**
     * Undoes onLoadingStart for the same type: stops the animation, restores the background and
     * unlocks all three entries. A null type or any other type does nothing.
     */
    override fun onLoadingEnd(type: LoginType?) {
        type?.let {
            when (type) {
                LoginType.WEIXIN -> {
                    login_home_wxuick.cancelAnimation()
                    login_home_wxuick.visibility = View.GONE;
                    login_home_wx_bg.visibility = View.VISIBLE;

                    login_home_qquick_ll.isClickable = true;
                    login_home_wxuick_ll.isClickable = true;
                    login_home_mobile.isClickable = true;
                }
                LoginType.QQ -> {
                    login_home_qquick.cancelAnimation()
                    login_home_qquick.visibility = View.GONE;
                    login_home_qq_bg.visibility = View.VISIBLE;

                    login_home_qquick_ll.isClickable = true;
                    login_home_wxuick_ll.isClickable = true;
                    login_home_mobile.isClickable = true;
                }
            }
        }
    }

    /**
     * Locks all three entries while one login type shows its animation, so a second login cannot
     * start during loading.
     */
    override fun onLoadingStart(type: LoginType?) {
        type?.let {
            when (type) {
                LoginType.WEIXIN -> {
                    login_home_wxuick.playAnimation()
                    login_home_wxuick.visibility = View.VISIBLE;
                    login_home_wx_bg.visibility = View.GONE;

                    login_home_wxuick_ll.isClickable = false;
                    login_home_qquick_ll.isClickable = false;
                    login_home_mobile.isClickable = false;
                }
                LoginType.QQ -> {
                    login_home_qquick.playAnimation()
                    login_home_qquick.visibility = View.VISIBLE;
                    login_home_qq_bg.visibility = View.GONE;

                    login_home_qquick_ll.isClickable = false;
                    login_home_wxuick_ll.isClickable = false;
                    login_home_mobile.isClickable = false;
                }
            }
        }
    }

    override fun onLoginCancel(type: LoginType) {
        ToastHelper.show(R.string.login_cancel_tip)
    }

    /**
     * Shows nothing when error, type or errorType is null. Otherwise the error's own message wins,
     * then the mErrors entry, then login_failure.
     */
    override fun onLoginFailure(error: LoginError?, type: LoginType?) {
        if (error != null && type != null) {
            val errorType = error.errorType;
            if (errorType != null) {
                // For example, an error with type NETWORK_ERROR and an empty message shows
                // loading_view_no_network_tip.
                if (!TextUtils.isEmpty(error.message)) {
                    ToastHelper.show(error.message);
                } else {
                    if (mErrors.containsKey(errorType)) {
                        ToastHelper.show(mErrors[errorType]);
                    } else {
                        ToastHelper.show(getString(R.string.login_failure));
                    }
                }

            }
        }
    }

    override fun onLoginSuccess(user: User) {
        // RESULT_OK is set before finish so the caller gets it in onActivityResult.
        setResult(Activity.RESULT_OK);
        finish();
    }

    override fun onNeedBindMobile(type: LoginType, openId: String?) {
        // QQ needs a non-null openId, so QQ without one starts nothing; WEIXIN starts the bind
        // screen without an openId.
        if (type == LoginType.QQ && openId != null) {
            MobileBindActivity.startIntentForResult(
                this,
                type.value(),
                openId,
                LoginConstants.REQUEST_CODE_MOBILE_BIND
            );
        } else if (type == LoginType.WEIXIN) {
            MobileBindActivity.startIntentForResult(this, type.value(), LoginConstants.REQUEST_CODE_MOBILE_BIND);
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the background video each time the screen comes back to the front.
        startVideoView();
    }

    override fun onStop() {
        super.onStop()

        // Stops playback once the screen is no longer visible.
        stopVideoView();
    }

    companion object {
        /**
         * Private code for the mobile-login screen, checked in onActivityResult.
         */
        private const val REQUEST_CODE_MOBILE_LOGIN = 0;

        /**
         * Starts without asking for a result, so the RESULT_OK or RESULT_CANCELED set here reaches
         * no caller.
         */
        public fun startIntent(context: Context) {
            context.startActivity(Intent(context, LoginHomeActivity::class.java));
        }

        /**
         * A null activity starts nothing; the result arrives in that activity's onActivityResult
         * with requestCode.
         */
        public fun startIntent(activity: Activity?, requestCode: Int) {
            activity?.startActivityForResult(
                Intent(activity, LoginHomeActivity::class.java),
                requestCode
            );
        }

        /**
         * A null fragment starts nothing; otherwise the result arrives in that fragment's
         * onActivityResult.
         */
        public fun startIntent(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(
                Intent(fragment.context, LoginHomeActivity::class.java),
                requestCode
            );
        }
    }
}
