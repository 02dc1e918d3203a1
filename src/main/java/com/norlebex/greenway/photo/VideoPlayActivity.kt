/*
 * Plays one video full screen from an ImageItem passed in through the router. startIntent puts the
 * item into the route's bundle under PARAM_VIDEO, and onCreate reads it back, casts it and starts
 * the layout's player with the item's source, title and cover image. The lifecycle hooks then
 * pause, resume and release that same player view.
 */
package com.norlebex.greenway.photo

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.network.model.ImageItem
import kotlinx.android.synthetic.main.activity_videoplay.*

class VideoPlayActivity : BaseActivity()  {

    companion object {
        const val PARAM_VIDEO = "PARAM_VIDEO"
        fun startIntent(context: Context, video: ImageItem) {
            Router.default.startRoute(context, RouteUri.createComponentUri(VideoPlayActivity::class.java), {
                putParcelable(PARAM_VIDEO, video)
            })

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_videoplay)
        // The cast throws if the extra is missing or is another Parcelable type, so this screen
        // must be opened through startIntent.
        val video =  intent.getParcelableExtra<Parcelable>(PARAM_VIDEO) as ImageItem
        live_detail_media_player.playVideoWithImage(video.src, video.title, video.cover_img,
                false, true, true, false, false, true)

        live_detail_media_player.setJustFullScreenPlay(true)


    }

    override fun onDestroy() {
        super.onDestroy()
        live_detail_media_player?.release()
    }

    override fun onPause() {
        super.onPause()
        live_detail_media_player?.pause2()
    }

    override fun onResume() {
        super.onResume()
        live_detail_media_player?.resume2()
    }

    // The player is paused when the screen stops; onDestroy releases it.
    override fun onStop() {
        super.onStop()
        live_detail_media_player?.pause2()
    }
}
