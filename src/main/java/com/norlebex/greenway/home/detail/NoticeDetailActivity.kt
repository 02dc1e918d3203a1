/*
 * Shows one notice named by the id extra. onCreate checks the id, loads the notice through
 * DetailViewModel and moves LoadingView between loading, empty, error and dismissed; show fills
 * the views. Callers build the intent and put the extra themselves.
 */
package com.norlebex.greenway.home.detail

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.home.detail.viewmodel.DetailViewModel
import com.norlebex.greenway.network.model.NoticeDetailResponse
import com.norlebex.greenway.widget.AsyncImageView
import com.norlebex.greenway.widget.LoadingView

/**
 * A notice (news article) of the home bulletin or the notice list: its title, time, picture and
 * text. Opened with the notice's id as the extra [EXTRA_NOTICE_ID].
 */
class NoticeDetailActivity : BaseActivity() {

    companion object {
        const val EXTRA_NOTICE_ID = "NOTICE_ID"
    }

    /**
     * Set at the top of onCreate, before anything reads it.
     */
    private lateinit var viewModel: DetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice_detail)
        findViewById<View>(R.id.backButton).setOnClickListener { finish() }
        viewModel = ViewModelProvider(this).get(DetailViewModel::class.java)
        viewModel.setLifecycleOwner(this)
        val loadingView = findViewById<LoadingView>(R.id.loadingView)
        viewModel.getErrorLiveData().observe(this) { loadingView.showError() }
        val id = intent.getStringExtra(EXTRA_NOTICE_ID)
        // A null or empty id shows the empty state without any request.
        if (id.isNullOrEmpty()) {
            loadingView.showEmpty(getString(R.string.no_data))
            return
        }
        loadingView.showLoading()
        viewModel.loadNoticeDetail(id) { notice ->
            if (notice == null) {
                // A reply without a body counts as no data.
                loadingView.showEmpty(getString(R.string.no_data))
            } else {
                loadingView.dismiss()
                show(notice)
            }
        }
    }

    private fun show(notice: NoticeDetailResponse) {
        findViewById<TextView>(R.id.title).text = notice.noticeTitle
        findViewById<TextView>(R.id.time).text = notice.covertTime
        val image = findViewById<AsyncImageView>(R.id.imageView)
        // The picture is hidden without a URL, but setUrl is still called with that value.
        image.visibility = if (notice.imgUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        image.setUrl(notice.imgUrl)
        // The digest is used only when content is null, not when it is empty: content "" with
        // digest "x" shows nothing.
        val text = notice.content ?: notice.digest ?: ""
        findViewById<TextView>(R.id.content).text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    }
}
