package com.norlebex.greenway.home.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.network.model.DriverCategrories
import com.norlebex.greenway.widget.AsyncImageView

/**
 * The picture page of a driving/cycling route card: its cover, title and summary, with the
 * counters of views and "want to go". The card is handed over through the companion
 * ([setData] / [setCategory]) before or right after [launch]; without one the page closes.
 */
class DriverArt : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_art)
        findViewById<android.view.View>(R.id.driver_art_back).setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Read here, so a card set just after launch is shown as well.
        val art = getData()
        if (art == null) {
            finish()
            return
        }
        findViewById<AsyncImageView>(R.id.driver_art_cover).setUrl(art.cover)
        findViewById<TextView>(R.id.driver_art_title).text = art.title
        findViewById<TextView>(R.id.driver_art_summary).text = art.summary ?: ""
        findViewById<TextView>(R.id.driver_art_counts).text =
            getString(R.string.lists_driver_art_counts, art.viewCount, art.likeCount)
    }

    companion object {
        /** The card the page shows. */
        private var art: DriverCategrories? = null

        @JvmStatic
        fun getData(): DriverCategrories? = art

        @JvmStatic
        fun setData(data: DriverCategrories?) {
            art = data
        }

        @JvmStatic
        fun setCategory(category: DriverCategrories?) {
            art = category
        }

        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, DriverArt::class.java))
        }
    }
}
