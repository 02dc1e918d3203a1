/*
 * Shows a bottom-anchored dialog of reservation rules with an agree toggle and a confirm button.
 * initData stores a car park id and resource id, which the confirm button hands unchanged to the
 * registered ResultCallback before dismissing. The toggle keeps its agreed state as a Boolean in
 * the view's tag and enables the confirm button only while agreed. showInActivity remembers the
 * hosting activity so that onFragmentResult can show the dialog again after a successful login.
 */
package app.dialog

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.dialog3.SafeDialogFragment
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.login.LoginManager

import com.norlebex.greenway.login.common.LoginConstants
class ReserveRuleDialog : SafeDialogFragment() {

    /**
     * Its tag holds the agreement flag as a Boolean; initView sets it to true, so the dialog opens
     * in the agreed state.
     */
    private var reserveAgreeView:TextView? = null

    /**
     * Stays null unless initData is called before the user confirms.
     */
    private var carParkId:String? = null
    private var resourceId:String? = null

    //登录后用
    private var activity:androidx.fragment.app.FragmentActivity? = null

    companion object {
        fun newInstance(): ReserveRuleDialog {
            return ReserveRuleDialog()
        }
    }

    /**
     * Before inflation, the window's title is removed and its background made transparent, so only
     * the layout's own background shows.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog?.window
        if (window != null) {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            //设置背景透明和动画
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setWindowAnimations(R.style.WheelDialogAnimation)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        return initView(inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Size and gravity are applied here, once the window exists, to make the dialog full width and
     * wrap its height at the bottom of the screen.
     */
    override fun onResume() {
        super.onResume()
        val dialogWindow = dialog?.window
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialogWindow.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * 初始化View
     */
    private fun initView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.view_reserve_rule_dialog, container, true)
        val iv_del = view.findViewById<ImageView>(R.id.iv_del)
        reserveAgreeView = view.findViewById(R.id.tv_reserve_agree)
        val sureView = view.findViewById<TextView>(R.id.tv_sure)
        iv_del?.setOnClickListener {
            dismiss()
        }
        // Each tap flips the tag, for example true to false, swaps in the unselected icon and
        // disables confirm. If the drawable cannot be loaded, only the tag flips and the icon and
        // button keep their state.
        reserveAgreeView?.setOnClickListener {
            if(!(reserveAgreeView?.tag as Boolean)){
                reserveAgreeView?.tag = true
                val drawable = context?.resources?.getDrawable(R.drawable.icon_select_car_type)
                if (drawable != null) {
                    // Bounds must be set because setCompoundDrawables draws using the drawable's
                    // existing bounds.
                    drawable.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
                    reserveAgreeView?.setCompoundDrawables(drawable,null,null,null)
                    sureView?.isEnabled = true
                }
            }else{
                reserveAgreeView?.tag = false
                val drawable = context?.resources?.getDrawable(R.drawable.icon_no_select_car_type)
                if (drawable != null) {
                    drawable.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
                    reserveAgreeView?.setCompoundDrawables(drawable,null,null,null)
                    sureView?.isEnabled = false
                }
            }
        }
        // The listener is optional; the dialog dismisses whether or not one is set.
        sureView?.setOnClickListener {
            onReserveListener?.onResult(carParkId,resourceId)
            dismiss()
        }
        reserveAgreeView?.tag = true
        return view
    }

    /**
     * The activity is kept so the login callback can reuse its fragment manager.
     */
    fun showInActivity(activity: BaseActivity) {
        this.activity = activity
        super.showSafely(this.activity!!.supportFragmentManager)
    }

    fun initData(carParkId:String?,resourceId:String?) {
        this.carParkId = carParkId
        this.resourceId = resourceId
    }

    /**
     * fragment 登录后回调
     */
    fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Anything other than REQUEST_CODE_LOGIN with a logged-in user is ignored.
        if (requestCode == LoginConstants.REQUEST_CODE_LOGIN) {
            //登录结果回调 判断用户是否登录了
            if(LoginManager.getInstance().isLogin){
                // Re-showing only happens when showInActivity ran earlier and stored the activity.
                if (activity != null) {
                    super.showSafely(activity!!.supportFragmentManager)
                }
            }
        }
    }

    private var onReserveListener: ResultCallback? = null

    fun setOnReserveListener(onListener: ResultCallback) {
        this.onReserveListener = onListener
    }
}
