package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/** The head of the live home page: the featured [live] over [bgImage] on [bgColor]. */
@Keep
data class TopModule(
    var bgColor: String? = null,
    var bgImage: String? = null,
    var live: Article? = null
) {
    /** Shown only with its featured live. */
    fun isValid(): Boolean = live != null
}
