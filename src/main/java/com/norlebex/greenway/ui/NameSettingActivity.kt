/*
 * Lets the signed-in user edit their nickname, closing at once if there is no logged-in user. The
 * intent extra pre-fills the input with the cursor at the end. Tapping the finish button runs
 * request(), which checks the trimmed name against a character pattern before calling the update
 * endpoint. On success it writes the name into the cached user, saves that user through
 * LoginManager, posts a NamedItem on EventBus and closes. On failure it shows a toast and stays
 * open so the user can try again.
 */
package com.norlebex.greenway.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.util.IntentUtil
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.widget.ClearEditText

import app.config.ApiEndpoints.apiDefault
import app.dialog2.ToastHelper
import app.search.NamedItem

import org.greenrobot.eventbus.EventBus

import java.util.regex.Pattern

class NameSettingActivity: BaseActivity(){

    /**
     * Read once when the activity is constructed; onCreate leaves when it is null, so request()
     * only runs with a user present.
     */
    private val user = LoginManager.getInstance().user

    companion object {
        private const val EXTRA_NAME = "name"
        /**
         * Callers pass the current nickname, which onCreate reads back under EXTRA_NAME to fill
         * the input.
         */
        fun start(context: Context, name: String) {
            val intent = Intent(context, NameSettingActivity::class.java)
            intent.putExtra(EXTRA_NAME, name)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_name_setting)

        if (user == null) {
            finish()
            return
        }

        findViewById<AppCompatImageView>(R.id.name_setting_back_aiv).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.name_setting_finish_tv).setOnClickListener{
            request()
        }

        val initName = IntentUtil.getStringExtra(intent, EXTRA_NAME)
        findViewById<ClearEditText>(R.id.name_setting_input).setText(initName)
        // Moves the cursor after the last character, and falls back to 0 when the text is null.
        findViewById<ClearEditText>(R.id.name_setting_input).setSelection(findViewById<ClearEditText>(R.id.name_setting_input).text?.length ?: 0)

        findViewById<TextView>(R.id.name_setting_title_tv).requestFocus() // 不让输入框获取焦点
    }

    private fun request() {
        // Trimming first means surrounding spaces are never sent, so " Ann " is submitted as
        // "Ann".
        val name = findViewById<ClearEditText>(R.id.name_setting_input).text.toString().trim()
        val pattern = "[\\u4e00-\\u9fa5a-zA-Z0-9]{1,20}"
        if(!Pattern.matches(pattern, name)){
            // 弹框提示
            ToastHelper.show(R.string.setting_name_rule)
            return
        }

        // Observing with the activity as owner delivers the result only while the activity is
        // alive.
        apiDefault.updateNickName(name).observe(this) {
            when (it) {
                is ApiSuccessResponse -> {
                    // An empty server message falls back to the local success text.
                    if (it.body.msg.isEmpty()) {
                        ToastHelper.show(R.string.toast_modify_success)
                    } else {
                        ToastHelper.show(it.body.msg)
                    }
                    // The local user is changed before it is saved and broadcast, so subscribers
                    // to NamedItem see a cache that already holds the new name.
                    user.nickName = name
                    LoginManager.getInstance().updateUser(user)
                    EventBus.getDefault().post(NamedItem(name))
                    finish()
                }

                is ApiErrorResponse -> {
                    // Messages that are empty or contain "<html>" (an HTML page rather than
                    // readable text) are replaced by the generic failure string.
                    if (it.errorMessage.isNotEmpty() && !it.errorMessage.contains("<html>")) {
                        ToastHelper.show(it.errorMessage)
                    } else {
                        ToastHelper.show(R.string.toast_modify_failure)
                    }
                }

                is ApiNotNetworkResponse -> {
                    ToastHelper.show(R.string.toast_modify_failure)
                }
            }
        }
    }
}
