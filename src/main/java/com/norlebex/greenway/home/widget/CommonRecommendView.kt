package com.norlebex.greenway.home.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.norlebex.greenway.home.detail.widget.GuessLoveView

/**
 * "You may also like" under a scenic area's or spot's detail: the places the server recommends
 * for it (the guess-love list), hidden when there are none.
 */
class CommonRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val loveView = GuessLoveView(context)

    init {
        addView(loveView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Loads the recommendations for the place [id]. */
    fun loadRecommend(id: String, owner: ViewModelStoreOwner, lifecycle: Lifecycle, lifeOwner: LifecycleOwner) {
        loveView.loadLove(id, TYPE_SCENIC, owner, lifecycle, lifeOwner)
    }

    companion object {
        /** The kind of place the recommendations are asked for. */
        const val TYPE_SCENIC = "scenic"
    }
}
