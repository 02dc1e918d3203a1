/*
 * Drives a list footer through three exclusive states (loading, finish and retry). Each state
 * shows one inflated child view, hides the other two, and starts or cancels the loading animation.
 * The caller switches states through the hooks this class overrides from HomeMoreFooter. The
 * isDisableMoreView flag collapses the footer to zero height. That flag is checked both when it is
 * set and on attach, since layoutParams can still be null before the view has a parent.
 */
package com.norlebex.greenway.widget.recyclerviewtool

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norlebex.greenway.R
import com.norlebex.greenway.home.widget.HomeMoreFooter
import kotlinx.android.synthetic.main.widget_loading_more.view.*

open class FooterMoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HomeMoreFooter(context, attrs) {
    /** When true, the footer collapses to zero height. */
    var isDisableMoreView: Boolean = false
        set(value) {
            field = value
            // Only true acts: setting false afterwards leaves the height at zero rather than
            // restoring it.
            if (isDisableMoreView) layoutParams?.apply {
                height = 0
                // Reassigning layoutParams, instead of only mutating height, is what makes the
                // view request a new layout.
                layoutParams = this
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_loading_more, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // By attach time the parent has assigned layoutParams, so a flag set earlier takes effect
        // here.
        if (isDisableMoreView) (layoutParams as ViewGroup.LayoutParams).apply {
            height = 0
            layoutParams = this
        }
    }

    override fun finish() {
        loadingMoreAnim.run {
            visibility = View.GONE
            cancelAnimation()
        }
        loadingMoreError.visibility = View.GONE
        loadingMoreFinish.visibility = View.VISIBLE
    }

    override fun loading() {
        loadingMoreAnim.run {
            visibility = View.VISIBLE
            playAnimation()
        }
        loadingMoreError.visibility = View.GONE
        loadingMoreFinish.visibility = View.GONE
    }

    override fun retry() {
        loadingMoreAnim.run {
            visibility = View.GONE
            cancelAnimation()
        }
        loadingMoreError.visibility = View.VISIBLE
        loadingMoreFinish.visibility = View.GONE
    }
}
