/*
 * Shows the user's name and photo, refreshed on each resume, and connects the tab's buttons and
 * its four-column function grid to their pages. The grid's items pair MineIcons' icon list by
 * index with the home_mine_functions string array. openFunction maps a tapped position straight to
 * a page, so the icons, the names and the when branches must stay in the same order. Entries that
 * need a logged-in user check LoginManager first and open the login screen instead when nobody is
 * logged in.
 */
package app.dialog3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiEndpoints
import app.util3.DeepLinkConstants
import app.util3.UrlSchemeDispatcher
import com.norlebex.greenway.R
import com.norlebex.greenway.forhelp.ForHelpMainActivity
import com.norlebex.greenway.login.LoginHomeActivity
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.member.ShippingAddressActivity
import com.norlebex.greenway.myorder.MyOrderActivity
import com.norlebex.greenway.ui.SettingActivity
import com.norlebex.greenway.travels.MyTravelsActivity
import com.norlebex.greenway.webview.WebViewActivity
import com.norlebex.greenway.widget.AsyncImageView
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener

/**
 * The "mine" tab: the user's name and photo (a tap while logged out asks to log in), the settings and the
 * function list (orders, activities, travel notes, questions, help requests, complaints,
 * addresses), each opening its page once the user is logged in.
 */
class MainMineV2Fragment : LazyFragment() {

    /**
     * One adapter serves the fragment; onViewCreated sets its items again each time a view is
     * made.
     */
    private val adapter = MineFunctionAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_mine_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.mine_function_list)
        // Positions run left to right, four to a row, so position 4 is the first cell of the
        // second row.
        list.layoutManager = GridLayoutManager(requireContext(), 4)
        list.adapter = adapter
        // The list is rebuilt from resources every time the view is created.
        adapter.setItems(functions(requireContext()))
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun click(holder: BaseViewHolder, position: Int) {
                openFunction(position)
            }
        })
        view.findViewById<View>(R.id.mine_setting).setOnClickListener {
            startActivity(Intent(requireContext(), SettingActivity::class.java))
        }
        view.findViewById<View>(R.id.mine_user_layout).setOnClickListener {
            // When logged out this opens the login screen; when logged in it opens the account
            // page.
            if (!LoginManager.getInstance().isLogin) {
                LoginHomeActivity.startIntent(requireContext())
            } else {
                com.norlebex.greenway.login.AccountActivity.Companion().startIntent(requireContext())
            }
        }
        // The user's own pages: collections asks to log in itself when logged out; messages and the
        // member centre ask here first; invite opens as it is.
        view.findViewById<View>(R.id.mine_collect).setOnClickListener {
            com.norlebex.greenway.ui.MyCollectActivity.Companion().launch(requireContext())
        }
        view.findViewById<View>(R.id.mine_message).setOnClickListener {
            if (!LoginManager.getInstance().isLogin) LoginHomeActivity.startIntent(requireContext())
            else com.norlebex.greenway.ui.MyMessageActivity.Companion().start(requireContext())
        }
        view.findViewById<View>(R.id.mine_member).setOnClickListener {
            if (!LoginManager.getInstance().isLogin) LoginHomeActivity.startIntent(requireContext())
            else startActivity(Intent(requireContext(), com.norlebex.greenway.member.MemberCenterActivity2::class.java))
        }
        view.findViewById<View>(R.id.mine_invite).setOnClickListener {
            com.norlebex.greenway.invite.InviteActivity.Companion().startIntent(requireContext(), null)
        }
    }

    /**
     * Refreshing on every resume means that coming back from login or the account page shows the
     * current user.
     */
    override fun onResume() {
        super.onResume()
        showUser()
    }

    private fun showUser() {
        // There is no view before onCreateView or after onDestroyView, and then nothing is
        // updated.
        val root = view ?: return
        val name = root.findViewById<TextView>(R.id.mine_user_name)
        val avatar = root.findViewById<AsyncImageView>(R.id.mine_user_avatar)
        val manager = LoginManager.getInstance()
        if (manager.isLogin) {
            val user = manager.getUser()
            // The nickname comes first, then the name, then "". A logged-in state with a null user
            // gives an empty name and a null photo URL.
            name.text = user?.nickName ?: user?.name ?: ""
            avatar.setUrl(user?.head_img_url)
        } else {
            // When logged out, the prompt text and a fixed drawable are shown instead of the
            // user's data.
            name.setText(R.string.home_mine_login)
            avatar.setDrawableRes(R.drawable.ic_mine_help)
        }
    }

    /** Opens the page of the function at [position]; asks to log in first when logged out. */
    fun openFunction(position: Int) {
        // A fragment that is not attached has no context, and the tap is ignored.
        val context = context ?: return
        val manager = LoginManager.getInstance()
        if (!manager.isLogin) {
            LoginHomeActivity.startIntent(context)
            return
        }
        // The positions follow the order of MineIcons and home_mine_functions; any position
        // outside 0 to 6 does nothing. For example, position 3 opens myQuestionUrl in a web view
        // titled with home_mine_question.
        when (position) {
            0 -> context.startActivity(Intent(context, MyOrderActivity::class.java))
            1 -> UrlSchemeDispatcher.dispatchUrlScheme(context, DeepLinkConstants.MY_ACTIVITY_EVENT_URI)
            2 -> context.startActivity(Intent(context, MyTravelsActivity::class.java))
            3 -> WebViewActivity.startIntent(context, ApiEndpoints.myQuestionUrl, 0, getString(R.string.home_mine_question))
            4 -> context.startActivity(Intent(context, ForHelpMainActivity::class.java))
            5 -> WebViewActivity.startIntent(context, ApiEndpoints.myComplainUrl, 0, getString(R.string.home_mine_complain))
            6 -> context.startActivity(Intent(context, ShippingAddressActivity::class.java))
        }
    }

    private fun functions(context: Context): List<MineFunctionData> {
        val names = context.resources.getStringArray(R.array.home_mine_functions)
        // The icon list sets how many items there are. A missing name becomes "" and extra names
        // are dropped, so 7 icons with 6 names give a seventh item with no label.
        return MineIcons.getFunctionIcons().mapIndexed { index, icon ->
            MineFunctionData(names.getOrElse(index) { "" }, icon)
        }
    }
}
