package com.norlebex.greenway.home.list.viewmodel

import androidx.lifecycle.MutableLiveData
import app.config.ApiEndpoints
import com.norlebex.greenway.base.BaseRepository
import com.norlebex.greenway.base.BaseViewModel
import com.norlebex.greenway.network.model.BaseResponse2
import com.norlebex.greenway.network.model.BestFilmAddr
import com.norlebex.greenway.network.model.DriverActive
import com.norlebex.greenway.network.model.DriverCategrories
import com.norlebex.greenway.network.model.FoodDetailResponse
import com.norlebex.greenway.network.model.HeaderListTag
import com.norlebex.greenway.network.model.NoticeDetailResponse
import com.norlebex.greenway.network.model.PlayListResponse
import com.norlebex.greenway.network.model.RouteListResponse2
import com.norlebex.greenway.network.model.ScenicListResponse2
import com.norlebex.greenway.network.model.ScenicMustPlay
import com.norlebex.greenway.network.model.StrategyListResponse2
import retrofit2.Call

/**
 * The view model of the paged list screens (scenic, best-take, food, notice, play, route, guide
 * and driving lists). [page] is 1-based: screens set it to 1 to refresh and raise it to load more;
 * each request asks for that page. A result is posted to the list's LiveData, whose observer hands
 * it to the callback the screen gave (registered once, the first time that list is requested); a
 * failed request reaches the screen's requestError through BaseViewModel.launch.
 */
class ListViewModel : BaseViewModel() {

    private val repository = ListRepository()

    private var page = 1

    fun getPage(): Int = page

    fun setPage(page: Int) {
        this.page = page
    }

    private val scenicListData by lazy(ScenicListLiveDataFactory.instance)
    private val bestTakeData by lazy(BestFilmAddrListLiveDataFactory.instance)
    private val foodListData by lazy(FoodDetailListLiveDataFactory.instance)
    private val noticeListData by lazy(NoticeDetailListLiveDataFactory.instance)
    private val playListData by lazy(PlayListLiveDataFactory.instance)
    @get:JvmName("mustPlayLiveData")
    private val mustPlayData by lazy(ScenicMustPlayLiveDataFactory.instance)
    private val routeListData by lazy(RouteListLiveDataFactory.instance)
    private val strategyListData by lazy(StrategyListLiveDataFactory.instance)
    private val headerListData by lazy(HeaderListTagListLiveDataFactory.instance)
    private val categoriesData by lazy(DriverCategoriesListLiveDataFactory.instance)
    private val activeData by lazy(DriverActiveLiveDataFactory.instance)

    /** The latest "must play" result of a scenic area (read for the tab name of each row). */
    fun getMustPlayData(): MutableLiveData<ScenicMustPlay> = mustPlayData

    /** Same as [getMustPlayData]: the scenic play list reads it under this name. */
    fun getPlayData(): MutableLiveData<ScenicMustPlay> = mustPlayData

    @JvmOverloads
    fun requestScenicList(type: String? = null, callback: (List<ScenicListResponse2>?) -> Unit) {
        observe(scenicListData, ScenicListObserver<Any>(callback))
        val page = this.page
        launch { scenicListData.value = repository.load { it.getScenicPage(type, page, PAGE_SIZE) } }
    }

    fun loadBestTakeList(scenicId: String?, callback: (List<BestFilmAddr>?) -> Unit) {
        observe(bestTakeData, BestFilmAddrListObserver<Any>(callback))
        val page = this.page
        launch { bestTakeData.value = repository.load { it.getBestTakeList(scenicId, page, PAGE_SIZE) } }
    }

    fun loadFoodList(callback: (List<FoodDetailResponse>?) -> Unit) {
        observe(foodListData, FoodDetailListObserver<Any>(callback))
        val page = this.page
        launch { foodListData.value = repository.load { it.getFoodList(page, PAGE_SIZE) } }
    }

    fun loadNoticeList(callback: (List<NoticeDetailResponse>?) -> Unit) {
        observe(noticeListData, NoticeDetailListObserver<Any>(callback))
        val page = this.page
        launch { noticeListData.value = repository.load { it.getNoticeList(page, PAGE_SIZE) } }
    }

    /** The "must play" list of one header tag ([headerTagId] null for all). */
    fun requestPlayList(headerTagId: String?, callback: (PlayListResponse?) -> Unit) {
        observe(playListData, PlayListObserver<Any>(callback))
        val page = this.page
        launch { playListData.value = repository.load { it.getMustPlayList(headerTagId, page, PAGE_SIZE) } }
    }

    /** A scenic area's "must play" entries of one content [type]. */
    fun loadScenicMustPlay(type: String?, scenicId: String?, callback: (ScenicMustPlay?) -> Unit) {
        observe(mustPlayData, ScenicMustPlayObserver<Any>(callback))
        val page = this.page
        launch { mustPlayData.value = repository.load { it.getScenicMustPlay(type, scenicId, page, PAGE_SIZE) } }
    }

    /** Same request as [loadScenicMustPlay], in the order the scenic play list passes it (scenic id first). */
    fun requestPlayList(scenicId: String?, type: String?, callback: (ScenicMustPlay?) -> Unit) =
        loadScenicMustPlay(type, scenicId, callback)

    fun requestRouteList(classId: String?, scenicId: String?, dataType: Int, callback: (RouteListResponse2?) -> Unit) {
        observe(routeListData, RouteListObserver<Any>(callback))
        val page = this.page
        launch { routeListData.value = repository.load { it.getRoutePage(classId, scenicId, dataType, page, PAGE_SIZE) } }
    }

    /** Same as [requestRouteList] (the route list fragment's name for it). */
    fun requestRoutes(classId: String?, scenicId: String?, dataType: Int, callback: (RouteListResponse2?) -> Unit) =
        requestRouteList(classId, scenicId, dataType, callback)

    fun requestStrategyList(scenicId: String?, type: String?, callback: (List<StrategyListResponse2>?) -> Unit) {
        observe(strategyListData, StrategyListObserver<Any>(callback))
        val page = this.page
        launch { strategyListData.value = repository.load { it.getStrategyPage(scenicId, type, page, PAGE_SIZE) } }
    }

    /** The header tabs of the driving page. */
    fun requestHeaderList(callback: (List<HeaderListTag>?) -> Unit) {
        observe(headerListData, HeaderListTagListObserver<Any>(callback))
        launch { headerListData.value = repository.load { it.getDriveHeaderTags() } }
    }

    /** The route cards of one header category [id]. */
    fun requestCategories(id: String?, callback: (List<DriverCategrories>?) -> Unit) {
        observe(categoriesData, DriverCategoriesListObserver<Any>(callback))
        launch { categoriesData.value = repository.load { it.getDriveCategories(id) } }
    }

    /** The counters ("看过", "想去") of the driving page. */
    fun requestActive(callback: (DriverActive?) -> Unit) {
        observe(activeData, DriverActiveObserver<Any>(callback))
        launch { activeData.value = repository.load { it.getDriveActive() } }
    }

    companion object {
        /** Items a page asks for. */
        const val PAGE_SIZE = 10
    }
}

/** Runs the list calls on the IO dispatcher and unwraps their payload (an error code throws). */
class ListRepository : BaseRepository() {

    suspend fun <T> load(call: (app.config.ApiInterface) -> Call<BaseResponse2<T>>): T? =
        executeSafeRequest { call(ApiEndpoints.apiDefault).execute().body() ?: throw IllegalStateException("empty response") }.data
}
