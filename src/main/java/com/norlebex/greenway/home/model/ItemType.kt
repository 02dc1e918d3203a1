package com.norlebex.greenway.home.model

/**
 * The sections of the home feed, in the order the feed shows them: the top block (banner,
 * notices, function icons), the play, food, route and guide sections, the feed's type tabs, and
 * the feed cards themselves.
 */
enum class ItemType {
    TOP, PLAY, ROUTE, FOOD, GUIDE, WAY_TITLE, WAY
}
