package app.synotra

/** Posted when a sport route is collected or no longer collected ([routeId], [collected]). */
data class SportRouteCollectChange(val routeId: String = "", val collected: Boolean = false)
