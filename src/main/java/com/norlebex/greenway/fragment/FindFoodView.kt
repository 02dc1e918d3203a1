package com.norlebex.greenway.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.Items
import com.norlebex.greenway.widget.AsyncImageView

/**
 * A module button of the find page: the module's name, and when the module has feed cards the
 * pictures of the first three; a tap anywhere runs the click set by [setButtonClick].
 */
class FindFoodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var buttonClick: (() -> Unit)? = null

    init {
        setOnClickListener { buttonClick?.invoke() }
    }

    private val imageIds = intArrayOf(R.id.find_food_image1, R.id.find_food_image2, R.id.find_food_image3)

    /** Just the module's name, no pictures. */
    fun setFood(name: String?) {
        findViewById<TextView>(R.id.find_food_title_tv).text = name ?: ""
        for (id in imageIds) {
            findViewById<View>(id).visibility = View.GONE
        }
    }

    /** The module's name and the pictures of its first three cards. */
    fun setFoodItems(items: List<Items>, name: String) {
        findViewById<TextView>(R.id.find_food_title_tv).text = name
        imageIds.forEachIndexed { index, id ->
            val image = findViewById<AsyncImageView>(id)
            val item = items.getOrNull(index)
            image.visibility = if (item == null) View.GONE else View.VISIBLE
            if (item != null) {
                image.setUrl(item.imgUrl)
            }
        }
    }

    fun setButtonClick(click: () -> Unit) {
        buttonClick = click
    }
}
