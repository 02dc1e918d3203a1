/*
 * Shows a full-screen pager of banner items opened from a tapped view, with a page title and a
 * 1-based position counter. The companion start method puts the list, the chosen index and the
 * source view's screen position and size into the launch intent. onCreate reads these extras
 * before initView wires the pager, so the scale factors and offsets used by the animation helpers
 * come from them. The animation helpers build ValueAnimators that write directly to the pager's
 * position, scale and alpha, and playAnimatorSet runs five of them together. Back presses leave
 * full-screen video first, and onPause and onDestroy forward to the pager's media player.
 */
package com.norlebex.greenway.photo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.image.upload.ScreenHelper
import app.util3.LogHelper

import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.home.model.OnPageChangedListener
import com.norlebex.greenway.widget.VideoPicturePreviewView

import kotlinx.android.synthetic.main.activity_video_picture_preview.*

class VideoPicturePreviewActivity : BaseActivity() {

    private var mData: ArrayList<CommonModelBanner> = ArrayList()
    private var selectedIndex: Int = 0
    // Starts as true, so the guarded block in onBackPressed runs only after something sets this to
    // false, and then at most once.
    private var finishing: Boolean = true

    // Ratio of screen width to the source view's size, for example 1080 / 360 = 3; scaling the
    // pager by 1 / 3 makes it match the source view.
    private var mScaleX: Float = 0f
    private var mScaleY: Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_picture_preview)

        readIntentExtras()
        initView()
    }

    private fun readIntentExtras() {
        selectedIndex = intent?.getIntExtra("index", 0)?:0
        mData = intent?.getParcelableArrayListExtra("list") ?: ArrayList()
        // Both ratios divide the screen width. A missing or zero size extra divides a Float by 0,
        // which gives Infinity, so 1 / ratio becomes 0.
        mScaleX = ScreenHelper.getScreenWidth().toFloat()/(intent?.getIntExtra("width", 0)?:0)
        mScaleY = ScreenHelper.getScreenWidth().toFloat()/(intent?.getIntExtra("height", 0)?:0)
    }

    private fun initView() {
        video_picture_preview_viewpager?.setData(selectedIndex, mData)
        video_picture_preview_viewpager?.setLayoutScrollListener(object : VideoPicturePreviewView.LayoutScrollListener {
            override fun onLayoutScroll() {
                // A scroll reported by the pager's layout takes the same path as the back key,
                // including the full-screen check.
                onBackPressed()
            }
        })

        back.setOnClickListener {
            // Closes directly, without the full-screen check in onBackPressed.
            finish()
        }

        video_picture_preview_viewpager?.setOnCyclePageChangedListener(object : OnPageChangedListener {
            override fun onPageSelected(position: Int) {
                // Positions past the list are ignored rather than indexing out of range.
                if (position < mData.size) {
                    video_picture_preview_title?.text = mData[position].title
                    video_picture_preview_indicator?.text = getString(R.string.number_indicator, position + 1, mData.size)
                }
            }
        })

        // Only the counter is set for the first page; the title is set when onPageSelected runs.
        video_picture_preview_indicator?.text = getString(R.string.number_indicator, selectedIndex + 1, mData.size)
    }

    override fun onBackPressed() {
        // While video is full screen, back only leaves full screen and keeps the activity open.
        if (video_picture_preview_viewpager?.mediaPlayerView?.isFullScreen() == true) {
            video_picture_preview_viewpager?.mediaPlayerView?.exitFullScreen()
            return
        }
        if (!finishing) {
            finishing = true
            performExitAnimation()
        }
        super.onBackPressed()
    }

    private fun performEnterAnimation() {
        initLocation()

        playAnimatorSet(
            createTranslateXAnimator(video_picture_preview_viewpager?.x?:0f, 0f),
            createTranslateYAnimator(video_picture_preview_viewpager?.y?:0f, 0f),
            createScaleYAnimator(1f / mScaleY, 1f, false),
            createScaleXAnimator(1f / mScaleX, 1f, false),
            createAlphaAnimator(0f, 1f)
        )
    }

    private fun performExitAnimation() {
        val initialX = getInitialX()
        val initialY = getInitialY()

        // Moves from the pager's current place back to the source view's offset, shrinks it to the
        // source size and fades it to half opacity.
        val translateX = createTranslateXAnimator(video_picture_preview_viewpager?.x?:0f, initialX)
        val translateY = createTranslateYAnimator(video_picture_preview_viewpager?.y?:0f, initialY)
        val scaleY = createScaleYAnimator(1f, 1f / mScaleY, true)
        val scaleX = createScaleXAnimator(1f, 1f / mScaleX, true)
        val alpha = createAlphaAnimator(1f, 0.5f)

        // Finishing is tied to the Y animator's end; every part of the set shares one duration, so
        // it ends with the rest.
        addExitListener(translateY)

        playAnimatorSet(translateX, translateY, scaleY, scaleX, alpha)
    }

    // Offset of the source view relative to the preview's position on screen
    private fun getInitialX(): Float {
        // Source view's screen X minus the pager's screen X, for example 100 - 0 = 100. If the
        // pager is absent, location stays at zero and the raw extra is returned.
        var x = intent.getIntExtra("x", 0).toFloat()
        val location = IntArray(2)
        video_picture_preview_viewpager?.getLocationOnScreen(location)
        x -= location[0]
        return x
    }

    private fun getInitialY(): Float {
        var y = intent.getIntExtra("y", 0).toFloat()
        val location = IntArray(2)
        video_picture_preview_viewpager?.getLocationOnScreen(location)
        y -= location[1]
        return y
    }

    private fun initLocation() {
        // Puts the pager at the source view's size and spot so the enter animation can grow it
        // back to full size.
        video_picture_preview_viewpager?.scaleX = 1f / mScaleX
        video_picture_preview_viewpager?.scaleY = 1f / mScaleY

        val initialX = getInitialX()
        val initialY = getInitialY()

        video_picture_preview_viewpager?.x = initialX
        video_picture_preview_viewpager?.y = initialY
    }

    override fun onPause() {
        super.onPause()
        video_picture_preview_viewpager?.onMediaPlayerViewPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        video_picture_preview_viewpager?.onMediaPlayerViewDestroy()
    }

    private fun createAlphaAnimator(vararg values: Float): ValueAnimator {
        val animator = ValueAnimator.ofFloat(*values)
        // Each factory returns an animator that is not started; playAnimatorSet starts them.
        animator.addUpdateListener { animation -> video_picture_preview_viewpager?.alpha = animation.animatedValue as Float }
        return animator
    }

    private fun createTranslateXAnimator(vararg values: Float): ValueAnimator {
        val animator = ValueAnimator.ofFloat(*values)
        animator.addUpdateListener { animation -> video_picture_preview_viewpager?.x = animation.animatedValue as Float }
        return animator
    }

    private fun createTranslateYAnimator(vararg values: Float): ValueAnimator {
        val animator = ValueAnimator.ofFloat(*values)
        animator.addUpdateListener { animation -> video_picture_preview_viewpager?.y = animation.animatedValue as Float }
        return animator
    }

    private fun createScaleXAnimator(from: Float, to: Float, isExit: Boolean): ValueAnimator {
        if (isExit) {
            // On exit, pivotY is set to the from value, which the exit path passes as 1f.
            video_picture_preview_viewpager?.pivotY = from
        }

        val animator = ValueAnimator.ofFloat(from, to)
        animator.addUpdateListener { animation -> video_picture_preview_viewpager?.scaleX = animation.animatedValue as Float }
        return animator
    }

    private fun createScaleYAnimator(from: Float, to: Float, isExit: Boolean): ValueAnimator {
        if (isExit) {
            video_picture_preview_viewpager?.pivotX = from
        }

        val animator = ValueAnimator.ofFloat(from, to)
        animator.addUpdateListener { animation -> video_picture_preview_viewpager?.scaleY = animation.animatedValue as Float }
        return animator
    }

    private fun addExitListener(animatorY: ValueAnimator) {
        animatorY.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                finish()
                // Passing 0 for both arguments means no window transition is played on top of the
                // view animation.
                overridePendingTransition(0, 0)
            }
        })
    }

    private fun playAnimatorSet(vararg animators: Animator) {
        AnimatorSet().apply {
            // Reads exactly indexes 0 to 4, so fewer than five animators throws, and any extras
            // are ignored.
            play(animators[0]).with(animators[1]).with(animators[2]).with(animators[3]).with(animators[4])
            // All five animators run in parallel for 350 ms.
            duration = 350
            start()
        }
    }

    companion object {
        fun start(context: Context?, view: View, index: Int, bannerList: ArrayList<CommonModelBanner>) {
            // A null context does nothing.
            if (context != null) {
                val intent = Intent(context, VideoPicturePreviewActivity::class.java)
                intent.putExtra("index", index)
                intent.putParcelableArrayListExtra("list", bannerList)
                val location = IntArray(2)
                // Screen coordinates here match the getLocationOnScreen values that getInitialX
                // and getInitialY subtract.
                view.getLocationOnScreen(location)
                intent.putExtra("x", location[0])
                intent.putExtra("y", location[1])
                intent.putExtra("width", view.width)
                intent.putExtra("height", view.height)
                context.startActivity(intent)
                try {
                    (context as AppCompatActivity).overridePendingTransition(0, 0)
                } catch (ex: Exception) {
                    // A context that is not an AppCompatActivity throws ClassCastException here;
                    // it is logged, and the activity has already been started.
                    LogHelper.error(ex)
                }
            }
        }
    }
}
