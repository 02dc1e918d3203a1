package com.norlebex.greenway.home.detail.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.detail.DetailRepository
import com.norlebex.greenway.base.BaseViewModel
import com.norlebex.greenway.network.model.GreenRoadCardResponse
import com.norlebex.greenway.network.model.GuessLoveResponse
import com.norlebex.greenway.network.model.NoticeDetailResponse
import com.norlebex.greenway.network.model.PeripheryDetailed
import com.norlebex.greenway.network.model.RouteDetailResponse
import com.norlebex.greenway.network.model.StrategyDetailResponse
import com.norlebex.greenway.network.model.QuesAnswerResponse
import com.norlebex.greenway.network.model.ScenicValueDetail
import com.norlebex.greenway.network.model.SpotValueDetail
import com.norlebex.greenway.network.model.TakeValueDetail

/**
 * Loads the detail pages of the home part (scenic area, spot, photo spot) with their questions
 * and answers, and the "guess you like" list, through [DetailRepository]. Each load hands its
 * result to the callback and keeps the page's detail in [getDetailLiveData] (or
 * [getTakeDetailLiveData]); a failed load goes to the error data with its flag (1 = guess you
 * like, 2 = questions, 0 = the detail itself).
 */
class DetailViewModel : BaseViewModel() {

    companion object {
        const val FLAG_DETAIL = 0
        const val FLAG_GUESS_LOVE = 1
        const val FLAG_QUESTIONS = 2
    }

    private val repository = DetailRepository()
    private val detailLiveData = MutableLiveData<Any?>()
    private val takeDetailLiveData = MutableLiveData<TakeValueDetail?>()
    private val repastDetail = MutableLiveData<PeripheryDetailed?>()
    private val hotelDetail = MutableLiveData<PeripheryDetailed?>()

    /** The detail of the page: a [ScenicValueDetail] or a [SpotValueDetail]. */
    fun getDetailLiveData(): MutableLiveData<Any?> = detailLiveData

    fun getTakeDetailLiveData(): MutableLiveData<TakeValueDetail?> = takeDetailLiveData

    /** The last restaurant detail loaded by [loadRepastDetail]. */
    fun getRepastDetail(): LiveData<PeripheryDetailed?> = repastDetail

    /** The last hotel detail loaded by [loadHotelDetail]. */
    fun getHotelDetail(): LiveData<PeripheryDetailed?> = hotelDetail

    fun getErrorLiveData(): LiveData<Exception> = getError()

    fun setLifecycleOwner(owner: LifecycleOwner?) {
        this.owner = owner
    }

    /** The scenic area [id] and its questions. */
    fun loadDetail(id: String, callback: (ScenicValueDetail?) -> Unit) {
        launch(FLAG_DETAIL) {
            val detail = repository.getScenicDetail(id).data
            val questions = try {
                repository.getQASimpleList(id).data
            } catch (e: Exception) {
                null
            }
            val value = ScenicValueDetail(detail, questions)
            detailLiveData.value = value
            callback(value)
        }
    }

    /** The questions and answers about [scenicId]. */
    fun loadQuestions(scenicId: String, callback: (QuesAnswerResponse?) -> Unit) {
        launch(FLAG_QUESTIONS) {
            callback(repository.getQASimpleList(scenicId).data)
        }
    }

    /** The spot [id] and its questions. */
    fun loadSpotDetail(id: String, callback: (SpotValueDetail?) -> Unit) {
        launch(FLAG_DETAIL) {
            val detail = repository.getSpotDetail(id).data
            val questions = try {
                repository.getQASimpleList(id).data
            } catch (e: Exception) {
                null
            }
            val value = SpotValueDetail(detail, questions)
            detailLiveData.value = value
            callback(value)
        }
    }

    fun loadQa(id: String, callback: (QuesAnswerResponse?) -> Unit) {
        loadQuestions(id, callback)
    }

    /** The photo spot [id] (its best-film address) and its questions. */
    fun observeDetail(id: String, callback: (TakeValueDetail?) -> Unit) {
        launch(FLAG_DETAIL) {
            val detail = repository.getTakeDetail(id).data
            val value = TakeValueDetail(detail, null)
            takeDetailLiveData.value = value
            callback(value)
        }
    }

    fun observeQuesAnswer(id: String, callback: (QuesAnswerResponse?) -> Unit) {
        loadQuestions(id, callback)
    }

    /** The "guess you like" list for the item [cid] of the type [type]. */
    fun loadGuessLove(cid: String, type: String, callback: (List<GuessLoveResponse>?) -> Unit) {
        launch(FLAG_GUESS_LOVE) {
            callback(repository.getGuessLove(cid, type).data)
        }
    }

    /** The notice (news article) [id]. */
    fun loadNoticeDetail(id: String, callback: (NoticeDetailResponse?) -> Unit) {
        launch(FLAG_DETAIL) {
            val value = repository.getNoticeDetail(id).data
            detailLiveData.value = value
            callback(value)
        }
    }

    /** The route [id]. */
    fun loadRouteDetail(id: String, callback: (RouteDetailResponse?) -> Unit) {
        launch(FLAG_DETAIL) {
            val value = repository.getRouteDetail(id).data
            detailLiveData.value = value
            callback(value)
        }
    }

    /** The travel guide (strategy) [id]. */
    fun loadGuideDetail(id: String, callback: (StrategyDetailResponse?) -> Unit) {
        launch(FLAG_DETAIL) {
            val value = repository.getGuideDetail(id).data
            detailLiveData.value = value
            callback(value)
        }
    }

    /** The green-road business card. */
    fun loadGreenRoad(callback: (GreenRoadCardResponse?) -> Unit) {
        launch(FLAG_DETAIL) {
            val value = repository.getGreenRoad().data
            detailLiveData.value = value
            callback(value)
        }
    }

    /** The restaurant [id] (server call foodDetail). */
    fun loadRepastDetail(id: String, callback: (PeripheryDetailed?) -> Unit) {
        launch(FLAG_DETAIL) {
            val value = repository.getFoodDetail(id).data
            repastDetail.value = value
            callback(value)
        }
    }

    /** The hotel [id]. */
    fun loadHotelDetail(id: String, callback: (PeripheryDetailed?) -> Unit) {
        launch(FLAG_DETAIL) {
            val value = repository.getHotelDetail(id).data
            hotelDetail.value = value
            callback(value)
        }
    }
}
