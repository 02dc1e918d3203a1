/*
 * Gives an Activity showing activity_videoplay its media player view, looked up again on every
 * read.
 */
package kotlinx.android.synthetic.main.activity_videoplay

import android.app.Activity
import com.norlebex.greenway.R
import com.norlebex.greenway.video.manager.MediaPlayerView

val Activity.live_detail_media_player: MediaPlayerView get() = findViewById(R.id.live_detail_media_player)
