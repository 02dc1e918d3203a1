/*
 * Plays a single on-demand video from the intent's URL. Its own lifecycle is forwarded to the
 * MediaPlayerView: pause2 and resume2 on pause and resume, and release on destroy. The back press
 * goes to the player first.
 */
package com.norlebex.greenway.ui

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.video.manager.MediaPlayerView

/**
 * Plays the video a rich-text page links to (VIDEO_DETAIL_URL) on a black screen with its
 * controls; back leaves full screen first. Without a URL the screen closes at once.
 */
class VideoDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(KEY_URL)
        // The screen finishes before setContentView, so later callbacks may find no player view.
        // That is why they look it up as nullable and call through ?.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        setContentView(R.layout.activity_video_play)
        findViewById<AppCompatImageView>(R.id.activity_video_play_back_aiv).setOnClickListener { onBackPressed() }
        // Arguments: empty title, no cover, autoPlay true, isLive false. So this is on-demand
        // playback that starts at once.
        findViewById<MediaPlayerView>(R.id.activity_video_player_mpv).setUp(url, "", null, true, false)
    }

    override fun onPause() {
        super.onPause()
        findViewById<MediaPlayerView?>(R.id.activity_video_player_mpv)?.pause2()
    }

    override fun onResume() {
        super.onResume()
        findViewById<MediaPlayerView?>(R.id.activity_video_player_mpv)?.resume2()
    }

    override fun onBackPressed() {
        // handleBackPress returns true only when it left full screen. So in full screen a first
        // press shrinks the video, and a second press closes the screen.
        if (findViewById<MediaPlayerView?>(R.id.activity_video_player_mpv)?.handleBackPress() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player when the screen is destroyed.
        findViewById<MediaPlayerView?>(R.id.activity_video_player_mpv)?.release()
    }

    companion object {
        const val KEY_URL = "VIDEO_DETAIL_URL"
    }
}
