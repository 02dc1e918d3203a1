/*
 * Shows a vertical list of prizes and a notice text, then opens a web page when a prize is
 * exchanged. onCreate sets the layout, wires the list and its click listener in initView, and only
 * then calls reqNewData, so the adapter is attached before any data arrives. reqNewData starts two
 * independent requests: one fills the adapter, the other stores a config object in the prize field
 * and sets the notice. The click handler reads its URL from that shared field, so clicks do
 * nothing until the config request has succeeded.
 */
package com.norlebex.greenway.home.score

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseViewModelActivity
import com.norlebex.greenway.home.list.viewmodel.ListViewModel
import com.norlebex.greenway.home.model.HorizontalItemDecoration
import com.norlebex.greenway.home.widget.NestRecyclerView
import com.norlebex.greenway.network.model.prizeListTask
import com.norlebex.greenway.cytara.model.bean.MyResponseBean
import com.norlebex.greenway.webview.WebViewActivity
import app.config.ApiEndpoints
import app.nav.IntentLauncher
import app.score.PrizeAdapter

/**
 * Description: 奖品列表页面
 */
class PrizeActivity : BaseViewModelActivity<ListViewModel>() {

    // 奖品适配器
    private val scoreAdapter: PrizeAdapter = PrizeAdapter()

    /**
     * Config object selected by themeId; null until the member.json request succeeds.
     */
    var prize: JsonObject? = null

    companion object {
        fun start(context: Context) {
            IntentLauncher.startActivity(
                context,
                PrizeActivity::class.java, arrayOf(), 0
            )
        }
    }

    override fun providerVMClass(): Class<ListViewModel>? {
        return ListViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prize_list)
        initView()
        reqNewData()
    }

    // 初始化请求数据
    private fun reqNewData() {
        ApiEndpoints.apiDefault.getPrizeList(1, 1000)
            .observe(this, Observer { response ->
                Log.e("jdoe", " 奖品列表页面数据 ：$response")
                // Only a success response with non-null data updates the list; other outcomes are
                // just logged above.
                if (response is ApiSuccessResponse<MyResponseBean<prizeListTask>>) {
                    Log.e("jdoe", " 奖品列表结果：${response.body.data}")
                    if (response.body.data != null) {
                        scoreAdapter.setPrizes(response.body.data.list)
                        // A full refresh is requested after each successful load.
                        scoreAdapter.notifyDataSetChanged()
                    }
                }
            })
        ApiEndpoints.apiAltInterceptor.getJsonConfig("member.json")
            .observe(this, Observer {
                if (it is ApiSuccessResponse<MyResponseBean<JsonObject>>) {
                    val data = it.body.data
                    // The value of themeId names another key in the same data object, e.g. themeId
                    // "t1" selects data["t1"]; the cast throws if that entry is not a JsonObject.
                    prize = data.get(data.get("themeId").asString) as JsonObject
                    findViewById<TextView>(R.id.tv_notice).text = prize!!.get("prize_explain").asString
                } else if (it is ApiErrorResponse<MyResponseBean<JsonObject>>) {

                } else if (it is ApiNotNetworkResponse<MyResponseBean<JsonObject>>) {

                }
            })
    }

    // 初始化View
    private fun initView() {
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<NestRecyclerView>(R.id.rv_prize).layoutManager = layoutManager
        findViewById<NestRecyclerView>(R.id.rv_prize).addItemDecoration(
            HorizontalItemDecoration(0, 0, 0, 0)
        )
        findViewById<NestRecyclerView>(R.id.rv_prize).adapter = scoreAdapter
        scoreAdapter.setOnPrizeClickListener(object : PrizeAdapter.OnPrizeClickListener{
            override fun onPrizeExchange(prizeName: String, prizeId: Int) {
                // The link comes from the config, not from prizeName or prizeId; the handler
                // returns without action if the config is not loaded or lacks prize_url.
                val url = prize?.get("prize_url")?.asString ?: return
                WebViewActivity.startIntent(this@PrizeActivity, url, 1)
            }
        })
    }
}
