/*
 * Shows a fixed list of group chats and sends the user to a WeChat mini program when a row or the
 * join button is tapped. The list comes from a JSON string held in the class. onCreate sets the
 * layout, then initView wires the RecyclerView to the adapter, fills it through setData and
 * attaches the click handlers. Every click path ends in callMini, which does not depend on which
 * row was tapped. A separate helper shows a centered popup and dims the activity window until that
 * popup is dismissed.
 */
package com.norlebex.greenway.home.list

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseViewModelActivity
import com.norlebex.greenway.home.list.viewmodel.ListViewModel
import com.norlebex.greenway.home.model.HorizontalItemDecoration
import com.norlebex.greenway.network.model.GroupChatData
import com.norlebex.greenway.widget.AsyncImageView
import org.json.JSONArray
import org.json.JSONObject

class DriverGroupChat : BaseViewModelActivity<ListViewModel>() {

    /**
     * Created along with the activity, so initView can attach it before setData hands it the
     * parsed list.
     */
    private val groupChatAdapter = DriverGroupChatAdapter()

    /**
     * Source for setData: a JSON array of objects, each of which must carry the string keys
     * groupName and id, since getString throws JSONException when either key is missing.
     */
    private var loaclData = """
            [
                {
                    "groupName": "高新区+天府新区约骑群",
                    "id": "76c7c31723c7c47507f24a3a4e23e27f"
                },
                {
                    "groupName": "武侯区约骑群",
                    "id": "ba0432ec406900688def1a6d86a87dc7"
                },
                {
                    "groupName": "青羊区约骑群",
                    "id": "7d5ed619a71ae97ae12146960cce85b4"
                },
                {
                    "groupName": "成华区约骑群",
                    "id": "1c78ac655a74b712b23889defec3eb9f"
                },
                {
                    "groupName": "锦江区约骑群",
                    "id": "81b5d31fb91fbadefa5e85f4d91adf4f"
                },
                {
                    "groupName": "金牛区约骑群",
                    "id": "4296b5fd8048b1723b28937a80bbc096"
                },
                {
                    "groupName": "郫都区约骑群",
                    "id": "ee202ce2feaa3de5ccaa575ba7d6d01c"
                },
                {
                    "groupName": "新都区约骑群",
                    "id": "5a4d3a1f88e5dadfad05b51d8978c82d"
                },
                {
                    "groupName": "龙泉驿区约骑群",
                    "id": "646dedec08ac89b107a9cc65071df5b5"
                },
                {
                    "groupName": "双流区约骑群",
                    "id": "4d32a23d0c478bced7eae5efa24172c3"
                },
                {
                    "groupName": "温江区约骑群",
                    "id": "e3929b857a0e08e48e2724e4eb0b5ec2"
                }
            ]
        """.trimIndent()

    /**
     * Sets the alpha of this activity's whole window: 0.6 dims it behind a popup and 1.0 restores
     * full opacity.
     */
    private fun changeBackground(alpha: Float) {
        val lp = window.attributes
        lp.alpha = alpha
        window.attributes = lp
    }

    /**
     * Inflates driver_share_talk and shows it centered and focusable, so touches and the back key
     * go to the popup. Outside touches do not dismiss it. The window is dimmed right after the
     * popup is shown, and the dismiss listener undoes that whatever closes the popup.
     */
    private fun showAdPopupWindow() {
        val contentView =
            layoutInflater.inflate(R.layout.driver_share_talk, null)
        val mPopupWindow = PopupWindow(this)
        //高度，宽度
        mPopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置背景
        mPopupWindow.setBackgroundDrawable(BitmapDrawable());
        mPopupWindow.isOutsideTouchable = false
        mPopupWindow.isFocusable = true

        //加载的布局
        mPopupWindow.contentView = contentView

        //居中显示
        mPopupWindow.showAtLocation(
            contentView, Gravity.CENTER, 0,
            0
        )
        //刷新状态
        mPopupWindow.update()

        //背景半透明
        changeBackground(0.6f)
        mPopupWindow.setOnDismissListener {
            changeBackground(1.0f)
        }

        val bgView = contentView.findViewById<AsyncImageView>(R.id.viewAd)
        bgView.setBackgroundResource(R.mipmap.driver_talkabout)
        val imageViewCancel = contentView.findViewById<ImageView>(R.id.imageViewCancel)
        // CancelClickListener only dismisses the popup, which fires the dismiss listener above and
        // brings the window alpha back to 1.0.
        imageViewCancel.setOnClickListener(CancelClickListener(mPopupWindow))
    }

    // 群聊列表数据
    private val mData = ArrayList<GroupChatData>()

    companion object {
        // Launches this screen with a bare intent; the activity reads no extras.
        fun start(context: Context) {
            val intent = Intent(context, DriverGroupChat::class.java)
            context.startActivity(intent)
        }
    }


    /**
     * Needs the layout already inflated, as onCreate does before calling it, because it looks up
     * rv_group_chat and tv_join by id.
     */
    private fun initView() {
        val mLinearLayoutManager = LinearLayoutManager(
            this@DriverGroupChat,
            LinearLayoutManager.VERTICAL, false
        )
        findViewById<RecyclerView>(R.id.rv_group_chat).layoutManager = mLinearLayoutManager
        findViewById<RecyclerView>(R.id.rv_group_chat).addItemDecoration(
            HorizontalItemDecoration(0, 0, 0, 0)
        )
        findViewById<RecyclerView>(R.id.rv_group_chat).adapter = groupChatAdapter
        setData()

        // Row taps pass the row's id and position, but both are ignored, so every row opens the
        // same mini program page.
        groupChatAdapter.setOnItemClickListener(object :
            DriverGroupChatAdapter.OnItemClickListener {
            override fun onItemClick(id: String?, position: Int) {
                callMini()
            }

        })

        findViewById<TextView>(R.id.tv_join).setOnClickListener {
            callMini()
        }

    }

    /**
     * Builds a launch request for the mini program named by userName and sends it through an
     * IWXAPI created for the given app id.
     */
    private fun callMini() {
        val WXAppId = "YOUR_WX_APP_ID" // 填应用AppId
        val api: IWXAPI = WXAPIFactory.createWXAPI( this, WXAppId)


        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
        val path = " /ridingPackage/pages/social-group/index "
        if (path.isNotEmpty()) {
            req.path = path
        }

        // 0：正式版小程序
        req.miniprogramType = 0

        api.sendReq(req)
    }

    /**
     * Parses loaclData into GroupChatData items, keeping only id and groupName, and appends them
     * to mData in array order. With the eleven entries given, the adapter ends up with eleven
     * rows. Each call appends all entries again, because mData is never cleared.
     */
    fun setData() {
        val jsonArray = JSONArray(loaclData)
        val size = jsonArray.length()
        for (j in 0 until size) {
            val obj = jsonArray[j] as JSONObject
            val mOriginalItem = GroupChatData()

            val id = obj.getString("id")
            mOriginalItem.id = id

            val name = obj.getString("groupName")
            mOriginalItem.groupName = name

            // 将新创建的对象放入集合中
            mData.add(mOriginalItem)
        }

        // The adapter receives mData itself, and notifyDataSetChanged redraws every row because no
        // narrower change range is reported.
        groupChatAdapter.setData(mData)
        groupChatAdapter.notifyDataSetChanged()

    }

    /**
     * setContentView must run before initView, which finds its views in this layout.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_group_chat)
        initView()
    }

    /**
     * Tells the base activity which ViewModel class to use; nothing in this class reads the
     * ViewModel.
     */
    override fun providerVMClass(): Class<ListViewModel> ?{
        return ListViewModel::class.java
    }
}
