package app.tracking

import com.tencent.wltsdk.base.log.LogUtil

/**
 * The app's usage tracker: screens report what the user looked at, searched, shared and collected
 * (with the item's trace id, id and the event's module/action codes). Each event is written to the
 * log and kept, newest last, in the last [MAX_EVENTS] events; nothing is sent anywhere.
 */
object ShareTracker {

    const val MAX_EVENTS = 200

    /** One tracked event: its kind and the values the screen gave. */
    data class Event(val kind: String, val values: List<Any?>)

    private val recorded = ArrayList<Event>()

    /** The same tracker, under the names the screens reach it by. */
    @JvmField val Companion: ShareTracker = this
    @JvmField val tracker: ShareTracker = this
    @JvmField val instance: ShareTracker = this

    /** The events kept so far, oldest first. */
    val events: List<Event>
        @Synchronized get() = ArrayList(recorded)

    @Synchronized
    fun clear() = recorded.clear()

    @Synchronized
    private fun record(kind: String, vararg values: Any?) {
        recorded.add(Event(kind, values.toList()))
        if (recorded.size > MAX_EVENTS) recorded.removeAt(0)
        LogUtil.d("track $kind ${values.joinToString()}")
    }

    /** A search for the keyword. */
    fun track(keyword: String?) = record("search", keyword)

    /** A view of the item under the event code. */
    fun track(id: String?, code: Any?, extra: String?) = record("view", id, code, extra)

    /** A view of a recommended item (trace id from the recommendation) under request and tab codes. */
    fun track(traceId: String?, id: String?, requestCode: Any?, tabCode: Any?, extra: String?) =
        record("view", traceId, id, requestCode, tabCode, extra)

    /** A recommended item opened in a module by an action. */
    fun report(traceId: String?, id: String?, module: Any?, action: Any?, extra: String?) =
        record("report", traceId, id, module, action, extra)

    /** An item opened under an event code. */
    fun report(id: String?, event: Any?, extra: String?) = record("report", id, event, extra)

    fun trackSearch(keyword: String?) = record("search", keyword)

    fun trackShare(id: String?, type: String?, scenicId: String?) = record("share", id, type, scenicId)

    fun trackView(id: String?, type: String?, scenicId: String?) = record("view", id, type, scenicId)

    fun trackExposure(id: String?, code: Any?, extra: String?) = record("exposure", id, code, extra)

    fun trackClickEvent(id: String?, code: Any?, extra: String?) = record("click", id, code, extra)

    fun onCollectAdded(id: String?, type: String?) = record("collect", id, type)

    fun onCollectCanceled(id: String?, type: String?) = record("uncollect", id, type)
}
