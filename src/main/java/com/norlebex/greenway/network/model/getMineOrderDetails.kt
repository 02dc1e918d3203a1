package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * One of the user's challenge orders: the order [id], the challenge ([goodsId], [title], [cover]),
 * what was paid ([amount], in fen) and its [status] (UNPAID, PAID, REFUNDING, REFUNDED, CLOSED);
 * [active] whether the challenge is running, [open] whether the user has started its tasks.
 */
@Keep
data class getMineOrderDetails(
    var id: String = "",
    var goodsId: String? = null,
    var title: String? = null,
    var cover: String? = null,
    var amount: Int = 0,
    var status: String? = null,
    var active: Boolean = false,
    var open: Boolean = false
)
