/*
 * Binds each OrderListByType item into the order row layout, deriving the status label, the price
 * line and which action buttons show from the item's numeric status. Taps that need the host go
 * back through onConfirm and onCancel with the order id. Payment, writing a comment, opening the
 * mall and copying the code are handled here. Status 1 items whose expireTimeRex is still in the
 * future get a live countdown through a CountdownTag kept in the status view's tag. Rows are
 * recycled, so each bind resets visibility, colors and click handlers on the views it touches.
 */
package app.myorder.adapter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.date.DateTimeUtils
import app.dialog2.ToastHelper
import app.nav.IntentLauncher
import app.nav.dpToPx
import app.nav.expandTouchArea
import app.nav.setThrottledClick
import androidx.core.content.ContextCompat
import app.timer.CountdownTag
import app.util3.AppUtils
import app.util3.UrlSchemeDispatcher
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.norlebex.greenway.R
import com.norlebex.greenway.member.MallActivity
import com.norlebex.greenway.myorder.WriteProductCommentActivity
import com.norlebex.greenway.network.model.OrderListByType
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.recyclerviewtool.BaseMoreAdapter
import java.util.Date

/**
 * The context is used for resource colors and for launching activities; the two callbacks receive
 * the order id, or an empty string when it is null.
 */
class MyOrderAdapter(
    val context: Context,
    recyclerView: RecyclerView,
    val onConfirm: (String) -> Unit,
    val onCancel: (String) -> Unit,
) : BaseMoreAdapter<OrderListByType>(
    recyclerView
) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_myorder_item
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder, position: Int, item: OrderListByType?) {
        //0：待支付
        //1：兑换卷在有效期内
        //2：取消
        //3：退款
        //5：已完成
        //6：已发货
        //7：已过期
        //8：待评论
        val intPoints = item?.points?.toIntOrNull() ?: 0
        // A null or non-numeric points value parses to 0, which gives no suffix; for example, "12"
        // appends "+12积分" after the formatted amount.
        val pointsStr =  if (intPoints>0) "+${intPoints}积分" else ""
        val status = item?.status
        holder.findViewById<AsyncImageView>(R.id.order_type_img).apply {
            setUrl(item?.appImgUrl)
        }
        holder.findViewById<TextView>(R.id.order_type).apply {
            text = item?.appidTitle
            expandTouchArea(this, 20.dpToPx())
            setThrottledClick {
                //积分商城类型进入到积分商城列表页面
                if (item?.appidTitle == "积分商城") {
                    IntentLauncher.startActivity(context, MallActivity::class.java, arrayOf(), 0)
                }
            }
        }
        holder.findViewById<TextView>(R.id.order_tv).text = item?.orderContent
        holder.findViewById<TextView>(R.id.order_price).text =
            AppUtils.getStringFormat(R.string.my_order_price, item?.amount) + pointsStr
        holder.findViewById<TextView>(R.id.order_count).text =
            AppUtils.getStringFormat(R.string.my_order_num, item?.num)
        holder.findViewById<TextView>(R.id.order_time).apply {
            // A null addTime formats as epoch millisecond 0, not as a blank.
            text = DateTimeUtils.format(Date(item?.addTime ?: 0), "yyyy-MM-dd HH:mm")
        }
        holder.findViewById<TextView>(R.id.order_status).apply {
            // The green color is set on every bind because status 5 switches this view to grey,
            // and a recycled row would otherwise keep that grey.
            setTextColor(ContextCompat.getColor(context, R.color.color_2EBA73))
            // 获取到期时间
            val exchangeTime = item?.expireTimeRex?:0L

            // 未到期且状态为1时，显示实时更新的倒计时
            if (exchangeTime > System.currentTimeMillis() && item?.status == 1) {
                // The tag is created once per view and reused on later binds, so a recycled row
                // drives one CountdownTag instead of adding a new one each time.
                val tag = (this.tag as CountdownTag?) ?: CountdownTag().also {
                    this.tag = it
                }
                // The callback rewrites the text with the remaining time and switches to the
                // expired label once remaining reaches zero or below.
                tag.start(exchangeTime) { remaining ->
                    this.text = if (remaining <= 0L) "已过期"
                    else DateTimeUtils.formatRemaining(remaining) + "后过期"
                }
            } else {
                (this.tag as? CountdownTag)?.cancel()
                // This is reached for status 1 once expiry has passed, as well as for every other
                // status; an expired status 1 item falls through to the exchange code check below.
                when (status) {
                    0 -> text = AppUtils.getAppString(R.string.my_order_need_pay)
                    1 -> {
                        // 判断是兑换券还是实体订单
                        text = if (!item?.exchangeCode.isNullOrEmpty()) {
                            AppUtils.getAppString(R.string.my_order_can_use)
                        }else{
                            "已付款待发货"
                        }
                    }
                    2 -> text = AppUtils.getAppString(R.string.my_order_cancel)
                    3 -> text = AppUtils.getAppString(R.string.my_order_refund)
                    4 -> {
                        text = AppUtils.getAppString(R.string.my_order_used)
                    }
                    5 -> {
                        setTextColor(ContextCompat.getColor(context, R.color.color_bfbfbf))
                        text = AppUtils.getAppString(R.string.my_order_finished)
                    }
                    6 -> {
                        text = "已发货"
                    }
                    7->{
                        text = "已过期"
                    }
                    8 -> {
                        text = "待评论"
                    }
                }
            }
        }
        holder.findViewById<TextView>(R.id.my_order_apply_refund).apply {
            // Only unpaid orders (status 0) show this button; its tap hands the order id to
            // onCancel.
            visibility = if (status == 0) View.VISIBLE else View.GONE
            setThrottledClick {
                item?.let {
                    onCancel(it.orderId.orEmpty())
                }
            }
        }

        holder.findViewById<Button>(R.id.my_order_immediate_payment).apply {
            when (status) {
                0 -> {
                    text = "立即支付"
                    // The button shows only when the matching URL is present; for status 6,
                    // confirmUrl controls only visibility, and the tap calls onConfirm with the
                    // id.
                    visibility = if (item?.payUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

                6 -> {
                    text = "确认收货"
                    visibility = if (item?.confirmUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

                else -> visibility = View.GONE
            }
            setThrottledClick {
                when {
                    status == 0 -> {
                        // When targetSys, trimmed, equals this tag, the tap shows a toast and
                        // never dispatches payUrl.
                        if (item?.targetSys?.trim() == "WX_MP") {
                            ToastHelper.show("此订单请用小程序进行支付")
                        } else {
                            UrlSchemeDispatcher.dispatchUrlScheme(this.context, item?.payUrl)
                        }
                    }

                    status == 6 -> item?.let {
                        onConfirm(it.orderId.orEmpty()) // 确认收货
                    }
                }
            }
        }
        holder.findViewById<Button>(R.id.my_order_comment).apply {
            // This button is shown only for status 8, and the id is passed to the comment screen
            // as the ORDER_ID extra.
            visibility = if (status == 8) View.VISIBLE else View.GONE
            setThrottledClick {
                val orderId = item?.orderId.toString()
                IntentLauncher.startActivity(context, WriteProductCommentActivity::class.java, arrayOf("ORDER_ID" to orderId), 0)
            }

        }
        holder.findViewById<TextView>(R.id.coupon_code).apply {
            // Visibility and the copy action both depend on exchangeCode; the text is assigned
            // even while the view is hidden.
            visibility = if (!item?.exchangeCode.isNullOrEmpty()) View.VISIBLE else View.GONE
            text = "电子兑换券码：" + item?.exchangeCode
            setThrottledClick {
                val clipboard: ClipboardManager = this.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText("Label", item?.exchangeCode)
                clipboard.setPrimaryClip(clip)
                ToastHelper.show("兑换码已复制")
            }
        }
    }
}
