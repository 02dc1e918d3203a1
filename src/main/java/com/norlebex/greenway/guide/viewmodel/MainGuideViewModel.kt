/*
 * Exposes park map data and scenic-spot guide resources as two LiveData holders, each filled by a
 * coroutine started through the base class's launch. Callers use getMapList or getResList, which
 * start a repository fetch and then register a callback through observe, so results arrive
 * asynchronously rather than as return values.
 */
package com.norlebex.greenway.guide.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.norlebex.greenway.base.BaseViewModel
import com.norlebex.greenway.guide.repository.MainGuideRepository
import com.norlebex.greenway.network.model.GuideParkDataResponse
import com.norlebex.greenway.network.model.GuideResponse
import kotlinx.coroutines.Job

class MainGuideViewModel : BaseViewModel() {
    /**
     * Created on first use and shared by both loaders.
     */
    private val repositoryDelegate = lazy { MainGuideRepository() }
    val repository: MainGuideRepository by repositoryDelegate

    private val mapListDelegate = lazy {
        MutableLiveData<GuideParkDataResponse>()
    }
    val mapList: MutableLiveData<GuideParkDataResponse> by mapListDelegate
    /**
     * LiveData only allows its value to be set on the main thread, so this relies on launch
     * running the block there.
     */
    private fun loadMapList(): Job = launch {
        mapList.value = repository.getMapList().data
    }

    // Starts loading the park map data and forwards every update to ob
    fun getMapList(ob: (GuideParkDataResponse?) -> Unit) {
        val liveData = mapList
        loadMapList()
        observe(liveData, Observer { ob(it) })
    }

    private val resListDelegate = lazy {
        MutableLiveData<GuideResponse>()
    }
    val resList: MutableLiveData<GuideResponse> by resListDelegate
    /**
     * tagId may be null and is passed to the repository unchanged.
     */
    private fun loadResList(scenicId:String,tagId:String?): Job = launch {
        resList.value = repository.getResList(scenicId, tagId).data
    }

    // Starts loading the guide resources of a scenic spot and forwards every update to ob
    fun getResList(scenicId:String,tagId:String?, ob: (GuideResponse?) -> Unit) {
        val liveData = resList
        loadResList(scenicId,tagId)
        observe(liveData, Observer { ob(it) })
    }
}
