package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One tab of "my collections": its key (the kind of item), title and items.
 */
@Keep
data class CollectTab(
    var key: String? = null,
    var name: String? = null,
    var list: ArrayList<CollectItem> = ArrayList()
) {
    /**
     * A tab is shown only when it has a key and at least one item.
     */
    fun isValid(): Boolean = !key.isNullOrEmpty() && list.isNotEmpty()
}
