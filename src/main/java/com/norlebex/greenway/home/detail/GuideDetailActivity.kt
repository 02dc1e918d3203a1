/*
 * Shows one travel guide named by the id extra. start puts the id; onCreate checks it and asks
 * DetailViewModel to load the guide. LoadingView moves between loading, empty, error and
 * dismissed; show fills the views from the reply.
 */
package com.norlebex.greenway.home.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.home.detail.viewmodel.DetailViewModel
import com.norlebex.greenway.network.model.StrategyDetailResponse
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.LoadingView

/**
 * A travel guide ("greenway://raiders_detail?id="): its cover, title, author, views and text.
 */
class GuideDetailActivity : BaseActivity() {

    companion object {
        const val EXTRA_GUIDE_ID = "GUIDE_ID"

        @JvmStatic
        fun start(context: Context?, id: String?) {
            // A null context opens nothing. A null id is still sent, and the page then shows its
            // empty state.
            context ?: return
            val intent = Intent(context, GuideDetailActivity::class.java).putExtra(EXTRA_GUIDE_ID, id)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_detail)
        findViewById<View>(R.id.backButton).setOnClickListener { finish() }
        val viewModel = ViewModelProvider(this).get(DetailViewModel::class.java)
        viewModel.setLifecycleOwner(this)
        val loadingView = findViewById<LoadingView>(R.id.loadingView)
        // A failed load reaches the error data and switches the page to its error state.
        viewModel.getErrorLiveData().observe(this) { loadingView.showError() }
        val id = intent.getStringExtra(EXTRA_GUIDE_ID)
        // With no id no request is made; the return keeps the load below from running.
        if (id.isNullOrEmpty()) {
            loadingView.showEmpty(getString(R.string.no_data))
            return
        }
        loadingView.showLoading()
        viewModel.loadGuideDetail(id) { guide ->
            if (guide == null) {
                loadingView.showEmpty(getString(R.string.no_data))
            } else {
                loadingView.dismiss()
                show(guide)
            }
        }
    }

    private fun show(guide: StrategyDetailResponse) {
        findViewById<AsyncImageView>(R.id.imageView).setUrl(guide.imgUrl)
        findViewById<TextView>(R.id.title).text = guide.title
        findViewById<TextView>(R.id.author).text = guide.userName
        // A missing view count shows as "0".
        findViewById<TextView>(R.id.views).text = getString(R.string.travels_views, guide.viewCount ?: "0")
        // The text is parsed as HTML in legacy mode; null content gives empty text.
        findViewById<TextView>(R.id.content).text = Html.fromHtml(guide.content ?: "", Html.FROM_HTML_MODE_LEGACY)
    }
}
