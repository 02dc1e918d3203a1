/*
 * Shows a screen for choosing a scenic area. It reads the caller's extras, fills a header with the
 * current location, then fetches the scenic list and groups it under first letters. Each name is
 * keyed by a letter found from the GBK bytes of its first non-ASCII character, and the groups are
 * sorted by key and flattened into header and group rows for ExchangeScenicAdapter. Display states
 * go through a Handler whose message codes switch between loading, list, empty and error views.
 * Picking the current-location row publishes a ScenicList through GreenwayApplication.scenicList
 * and LocationRefreshEvent, then closes the screen.
 */
package com.norlebex.greenway.ui

import app.search.ExchangeScenicAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiEndpoints
import org.greenrobot.eventbus.EventBus
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.map.geolocation.TencentLocation
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.util.IntentUtil
import com.tencent.wltsdk.location.LocationCallback
import com.tencent.wltsdk.location.LocationManager
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.network.model.ScenicList
import com.norlebex.greenway.system.GreenwayApplication
import com.norlebex.greenway.widget.LoadingView
import com.norlebex.greenway.event.LocationRefreshEvent
import app.nav.setThrottledClick
import app.sport.util.LocationPermissionKt
import app.util3.CodeUtil
import java.io.UnsupportedEncodingException
import java.util.Collections

class ExchangeScenicActivity : BaseActivity() {

    /**
     * Maps message codes to view states: 5 shows loading and hides the list, and 1 shows the list.
     * 2 and 4 show the error and no-network views, and 3 shows the empty view. Returns false,
     * leaving the message unhandled, once the activity is finishing.
     */
    inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message?): Boolean {
            if (isFinishing || msg == null) {
                return false
            }
            when (msg.what) {
                // loading
                5 -> {
                    findViewById<LoadingView>(R.id.loadingView).showLoading()
                    findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                }
                // show list
                1 -> {
                    findViewById<LoadingView>(R.id.loadingView).dismiss()
                    findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                }
                2 -> {
                    findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                    findViewById<LoadingView>(R.id.loadingView).loadingError()
                }
                // no network or request error
                4 -> {
                    findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                    findViewById<LoadingView>(R.id.loadingView).loadingNonetwork()
                }
                // no data
                3 -> {
                    findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
                    findViewById<LoadingView>(R.id.loadingView).showEmpty(
                        CodeUtil.getString(R.string.no_data),
                        R.drawable.ic_loading_no_data
                    )
                }
            }
            return true
        }
    }

    var mAdapter: ExchangeScenicAdapter? = null
    /**
     * Read from FROM_INSCENIC in onCreate. In updateLocationViews it decides whether the header
     * shows scenicName or the district.
     */
    var inScenic = false //是否有景区
    var scenicName: String? = null
    var districtName: String? = null
    /**
     * Built with the no-Looper constructor, so it binds to the thread that creates the activity,
     * the main thread. Messages are handled later on that looper, not inside sendEmptyMessage.
     */
    private val handler = Handler(HandlerCallback())
    /**
     * Fills the header from two flags: whether CodeUtil.getCurrentDistrict equals the no-location
     * string, and inScenic. With a scenic area, the scenic name is shown and location_name offers
     * the district. Without one, the district or a no-GPS message is shown and flagID goes back to
     * "0".
     */
    private fun updateLocationViews() {
        val noLocationStr = getString(R.string.exchange_no_loaation)
        val isNoLocation = CodeUtil.getCurrentDistrict() == noLocationStr
        if (isNoLocation) { // 无定位信息
            if (inScenic) { // 有景区
                findViewById<TextView>(R.id.location).text = scenicName
                findViewById<TextView>(R.id.location_info).visibility = View.GONE
                findViewById<TextView>(R.id.location_name).visibility = View.VISIBLE
                findViewById<TextView>(R.id.location_name).text =
                    if (districtName.isNullOrEmpty()) CodeUtil.getCurrentDistrict() else districtName
            } else { // 没有景区
                findViewById<TextView>(R.id.location).text = getString(R.string.exchange_no_gps)
                findViewById<TextView>(R.id.location_info).visibility = View.GONE
                flagID = "0"
            }
        } else {
            if (inScenic) { // 有景区
                findViewById<TextView>(R.id.location).text = scenicName
                findViewById<TextView>(R.id.location_info).visibility = View.GONE
                findViewById<TextView>(R.id.location_name).visibility = View.VISIBLE
                val locationTypeStr = CodeUtil.getStringFormat(
                    R.string.exchange_location_type_gps,
                    CodeUtil.getCurrentDistrict()
                )
                findViewById<TextView>(R.id.location_name).text = locationTypeStr
            } else { // 无景区
                findViewById<TextView>(R.id.location).text = CodeUtil.getCurrentDistrict()
                findViewById<TextView>(R.id.location_info).text =
                    getString(R.string.exchange_type_gps)
                findViewById<TextView>(R.id.location_name).visibility = View.GONE
                flagID = "0"
            }
        }
    }

    /**
     * Must run after onCreate reads the extras, since updateLocationViews reads inScenic and the
     * names. It also creates the adapter that request fills later.
     */
    private fun initView() {
        BuglyLog.d(
            "定位功能",
            "location :" + LocationManager.lastKnownLocation + " -- city:  " + LocationManager.lastKnownLocation?.city
                    + "  --  城区： " + LocationManager.lastKnownLocation?.district
        )
        updateLocationViews()
        mAdapter = ExchangeScenicAdapter(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // Choosing the current location builds a ScenicList with id "-1" from the last known
        // coordinates. It publishes it through GreenwayApplication.scenicList and
        // LocationRefreshEvent, then closes the screen.
        findViewById<TextView>(R.id.location_name).setOnClickListener {
            GreenwayApplication.scenicList = ScenicList().apply {
                isSelected = true
                id = "-1"
                latitude = "${LocationManager.lastKnownLocation?.latitude}"
                longitude = "${LocationManager.lastKnownLocation?.longitude}"
                name = ""
            }
            EventBus.getDefault().post(LocationRefreshEvent())
            finish()
        }
        // The retry button on the loading view reruns the whole request, starting again from the
        // loading state.
        findViewById<LoadingView>(R.id.loadingView).setButtonClickedListener {
            request()
        }
        // Header taps are throttled. After the location permission check passes, one location fix
        // is requested and the header is redrawn whatever state the callback reports.
        findViewById<TextView>(R.id.location).setThrottledClick {
            LocationPermissionKt.onlyCheckLocation(this, getString(R.string.open_location_tip)) {
                if (it) {
                    LocationManager.startLocationOnce(object : LocationCallback {
                        override fun locationInfo(state: Boolean, location: TencentLocation) {
                            updateLocationViews()
                        }
                    })
                }
            }
        }
    }

    /**
     * Shows loading, then observes the scenic list with this activity as lifecycle owner, so
     * responses are handled only while it is active. A non-empty list builds grouped rows and an
     * empty list shows the empty view. Network failures and API errors both show the no-network
     * view.
     */
    private fun request() {
        handler.sendEmptyMessage(5)
        ApiEndpoints.apiDefault.scenicList().observe(this) { response ->
            if (response is ApiSuccessResponse) {
                val body = response.body
                val mList = body.data
                if (mList != null) {
                    // mList is already known to be non-null here, so this only tests for an empty
                    // list.
                    if (mList.isNullOrEmpty()) {
                        handler.sendEmptyMessage(3)
                        return@observe
                    }

                    //获取先以A-Z分类，再排序
                    val offsetTable = intArrayOf(
                        1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635,
                        3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5600
                    )
                    val informationTable = charArrayOf(
                        'A',
                        'B',
                        'C',
                        'D',
                        'E',
                        'F',
                        'G',
                        'H',
                        'J',
                        'K',
                        'L',
                        'M',
                        'N',
                        'O',
                        'P',
                        'Q',
                        'R',
                        'S',
                        'T',
                        'W',
                        'X',
                        'Y',
                        'Z'
                    )
                    // Turns two GBK bytes into a letter, overwriting the array. Subtracting 160
                    // and narrowing to Byte gives the same result for signed or unsigned reads:
                    // 0xB0 is -80 signed, and -240 wraps to 16, as 176 - 160 does. Then index = b0
                    // * 100 + b1 is matched against the ranges [offsetTable[i], offsetTable[i +
                    // 1]). An index of 1700 lies in [1637, 1833), so i = 1 and the letter is 'B'.
                    // Outside every range the letter stays '*'.
                    val convert = { data: ByteArray ->
                        for (j in data.indices) {
                            data[j] = (data[j] - 160).toByte()
                        }
                        // area * 100 + position, from the two GBK bytes
                        val index = data[0] * 100 + data[1]
                        var i = 0
                        var letter = '*'
                        while (i < 23) {
                            if (index >= offsetTable[i] && index < offsetTable[i + 1]) {
                                letter = informationTable[i]
                                break
                            }
                            i++;
                        }
                        letter
                    }

                    // Returns null when GBK is unavailable or when the first encoded byte is 1 to
                    // 127. A lead byte of 0x80 or above reads as negative in Kotlin and goes to
                    // convert.
                    fun getFirstLetter(ch: Char): Char? {
                        val bytes = try {
                            ch.toString().toByteArray(charset("GBK"))
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                            return null
                        }
                        val first = bytes[0]
                        return if (first < 1 || first > 127) convert(bytes) else null
                    }

                    // Keys a name by its first character with a code of 128 or more, skipping
                    // leading ASCII. A name of "3D" followed by Chinese text is keyed by its first
                    // Chinese character, and a name made only of ASCII characters gets "*".
                    fun getSpells(file: String): String {
                        for (element in file) {
                            //判断字符是否为中文汉字
                            if (element.code shr 7 != 0)
                                return "${getFirstLetter(element)}"
                        }
                        return "*"
                    }
                    // Groups entries by key, keeping list order within each group. A HashMap keeps
                    // no key order, hence the sort below.
                    val namesMap: HashMap<String, ArrayList<ScenicList>> = hashMapOf()
                    for (i in mList.indices) {
                        // name!! throws if a scenic entry arrives without a name.
                        val key = getSpells(mList[i].name!!)
                        if (namesMap.containsKey(key)) {
                            namesMap[key]?.add(mList[i])
                        } else {
                            val listTemp = arrayListOf<ScenicList>()
                            listTemp.add(mList[i])
                            namesMap[key] = listTemp
                        }
                    }
                    val list = arrayListOf<Map.Entry<String, ArrayList<ScenicList>>>()
                    namesMap.entries.withIndex().forEach {
                        list.add(it.value)
                    }
                    // Sorting by the key string puts "*" (0x2A) ahead of the letters A to Z.
                    Collections.sort(list, EntryKeyComparator)

                    //组织新数据
                    val resultList = arrayListOf<Exchange>()
                    for (item in list) {
                        val key = item.key
                        val value = item.value
                        resultList.add(
                            Exchange().apply {
                                type = true
                                name = key
                            })
                        resultList.add(
                            Exchange().apply {
                                type = false
                                names = value
                            })
                    }
                    // Replacing the items wholesale and calling notifyDataSetChanged redraws every
                    // row. The list is revealed only afterwards, through message 1.
                    mAdapter!!.items.clear()
                    mAdapter!!.items.addAll(resultList)
                    mAdapter!!.notifyDataSetChanged()
                    handler.sendEmptyMessage(1)
                } else {
                    findViewById<LoadingView>(R.id.loadingView).loadingError()
                }
            } else if (response is ApiNotNetworkResponse) {
                handler.sendEmptyMessage(4)
            } else if (response is ApiErrorResponse) {
                handler.sendEmptyMessage(4)
            }
        }
    }

    /**
     * The extras are read before initView because the header depends on them. Missing extras
     * default to false and to empty names.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchangescenic)
        inScenic = IntentUtil.getBooleanExtra(intent, FROM_INSCENIC, false)
        scenicName = IntentUtil.getStringExtra(intent, FROM_SCENICNAME, "")
        districtName = IntentUtil.getStringExtra(intent, FROM_DISTRICTNAME, "")
        initView()
        request()
    }

    companion object {
        const val FROM_INSCENIC = "FROM_INSCENIC"
        const val FROM_SCENICNAME = "FROM_SCENICNAME"
        const val FROM_DISTRICTNAME = "FROM_DISTRICTNAME"
        /**
         * Shared across all instances through the companion and visible to Java as a static. open
         * sets it, updateLocationViews resets it to "0" when no scenic area is shown, and launch
         * leaves it unchanged.
         */
        @JvmStatic
        var flagID = "0"

        /** The name the home and find tabs call. */
        fun start(activity: Activity, inScenic: Boolean, scenicName: String, districtName: String) =
            launch(activity, inScenic, scenicName, districtName)

        /** Opens the picker from outside a screen (no scenic area chosen yet), [flag] kept as [flagID]. */
        fun open(flag: String) {
            flagID = flag
            val context = GreenwayApplication.getAppContext()
            // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to
            // start the screen from it. No extras are passed, so inScenic reads false and the
            // names read as empty.
            context.startActivity(Intent(context, ExchangeScenicActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /**
         * Passes the three values as extras under the FROM_ keys that onCreate reads back.
         */
        fun launch(
            activity: Activity,
            inScenic: Boolean,
            scenicName: String,
            districtName: String
        ) {
            val intent = Intent(activity, ExchangeScenicActivity::class.java)
            intent.putExtra(FROM_INSCENIC, inScenic)
            intent.putExtra(FROM_SCENICNAME, scenicName)
            intent.putExtra(FROM_DISTRICTNAME, districtName)
            activity.startActivity(intent)
        }
    }
}
