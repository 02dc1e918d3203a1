/*
 * Loads sport routes for a sport type and passes them to a callback: loadRouteList puts the
 * repository response's data into sportRouteList, and an observer forwards each change of it to
 * ob.
 */
package com.norlebex.greenway.sport.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.norlebex.greenway.base.BaseViewModel
import com.norlebex.greenway.network.model.SportRoute
import com.norlebex.greenway.sport.repository.SportRepository

class SportViewModel: BaseViewModel() {

    val repository = SportRepository()

    private val sportRouteList by lazy {
        MutableLiveData<List<SportRoute>>()
    }

    fun getSportRouteList(sportType: Int, ob:(List<SportRoute>?)->Unit) {
        loadRouteList(sportType)
        observe(sportRouteList,object : Observer<List<SportRoute>> {
            override fun onChanged(t: List<SportRoute>?) {
                ob.invoke(t)
            }
        })
    }

    private fun loadRouteList(sportType: Int) = launch {
        // Null data is stored too, so ob can receive null.
        sportRouteList.value = repository.loadSportRouteList(sportType).data
    }
}
