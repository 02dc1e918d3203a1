/*
 * Shows a floating audio-player card over a map, starts or steers a playback service, and mirrors
 * that service's state through EventBus. The constructor reads gravity and margins from styled
 * attributes, inflates the layout and registers on EventBus; the registration is removed in
 * onDetachedFromWindow. show() places and resets the card, starts MusicService or posts an update,
 * and wires the play, close and switch buttons to post AudioServiceUpdate events. AudioUpdate
 * events refresh the icon, progress and time. A CloseSingle event from another instance dismisses
 * this one.
 */
package com.norlebex.greenway.guide.view

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.norlebex.greenway.R
import com.norlebex.greenway.system.service.IAudioData
import com.norlebex.greenway.system.service.MusicService
import com.norlebex.greenway.widget.CircularProgressView
import com.norlebex.greenway.widget.FloatingView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.nav.setThrottledClick
import app.nav.setVisible

import app.system.audio.AudioDataHolder
import app.audio.AudioServiceUpdate
import app.audio.AudioUpdate
import app.audio.CloseSingle
import app.audio.AudioUtilsKt.isSameAudio

import app.util3.DrawableUtils


import org.greenrobot.eventbus.ThreadMode

import java.util.UUID

class MapAudioLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val logTag: String = "MapAudioLayout"
    /**
     * Audio last passed to show(); a repeated show() of the same audio while visible toggles
     * playback instead of rebuilding the card.
     */
    private var audioData: IAudioData? = null
    /**
     * Read from attribute index 0, default 1: value 1 sets horizontal bias 0 (left), 2 sets bias 1
     * (right), any other value keeps the layout's own bias.
     */
    private var audioGravity: Int
    /**
     * Default is 120dp converted to pixels; the bottom margin defaults to 0.
     */
    private var audioTopMargin: Int
    private var audioBottomMargin: Int
    /**
     * Passed to the FloatingView only inside show(), so values must be set before show() is called
     * to take effect.
     */
    var audioBorderTop = 0
    var audioBorderBottom = 0
    /**
     * Tags this instance's CloseSingle broadcasts so that checkSinge ignores its own event and
     * only other instances dismiss.
     */
    private val instanceId = UUID.randomUUID().toString()

    init {
        val typeArr: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.MapAudioLayout
        )
        audioGravity = typeArr.getInteger(0, 1)
        audioTopMargin = typeArr.getDimensionPixelOffset(
            2,
            DrawableUtils.dpToPxInt(120)
        )
        audioBottomMargin = typeArr.getDimensionPixelOffset(
            1,
            0
        )
        // Values are copied into fields first, so the TypedArray can be recycled before inflation.
        typeArr.recycle()
        LayoutInflater.from(context).inflate(R.layout.view_map_park_audio_layout, this, true)
        EventBus.getDefault().register(this)
    }

    fun dismiss() {
        this.visibility = View.GONE
    }

    fun startRightHide() {
        val floatingView: FloatingView? = findViewById(R.id.floatingView)
        floatingView?.startAnim()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkSinge(data: CloseSingle) {
        if (data.uuid != instanceId) {
            dismiss()
        }
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            findViewById<FloatingView?>(R.id.floatingView)?.let {
                // On a View, findViewById returns the view itself when its id matches, so this
                // tests the card's own bounds; the result from super means this layout never
                // consumes the touch itself.
                if (!pointInView(it.findViewById(R.id.floatingView), ev.x, ev.y)) {
                    startRightHide()
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUi(update: AudioUpdate) {
        // Compared with true, so a null isClose counts as not closing.
        if (update.isClose == true) {
            dismiss()
            return
        }
        if (update.isPlay) {
            findViewById<ImageView>(R.id.playIconCenter).setImageResource(R.drawable.icon_map_voice_pause)
        } else {
            findViewById<ImageView>(R.id.playIconCenter).setImageResource(R.drawable.icon_map_voice_play)
        }
        // A null progress draws 0, while a null formatTime leaves the previous text shown.
        findViewById<CircularProgressView>(R.id.progressCenter).setProgress(
            update.process ?: 0
        )
        update.formatTime?.let {
            findViewById<TextView>(R.id.audioTime).text = it
        }
    }

    fun show(data: IAudioData, isPlay: Boolean = true) {
        // Check if new audio is different from the one the service currently holds
        val currentlyPlaying = AudioDataHolder.INSTANCE.getAudioData()
        
        // If nothing is held yet, no broadcast is sent; otherwise a different audio closes every
        // other layout.
        if (currentlyPlaying != null && !isSameAudio(data, currentlyPlaying)) {
            // New audio is different from what service is playing
            EventBus.getDefault().post(CloseSingle(instanceId))
        }

        // Also check against instance data
        val current = audioData
        if (current != null) {
            // The playBtn listener from an earlier show() is still attached, so this click posts
            // the play toggle and skips repositioning and restarting the service.
            if (isSameAudio(data, current) && visibility == View.VISIBLE) {
                findViewById<FrameLayout>(R.id.playBtn).performClick()
                return
            }
            audioData = data
        } else {
            audioData = data
        }

        // The first call inflates the stub, which removes it from the hierarchy; later calls find
        // null and only make the layout visible again after dismiss().
        val viewStub = findViewById<ViewStub?>(R.id.viewStub)
        if (viewStub == null) {
            this.visibility = View.VISIBLE
        } else {
            viewStub.inflate()
        }

        // Example: gravity 2 with default margins gives bias 1.0, top margin 120dp and bottom 0,
        // pinning the card to the right.
        val floatLayoutParams = (findViewById<View>(R.id.floatingView).layoutParams as ConstraintLayout.LayoutParams).apply {
            when (audioGravity) {
                1 -> horizontalBias = 0.0f
                2 -> horizontalBias = 1.0f
            }
            setMargins(0, audioTopMargin, 0, audioBottomMargin)
        }
        findViewById<FrameLayout>(R.id.floatingView).layoutParams = floatLayoutParams
        findViewById<FloatingView>(R.id.floatingView).setBorderMarginTop(audioBorderTop)
        findViewById<FloatingView>(R.id.floatingView).setBorderMarginBottom(
            audioBorderBottom
        )
        // Clears any drag offset so the card reappears at its laid-out position.
        findViewById<FrameLayout>(R.id.floatingView).translationX = 0f
        findViewById<FrameLayout>(R.id.floatingView).translationY = 0f

        if (isPlay) {
            val intentService = Intent(context, MusicService::class.java)
            intentService.putExtra("MUSIC_SERVICE_AUDIO", data)
            // From API 26 a background start must use startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intentService)
            } else {
                context.startService(intentService)
            }
        } else {
            EventBus.getDefault().post(AudioServiceUpdate(null, null, null, true))
        }

        findViewById<TextView>(R.id.title).text = data.getTitleName()

        // Listeners are replaced on every show(); each button sets a different one of the four
        // AudioServiceUpdate flags.
        findViewById<FrameLayout>(R.id.playBtn).setThrottledClick {
            EventBus.getDefault().post(AudioServiceUpdate(true, null, null, null))
        }

        findViewById<ImageView>(R.id.close).setThrottledClick {
            dismiss()
            EventBus.getDefault().post(AudioServiceUpdate(null, true, null, null))
        }

        // The switch button is only shown when both voice versions exist
        val isProfessional = !data.getManAudio().isNullOrEmpty() && !data.getWomanAudio().isNullOrEmpty()
        findViewById<TextView>(R.id.switchBtn).setVisible(isProfessional)
        findViewById<TextView>(R.id.switchBtn).setThrottledClick {
            EventBus.getDefault().post(AudioServiceUpdate(null, null, true, null))
        }
    }

    private fun isAudioData(other: IAudioData): Boolean {
        // Returns false until show() has stored audio; otherwise all three fields must be equal.
        val current = audioData ?: return false
        return current.getManAudio() == other.getManAudio() &&
                current.getWomanAudio() == other.getWomanAudio() &&
                current.getTitleName() == other.getTitleName()
    }

    /**
     * Bounds are shifted by translation so a dragged card is tested where it is drawn; left and
     * top use a strict >, so with left 10 and translationX 5, x 15 counts as outside and x 16
     * counts as inside.
     */
    private fun pointInView(view: View, localX: Float, localY: Float): Boolean {
        return localX >= 0f && localX < view.right + view.translationX &&
                localX > view.left + view.translationX &&
                localY >= 0f && localY < view.bottom + view.translationY &&
                localY > view.top + view.translationY
    }
}
