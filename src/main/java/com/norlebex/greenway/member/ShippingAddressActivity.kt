/*
 * Edits a shipping address. After the layout is set, onPostCreate wires the listeners and calls
 * request. request loads any saved address through MemberViewModel, or otherwise pre-fills the
 * name and phone from the logged-in user. submitAddress checks the fields, saves them with the
 * stored addressId and sets an ADDRESS_INFO result. Failures from either call come back through
 * requestError.
 */
package com.norlebex.greenway.member

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isGone
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseViewModelActivity
import com.norlebex.greenway.base.WrapperException
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.member.viewmodel.MemberViewModel
import com.norlebex.greenway.network.model.ReceivGoodsInfo
import app.dialog2.LoadingDialog
import app.dialog2.ToastHelper
import kotlinx.android.synthetic.main.activity_shipping_address.*
import app.nav.bindVisibleWhen
import app.nav.isPhoneValid
import app.nav.setThrottledClick

/**
 * 编辑收货地址
 */
class ShippingAddressActivity : BaseViewModelActivity<MemberViewModel>() {
    private val loadingDialog by lazy { LoadingDialog.Companion().newInstance(false) }
    /**
     * Set only when request finds a saved address. It stays null otherwise, and is passed to
     * saveAddress as it stands.
     */
    private var addressId: String? = null

    override fun providerVMClass(): Class<MemberViewModel> = MemberViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shipping_address)
    }

    /**
     * These run after onCreate has called setContentView, so the synthetic view references point
     * at inflated views.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initView()
        initListener()
        request()
    }

    private fun initListener() {
        val saveView = save
        val data = address
        val etPhone = phone
        val etName = name
        saveView.bindVisibleWhen(data, etPhone, etName) {
            true
        }
        // The text is read when the button is clicked, so the latest edits are submitted.
        saveView.setThrottledClick {
            val name = name.text.toString()
            val address = address.text.toString()
            val phone = phone.text.toString()
            submitAddress(name, address, phone)
        }
        // Retry repeats the same load after requestError has shown the error state.
        loadingView.setOnRetryListener {
            request()
        }
    }

    private fun initView() {

    }

    /**
     * A found address fills all three fields and hides the save button. Otherwise only name and
     * phone are filled, and the address field is left as it is.
     */
    private fun request() {
        loadingView.showLoading()
        viewModel.getShippingAddress {
            loadingView.dismiss()
            if (it != null) {
                addressId = it.id
                name.setText(it.name)
                phone.setText(it.phone)
                address.setText(it.address)
                save.isGone = true
            } else {
                // No saved address yet: prefill with the logged-in user's data
                LoginManager.getInstance().user.run {
                    // Inside run, name and mobile resolve to the user's properties, so the views
                    // need the activity qualifier.
                    this@ShippingAddressActivity.name.setText(name)
                    this@ShippingAddressActivity.phone.setText(mobile)
                }
            }
        }
    }

    /**
     * Checks run in order: name, address, phone. The first failure shows a toast and returns
     * before the dialog opens. Whitespace-only input such as "  " counts as empty, but the values
     * are saved untrimmed.
     */
    private fun submitAddress(name: String, address: String, phone: String) {
        if (name.trim().isEmpty()) {
            ToastHelper.show("收货人姓名不能为空")
            return
        }

        if (address.trim().isEmpty()) {
            ToastHelper.show("收货人地址不能为空")
            return
        }

        if (!isPhoneValid(phone)) {
            ToastHelper.show("请填写正确的收货人手机号")
            return
        }
        // Closed by the success callback, or by requestError when the flag is 17.
        loadingDialog.showSafely(supportFragmentManager)
        viewModel.saveAddress(name, address, phone, addressId) {
            loadingDialog.dismiss()
            ToastHelper.show("保存成功")
            save.isGone = true
            val intent = Intent()
            intent.putExtra("ADDRESS_INFO", ReceivGoodsInfo(address, phone, name))
            // The activity stays open. The result reaches the caller when it finishes.
            setResult(RESULT_OK, intent)
        }
    }

    override fun requestError(e: Exception?) {
        super.requestError(e)
        if (e is WrapperException) {
            // flag 17 marks a failed save; anything else is a failed load
            if (e.flag == 17) {
                loadingDialog.dismiss()
                ToastHelper.show("保存失败，请重试")
            } else {
                loadingView.showError()
            }
        }
    }

    /**
     * Finishes directly, which returns any result set by submitAddress.
     */
    override fun onBackPressed() {
        finish()
    }
}
