package com.norlebex.greenway.games.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiEndpoints
import app.search.ThemeChangeListener
import com.norlebex.greenway.R
import com.norlebex.greenway.fragment.BaseHomeFragment
import com.norlebex.greenway.home.challenge.ChallengeRowAdapter
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse

/**
 * A list page of the events and games screens: rows of a title and a line under it, loaded once
 * the view exists, with a state line for loading, empty, no network and server errors. Subclasses
 * say what they load.
 */
abstract class EventsListFragment : BaseHomeFragment() {

    val adapter = ChallengeRowAdapter { onRowClick(it) }
    protected var titleThemeListener: ThemeChangeListener? = null
    protected lateinit var stateView: TextView

    /** The events screens tell the page how their title looks; the plain pages keep one theme. */
    fun setThemeChangedListener(listener: ThemeChangeListener) {
        titleThemeListener = listener
    }

    fun setThemeListener(listener: ThemeChangeListener) = setThemeChangedListener(listener)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_events_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateView = view.findViewById(R.id.eventsListState)
        val list = view.findViewById<RecyclerView>(R.id.eventsList)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
        stateView.setText(R.string.challenge_loading)
        load()
    }

    protected abstract fun load()

    protected open fun onRowClick(position: Int) {}

    /** A tapped game opens its page, as the game list does. */
    protected fun openGame(gid: String?) = com.norlebex.greenway.webview.WebViewActivity.startIntent(requireContext(),
        ApiEndpoints.detailUrl + gid, 0, getString(R.string.str_game_detail), 1)

    /** Shows the answer's rows, or why there are none. */
    protected fun <T : com.tencent.wltsdk.base.network.BaseResponse> show(
        answer: com.tencent.wltsdk.base.network.ApiResponse<T>,
        rows: (T) -> List<Pair<String, String>>
    ) {
        when (answer) {
            is ApiSuccessResponse -> {
                val shown = rows(answer.body)
                adapter.rows = shown
                stateView.text = if (shown.isEmpty()) getString(R.string.no_data) else ""
            }
            is ApiNotNetworkResponse -> stateView.setText(R.string.challenge_no_network)
            is ApiErrorResponse -> stateView.text = answer.errorMessage
        }
    }
}

/** The events: all of them, or (argument "isMyEventsGames") those the user has enrolled in. */
class EventsFragment : EventsListFragment() {
    var events: List<app.activity.model.Activity2> = emptyList()
        private set

    override fun load() {
        val mine = arguments?.getBoolean("isMyEventsGames", false) ?: false
        val call = if (mine) ApiEndpoints.getApiDefault().myActivityList()
        else ApiEndpoints.getApiDefault().activityList(arguments?.getString("scenicId"), 1, 20)
        call.observe(viewLifecycleOwner) { answer ->
            show(answer) { body ->
                events = body.data ?: emptyList()
                events.map { (it.name ?: "") to getString(R.string.events_line, it.activityStartTime ?: "", it.address ?: "") }
            }
        }
    }

    /** A tapped event opens its detail page. */
    override fun onRowClick(position: Int) {
        events.getOrNull(position)?.let { EventsDetailActivity.startIntent(requireContext(), it.id) }
    }
}

/** The games on offer. */
class GamesFragment : EventsListFragment() {
    private var games: List<app.activity.model.GameInfo> = emptyList()

    override fun load() {
        ApiEndpoints.getApiDefault().getGameList("20", "1").observe(viewLifecycleOwner) { answer ->
            show(answer) { body -> games = body.data.orEmpty(); games.map { (it.name ?: "") to (it.game_time ?: "") } }
        }
    }

    override fun onRowClick(position: Int) {
        games.getOrNull(position)?.let { openGame(it.gid) }
    }
}

/** The games the user takes part in. */
class MyGamesFragment : EventsListFragment() {
    private var games: List<app.activity.model.UserGameInfo> = emptyList()

    override fun load() {
        ApiEndpoints.getApiDefault().getGames("20", "1").observe(viewLifecycleOwner) { answer ->
            show(answer) { body -> games = body.data.orEmpty(); games.map { (it.name ?: "") to (it.game_time ?: "") } }
        }
    }

    override fun onRowClick(position: Int) {
        games.getOrNull(position)?.let { openGame(it.gid) }
    }
}
