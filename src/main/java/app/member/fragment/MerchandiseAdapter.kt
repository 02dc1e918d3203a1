/*
 * Binds merchandise rows for a RecyclerView list with a footer, filling each row's image,
 * flash-sale banner, tags and prices from a MerchandiseItem. For a flash item with an end time,
 * bindItem starts a one-second CountDownTimer that writes the remaining time into the row and
 * posts an EventBus event when it ends. Timers are kept in a map keyed by holder, so rebinding a
 * holder cancels its old timer first. Detaching from the RecyclerView, or calling
 * cancelCountDowns, stops all of them.
 */
package app.member.fragment

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.nav.setVisible
import app.recycler.FooterListAdapter
import app.util3.CodeUtil
import app.util3.DrawableUtils
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder
import com.norlebex.greenway.R
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.widget.AsyncImageView
import org.greenrobot.eventbus.EventBus
import app.dialog3.TitleHolder

class MerchandiseAdapter(recyclerView: RecyclerView) : FooterListAdapter<MerchandiseItem>(recyclerView) {

    /**
     * Holds the most recently created timer; cancellation goes through countDownTimers, where each
     * timer is also stored.
     */
    private lateinit var countDownTimer:CountDownTimer

    /** Running countdown per row holder, so every row keeps its own timer. */
    private val countDownTimers = mutableMapOf<BaseViewHolder, CountDownTimer>()

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Stops the timers when the adapter leaves its RecyclerView, so their onTick no longer
        // writes into detached rows.
        cancelCountDowns()
    }

    /** Stops every running countdown; the screen calls it when it is destroyed. */
    fun cancelCountDowns() {
        countDownTimers.values.forEach { it.cancel() }
        // Clearing after cancelling drops the holder references, so later binds start from an
        // empty map.
        countDownTimers.clear()
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_mall_home_merchandise_layout11
    }

    /**
     * Fills one row from item; a null item only cancels the holder's earlier timer and leaves the
     * views as they were.
     */
    override fun bindItem(holder: BaseViewHolder, position: Int, item: MerchandiseItem?) {
        // Marks the holder non-recyclable, so RecyclerView keeps it out of the shared pool while
        // its countdown may still update its views.
        holder?.setIsRecyclable(false)
        // Cancels any timer this holder started in an earlier bind before anything else runs, so a
        // rebind as a non-flash item leaves no timer running.
        holder?.let { countDownTimers.remove(it)?.cancel() }
        item?.let {
            (holder!!.findViewById(R.id.imageView) as AsyncImageView).setUrl(item.imageUrl)
            //处理秒杀
            if (item.flash) {
                val styleColor = item.styleColorNew
                if (!styleColor.isNullOrBlank()) {
                    // A one-character color takes the else branch and hides the flash banner, as
                    // blank colors and non-flash items do; Color.parseColor throws
                    // IllegalArgumentException for any string it cannot parse.
                    if (item.styleColorNew!!.length > 1) {
                        val GameBGDrawable =
                            ContextCompat.getDrawable(GreenwayApplication.getAppContext(),R.drawable.bg_stroke_white_radius_10) as GradientDrawable
                        // The row background gets a 2 dp stroke in the style color and a 4 dp
                        // corner radius.
                        GameBGDrawable!!.setStroke(
                            DrawableUtils.dpToPxInt(2),
                            Color.parseColor(item.styleColorNew)
                        )
                        GameBGDrawable.cornerRadius =
                            DrawableUtils.dpToPxInt(4).toFloat()
                        (holder.findViewById(R.id.view_bg) as View).background =
                            GameBGDrawable
                        val miaoshabg =
                            ContextCompat.getDrawable(GreenwayApplication.getAppContext(),R.drawable.bg_miaosha) as GradientDrawable //使用GradientDrawable
                        // A zero-width stroke means only the fill shows the style color on the
                        // banner.
                        miaoshabg!!.setStroke(
                            DrawableUtils.dpToPxInt(0),
                            Color.parseColor(item.styleColorNew)
                        )
                        miaoshabg!!.setColor(Color.parseColor(item.styleColorNew))
                        (holder.findViewById(R.id.ll_miaosha) as LinearLayout).background =
                            miaoshabg
                        (holder.findViewById(R.id.tv_limit_time) as TextView).setText(item.styleTextNew)
                        if (item.endTime != null) {
                            // CurrentTime is the end stamp minus the current time in milliseconds.
                            // An end 90 s ahead gives 90000, so onTick runs about every 1000 ms
                            // and passes 90, 89 and so on to CodeUtil.formatDuration. An end
                            // already past gives zero or less, and CountDownTimer then calls
                            // onFinish as soon as it starts.
                            val ss = CodeUtil.dateToStamp(item.endTime).toLong()
                            val currentSeconds = System.currentTimeMillis()
                            val CurrentTime: Long = ss - currentSeconds
                            // The countdown row is shown only on this path; when endTime is null,
                            // this bind leaves rl_count's visibility unchanged.
                            setVisible((holder!!.findViewById(R.id.rl_count) as View), true)
                            countDownTimer = object : CountDownTimer(CurrentTime, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    (holder!!.findViewById(R.id.tv_count) as TextView).setText(
                                        "还剩: " + CodeUtil.formatDuration(
                                            millisUntilFinished / 1000
                                        )
                                    )
                                }

                                override fun onFinish() {
                                    // Posts a TitleHolder to the default EventBus each time a
                                    // row's countdown ends.
                                    EventBus.getDefault().post(TitleHolder("123"))
                                }
                            }

                            RequestCache.getCache().put(position, item.merchandiseId)
                            countDownTimers[holder] = countDownTimer
                            countDownTimer.start()
                        }
                    } else {
                        setVisible((holder!!.findViewById(R.id.ll_miaosha) as View), false)
                    }
                } else {
                    setVisible((holder!!.findViewById(R.id.ll_miaosha) as View), false)
                }
            } else {
                setVisible((holder!!.findViewById(R.id.ll_miaosha) as View), false)
            }
            //处理商品标签
            val tags: String? = item.tagsNew
            // Null or blank tags leave ll_tag's visibility as it already was.
            if (!tags.isNullOrBlank()) {
                setVisible(holder!!.findViewById(R.id.ll_tag) as View, true)
                // The number of comma-separated parts decides how many tag views are filled. For
                // example, "new,hot" sets tv_tag1 to "new" and tv_tag2 to "hot". With four or more
                // parts no tag view is filled, but ll_tag stays visible.
                when (item.tagsNew!!.split(",").size) {
                    1->{
                        (holder!!.findViewById(R.id.tv_tag1) as TextView).text =item.tagsNew
                    }
                    2 -> {
                        (holder!!.findViewById(R.id.tv_tag1) as TextView).text =
                            item.tagsNew!!.split(",")[0]
                        (holder!!.findViewById(R.id.tv_tag2) as TextView).text =
                            item.tagsNew!!.split(",")[1]
                    }
                    3 -> {
                        (holder!!.findViewById(R.id.tv_tag1) as TextView).text =
                            item.tagsNew!!.split(",")[0]
                        (holder!!.findViewById(R.id.tv_tag2) as TextView).text =
                            item.tagsNew!!.split(",")[1]
                        (holder!!.findViewById(R.id.tv_tag3) as TextView).text =
                            item.tagsNew!!.split(",")[2]
                    }
                }
            }
            //商品的支付价格
            (holder!!.findViewById(R.id.payMoney) as TextView).text =item.merchandisePay
            //商品的标题
            (holder!!.findViewById(R.id.title) as TextView).text =item.merchandiseName
            //商品的售价（划掉）
            (holder!!.findViewById(R.id.primayPrice) as TextView).setText("￥"+item.costNew)
            //给此TextView设置中间横线
            (holder!!.findViewById(R.id.primayPrice) as TextView).paint.flags =
                Paint.STRIKE_THRU_TEXT_FLAG
            //去除锯齿
            (holder!!.findViewById(R.id.primayPrice) as TextView).paint.isAntiAlias = true

        }
    }
}
