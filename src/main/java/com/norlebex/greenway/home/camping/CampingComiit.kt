package com.norlebex.greenway.home.camping

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import camping.CommitAdapter
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.network.CampingMarkersDatilsData

/**
 * The crowd reports of a camping site: opened from the status badge of the camping map's site card, it lists
 * the visitors' latest reports (time and crowd level) of the site handed over with [setMarkerData].
 */
object CampingComiit {
    var markerData: CampingMarkersDatilsData? = null
        private set

    fun start(context: Context) {
        context.startActivity(Intent(context, CampingCommitActivity::class.java))
    }

    /** The site whose reports the screen shows (the camping map sets it right after start, before the screen is created). */
    fun setMarkerData(data: CampingMarkersDatilsData?) {
        markerData = data
    }
}

class CampingCommitActivity : BaseActivity() {
    val adapter = CommitAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camping_commit)
        val data = CampingComiit.markerData
        findViewById<TextView>(R.id.camping_commit_title).text = data?.title ?: ""
        findViewById<RecyclerView>(R.id.camping_commit_rv).apply {
            layoutManager = LinearLayoutManager(this@CampingCommitActivity)
            adapter = this@CampingCommitActivity.adapter
        }
        adapter.setCommits(ArrayList(data?.commits ?: emptyList()))
        adapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.camping_commit_empty).visibility =
            if (adapter.itemCount == 0) android.view.View.VISIBLE else android.view.View.GONE
    }
}
