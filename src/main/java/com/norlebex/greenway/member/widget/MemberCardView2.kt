/*
 * Shows two stacked member cards, a common card and a super card, and fills both from a
 * MemberCenterResponse. The init block inflates the layout and wires clicks, scrollbars and the
 * two horizontal privilege lists; setData then binds text, images and adapters. Tapping the back
 * card brings it to the front and calls updateSuperCardView or updateCommonCardView, each of which
 * runs one ValueAnimator of CardValue through CardViewEvaluator. The click handlers and both
 * update methods share cardAnimator and isShowSuperView, so no new swap starts while one is
 * running.
 */
package com.norlebex.greenway.member.widget

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mall.ui.CardValue
import androidx.core.content.ContextCompat
import com.norlebex.greenway.R
import com.norlebex.greenway.home.model.HorizontalItemDecoration
import com.norlebex.greenway.member.MemberDetailActivity
import com.norlebex.greenway.member.MemberPrivilegeActivity
import com.norlebex.greenway.member.SuperPrivilegeActivity
import com.norlebex.greenway.network.model.MemberCenterResponse
import com.norlebex.greenway.widget.AsyncImageView
import app.nav.IntentLauncher
import app.nav.configRecyclerView
import app.nav.horizontalScrollChange
import app.nav.setThrottledClick
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.comment.PrivilegeAdapter2
import app.util3.DrawableUtils

class MemberCardView2 @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(mContext, attrs, defStyleAttr) {

    /**
     * Kept so the update methods can refuse to animate when isVipDisable is set.
     */
    private var memberData: MemberCenterResponse? = null
    /**
     * Never reassigned, so it stays 0f: the front card's title ends at no offset and the back
     * card's title ends at minTextTranslation (-8dp).
     */
    private var maxTextTranslation = 0f
    private var cardAnimator: ValueAnimator? = null
    /**
     * True while the super card is in front. It is set when a swap starts, not when its animation
     * ends.
     */
    private var isShowSuperView = false

    /**
     * The card brought forward animates from minScale and minTranslationY up to maxScale and
     * maxTranslationY, while the other card gets the mirrored values.
     */
    private val maxScale = 1.0f
    private val minScale = 0.91f
    private val minTranslationY = -DrawableUtils.dpToPx(8f)
    private val maxTranslationY = DrawableUtils.dpToPx(44f)
    private val minTextTranslation = -DrawableUtils.dpToPx(8f)
    private val animDuration = 600L

    init {
        LayoutInflater.from(mContext).inflate(R.layout.view_member_card_view2, this, true)
        val superView = findViewById<ConstraintLayout>(R.id.superLayout)
        superView.setThrottledClick {
            // Only a tap on the super card while it is behind, with no animation running, starts a
            // swap.
            if (!isShowSuperView && cardAnimator?.isRunning != true) {
                // 移动到顶部
                superView.bringToFront()
                updateSuperCardView()
                // The tips are shown only while the common card is in front.
                findViewById<FrameLayout>(R.id.superTips).isVisible = !isShowSuperView
            }
        }
        val lightView = findViewById<ConstraintLayout>(R.id.commonLayout)
        lightView.setThrottledClick {
            // When the common card is already in front, a tap opens the member detail screen
            // instead of swapping.
            if (isShowSuperView) {
                if (cardAnimator?.isRunning == true) return@setThrottledClick
                // 移动到顶部
                lightView.bringToFront()
                updateCommonCardView()
                findViewById<FrameLayout>(R.id.superTips).isVisible = !isShowSuperView
            } else {
                IntentLauncher.startActivity(context, MemberDetailActivity::class.java, arrayOf(), 0)
            }
        }

        // The common list's scrollbar draws a light bar on a green track.
        findViewById<PrivilegeScrollbar>(R.id.scrollbar).setBarColor(
            ContextCompat.getColor(
                context, R.color.color_CCFFFFFF
            )
        )
        findViewById<PrivilegeScrollbar>(R.id.scrollbar).setBarBackgroundColor(
            ContextCompat.getColor(
                context, R.color.color_2EBA73
            )
        )

        findViewById<RecyclerView>(R.id.recyclerView).configRecyclerView(
            LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        )
        findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(HorizontalItemDecoration(0, 0, 0, DrawableUtils.dpToPxInt(2)))
        // The scroll position of each list drives the progress of its own scrollbar.
        findViewById<RecyclerView>(R.id.recyclerView).horizontalScrollChange {
            findViewById<PrivilegeScrollbar>(R.id.scrollbar).setProgress(it)
        }

        findViewById<RecyclerView>(R.id.superRecyclerView).apply {
            configRecyclerView(
                LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            )
            addItemDecoration(HorizontalItemDecoration(0, 0, 0, DrawableUtils.dpToPxInt(2)))
        }
        findViewById<RecyclerView>(R.id.superRecyclerView).horizontalScrollChange {
            findViewById<PrivilegeScrollbar>(R.id.superScrollbar).setProgress(it)
        }

        findViewById<TextView>(R.id.pay).setThrottledClick {
            IntentLauncher.startActivity(mContext, SuperPrivilegeActivity::class.java, arrayOf(), 0)
        }

        findViewById<AsyncImageView>(R.id.commonLevel).setScaleType(
            CircleCrop()
        )

    }

    fun setData(data: MemberCenterResponse) {
        memberData = data
        // With the VIP card disabled, the common card's offset is reset to 0 and the super card is
        // hidden. Both update methods then return early, so no swap can run.
        if (data.isVipDisable) {
            findViewById<ConstraintLayout>(R.id.commonLayout).translationY = 0F
            findViewById<ConstraintLayout>(R.id.superLayout).isVisible = false
        } else {
            findViewById<ConstraintLayout>(R.id.superLayout).isVisible = true
        }

        // A null list counts as 0, so the bar appears only for 5 or more benefits; 4 hides it.
        findViewById<PrivilegeScrollbar>(R.id.scrollbar).isVisible =
            (data.benefits?.size ?: 0) > 4

        findViewById<RecyclerView>(R.id.recyclerView).adapter = PrivilegeAdapter2(
            R.color.color_151B37, {
                // The tapped privilege's id and the grade name are passed on, so the privilege
                // screen can open on that item.
                IntentLauncher.startActivity(
                    context, MemberPrivilegeActivity::class.java, arrayOf(
                    "SELECTED_MEMBER_GRADE_ID" to data.memberGradeName,
                    "SELECTED_MEMBER_PRIVILEGE_ID" to it.id), 0
                )
            }
        ).apply {
            setItems(data.benefits)
        }
        findViewById<TextView>(R.id.commonTitle).text = data.memberGradeName

        findViewById<AsyncImageView>(R.id.commonBackground).setUrl(data.memberGradeImg)
        findViewById<AsyncImageView>(R.id.commonLevel).setUrl(
            data.memberIcon
        )
        findViewById<AsyncImageView>(R.id.superBackground).setUrl(data.vipMemberGradeImg)
        findViewById<TextView>(R.id.superTitle).text = data.vipMemberGradeName
        // The purchase area is shown only to non-VIP members.
        findViewById<ConstraintLayout>(R.id.playLayout).isVisible = !data.vipMember
        // For non-VIP members the super list is hidden, so its scrollbar stays hidden even with
        // more than 4 benefits.
        findViewById<PrivilegeScrollbar>(R.id.superScrollbar).isVisible =
            (data.vipBenefits?.size ?: 0) > 4 && data.vipMember
        findViewById<TextView>(R.id.payMoney).text = data.price
        // A null vipBenefits list counts as zero.
        findViewById<TextView>(R.id.superPrivilege2).text = "开通享${data.vipBenefits?.size ?: 0}项独家特权"
        findViewById<RecyclerView>(R.id.superRecyclerView).isVisible = data.vipMember
        findViewById<RecyclerView>(R.id.superRecyclerView).adapter = PrivilegeAdapter2(
            R.color.color_CCDAB479, {
                IntentLauncher.startActivity(
                    context, SuperPrivilegeActivity::class.java, arrayOf(
                    "IS_VIP" to data.vipMember,
                    "SELECTED_MEMBER_PRIVILEGE_ID" to it.id), 0
                )
            }
        ).apply {
            setItems(data.vipBenefits)
        }
        // The label is blank for VIP members.
        findViewById<TextView>(R.id.nonActivated).text = if (!data.vipMember) "未开通" else ""
        // Both wordings show the vipBenefits count, with null treated as 0; only the prefix
        // depends on vipMember.
        findViewById<TextView>(R.id.superPrivilege1).text =
            if (data.vipMember) {
                "已享${data.vipBenefits?.size ?: 0}项独家特权"
            } else {
                "开通享${data.vipBenefits?.size ?: 0}项独家特权"
            }
    }

    private fun updateCommonCardView() {
        // Returning here leaves isShowSuperView unchanged, so the flag only flips when an
        // animation really starts.
        if (cardAnimator?.isRunning == true || memberData?.isVipDisable == true) return
        isShowSuperView = false
        // The forward card goes from scale 0.91 and -8dp up to scale 1.0 and +44dp over 600 ms at
        // a constant rate, so it ends larger and lower than the other card.
        cardAnimator = ValueAnimator.ofObject(
            CardViewEvaluator(),
            CardValue(minScale, minTranslationY, minTextTranslation),
            CardValue(maxScale, maxTranslationY, maxTextTranslation)
        ).apply {
            duration = animDuration
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val cardValue = animator.animatedValue as CardValue
                findViewById<ConstraintLayout>(R.id.commonLayout).run {
                    scaleX = cardValue.scale
                    scaleY = scaleX
                    translationY = cardValue.translation
                }
                // The other card moves in the opposite direction
                findViewById<ConstraintLayout>(R.id.superLayout).run {
                    // Mirrors the forward card so the two scales always sum to 1.91. At the start
                    // the super card is at 1.0 scale and +44dp; at a fraction of 0.5 both cards
                    // are at 0.955.
                    scaleX = maxScale - cardValue.scale + minScale
                    scaleY = scaleX
                    // The translations likewise always sum to 36dp: as the common card moves from
                    // -8dp to +44dp, the super card moves from +44dp to -8dp.
                    translationY = maxTranslationY - cardValue.translation + minTranslationY
                }
                findViewById<TextView>(R.id.commonTitle).run {
                    translationY = cardValue.textTranslation
                }
                findViewById<TextView>(R.id.superTitle).run {
                    translationY = maxTextTranslation - cardValue.textTranslation + minTextTranslation
                }
                findViewById<FrameLayout>(R.id.superTips).run {
                    // This reads superTitle's offset after it was set earlier in the same frame,
                    // so the tips move with the super title.
                    translationY = this@MemberCardView2.findViewById<TextView>(R.id.superTitle).translationY
                }
            }
        }
        cardAnimator?.start()
    }

    private fun updateSuperCardView() {
        // This uses the same guard as updateCommonCardView, but with the roles of the two cards
        // swapped.
        if (cardAnimator?.isRunning == true || memberData?.isVipDisable == true) return
        isShowSuperView = true
        // The animated values are the same as in updateCommonCardView; only which views get the
        // direct values and which get the mirrored ones changes.
        cardAnimator = ValueAnimator.ofObject(
            CardViewEvaluator(),
            CardValue(minScale, minTranslationY, minTextTranslation),
            CardValue(maxScale, maxTranslationY, maxTextTranslation)
        ).apply {
            duration = animDuration
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val cardValue = animator.animatedValue as CardValue
                findViewById<ConstraintLayout>(R.id.superLayout).run {
                    scaleX = cardValue.scale
                    scaleY = scaleX
                    translationY = cardValue.translation
                }
                // The other card moves in the opposite direction
                findViewById<ConstraintLayout>(R.id.commonLayout).run {
                    scaleX = maxScale - cardValue.scale + minScale
                    scaleY = scaleX
                    translationY = maxTranslationY - cardValue.translation + minTranslationY
                }
                findViewById<TextView>(R.id.superTitle).run {
                    translationY = cardValue.textTranslation
                }
                findViewById<FrameLayout>(R.id.superTips).run {
                    // The tips follow superTitle here too, and that title was already set above in
                    // this frame.
                    translationY = this@MemberCardView2.findViewById<TextView>(R.id.superTitle).translationY
                }
                findViewById<TextView>(R.id.commonTitle).run {
                    // The common title moves from 0 up to -8dp as its card drops behind.
                    translationY = maxTextTranslation - cardValue.textTranslation + minTextTranslation
                }
            }
        }
        cardAnimator?.start()
    }

    /**
     * Each field is linearly interpolated on its own. For example, at a fraction of 0.5 between
     * scales 0.91 and 1.0 this gives 0.955, and between -8dp and 44dp it gives 18dp.
     */
    class CardViewEvaluator : TypeEvaluator<CardValue> {
        override fun evaluate(fraction: Float, startValue: CardValue, endValue: CardValue): CardValue {
            val scale = startValue.scale + (endValue.scale - startValue.scale) * fraction
            val translation = startValue.translation +
                    (endValue.translation - startValue.translation) * fraction
            val textTranslation = startValue.textTranslation +
                    (endValue.textTranslation - startValue.textTranslation) * fraction
            return CardValue(scale, translation, textTranslation)
        }
    }

}
