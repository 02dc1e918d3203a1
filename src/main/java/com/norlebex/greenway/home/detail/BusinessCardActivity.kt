package com.norlebex.greenway.home.detail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.guide.view.MapAudioLayout
import com.norlebex.greenway.home.detail.viewmodel.DetailViewModel
import com.norlebex.greenway.home.widget.BusinessCardTopView
import com.norlebex.greenway.widget.LoadingView
import homeview.AudioDisplayListener

/**
 * The green road's business card ("greenway://card_detail"): its name, tags, figures, plan,
 * functions, video and pictures, as [BusinessCardTopView] shows them; its audio guide in the panel below.
 */
class BusinessCardActivity : BaseActivity() {

    private lateinit var topView: BusinessCardTopView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_card)
        findViewById<View>(R.id.backButton).setOnClickListener { finish() }
        topView = findViewById(R.id.businessCardTopView)
        // its audio guide plays in the panel at the bottom, as on a scenic area's page
        topView.setShowAudioListener(AudioDisplayListener { findViewById<MapAudioLayout>(R.id.audioView).show(it, true) })
        val viewModel = ViewModelProvider(this).get(DetailViewModel::class.java)
        viewModel.setLifecycleOwner(this)
        val loadingView = findViewById<LoadingView>(R.id.loadingView)
        viewModel.getErrorLiveData().observe(this) { loadingView.showError() }
        loadingView.showLoading()
        viewModel.loadGreenRoad { card ->
            if (card == null) {
                loadingView.showEmpty(getString(R.string.no_data))
            } else {
                loadingView.dismiss()
                topView.setData(card)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        topView.onResume()
    }

    override fun onPause() {
        topView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        topView.onDestroy()
        super.onDestroy()
    }
}
