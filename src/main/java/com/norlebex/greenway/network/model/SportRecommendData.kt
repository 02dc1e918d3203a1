package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The sport page's routes: walking tracks, cycling routes and the user's history. [trackSize] and
 * [cyclingSize] say that the list holds no more than the server sent (no "more" cell).
 */
@Keep
data class SportRecommendData(
    val track: ArrayList<SportRecommendRoute>? = null,
    val cycling: ArrayList<SportRecommendRoute>? = null,
    val history: ArrayList<SportRecommendRoute>? = null,
    val trackSize: Boolean = false,
    val cyclingSize: Boolean = false
)
