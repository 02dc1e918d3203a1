package com.norlebex.greenway.member.viewmodel

import androidx.lifecycle.MutableLiveData
import app.mall.MemberRepository
import com.norlebex.greenway.base.BaseViewModel
import com.norlebex.greenway.network.model.CommonMemberDetailsResponse
import com.norlebex.greenway.network.model.MemberCenterResponse
import com.norlebex.greenway.network.model.MemberDetailResponse
import com.norlebex.greenway.network.model.MemberRulesResponse
import com.norlebex.greenway.network.model.PointsDetailsResponse
import com.norlebex.greenway.network.model.PointsResponse
import com.norlebex.greenway.network.model.ShippingAddressResponse
import com.norlebex.greenway.network.model.SuperMemberDetailsResponse
import com.norlebex.greenway.network.model.SuperMemberListResponse

/**
 * The member centre's data: member card, grade and tasks, grade rules, privileges of the free
 * and paid grades, points and growth-value history (paged by page) and the shipping address.
 * Each kind keeps one LiveData; a request stores its result there and the callback passed with it
 * observes it. A failed request reaches getError() with the flag given to launch.
 */
class MemberViewModel : BaseViewModel() {

    val repository = MemberRepository()

    /** Page of the points / growth-value history; 1 loads afresh. */
    var page = 1

    private val memberCenter by lazy(MemberCenterProvider)
    private val memberDetail by lazy(MemberDetailProvider)
    private val memberRules by lazy(MemberRulesProvider)
    private val memberDetailsList by lazy(MemberDetailsListProvider)
    private val superMemberDetails by lazy(SuperMemberDetailsProvider)
    private val superMemberList by lazy(SuperMemberListProvider)
    private val pointsDetails by lazy(PointsDetailsProvider)
    private val gradePointsDetails by lazy(PointsDetailsSourceProvider)
    private val shippingAddress by lazy(ShippingAddressProvider)
    private val savedAddress by lazy(EmptyValueProvider)
    private val points by lazy(PointsProvider)

    fun getMemberCenter(ob: (MemberCenterResponse?) -> Unit) {
        load(memberCenter, 201) { repository.getMemberCenter().data }
        observe(memberCenter, MemberCenterObserver(ob))
    }

    fun getMemberDetail(ob: (MemberDetailResponse?) -> Unit) {
        load(memberDetail, 202) { repository.getMemberDetails().data }
        observe(memberDetail, MemberDetailObserver(ob))
    }

    fun requestMemberDetail(ob: (MemberDetailResponse?) -> Unit) = getMemberDetail(ob)

    fun requestMemberRules(ob: (MemberRulesResponse?) -> Unit) {
        load(memberRules, 203) { repository.getCommonMemberRules().data }
        observe(memberRules, MemberRulesObserver(ob))
    }

    /** The free grades with their privileges, one page each on the privilege screen. */
    fun requestMemberDetails(ob: (List<CommonMemberDetailsResponse>?) -> Unit) {
        load(memberDetailsList, 204) { repository.getCommonMemberDetails().data }
        observe(memberDetailsList, CommonMemberDetailsListObserver(ob))
    }

    fun getSuperMemberDetails(ob: (SuperMemberDetailsResponse?) -> Unit) {
        // 375 is the flag SuperPrivilegeActivity leaves to its own error handling.
        load(superMemberDetails, 375) { repository.superMemberDetails().data }
        observe(superMemberDetails, SuperMemberDetailsObserver(ob))
    }

    fun getSuperMemberList(ob: (List<SuperMemberListResponse>?) -> Unit) {
        load(superMemberList, 206) { repository.getSuperMemberList().data }
        observe(superMemberList, SuperMemberListObserver(ob))
    }

    /** One page (page) of the points history of the given type (0 all, 1 earned, 2 spent). */
    fun requestPointsDetails(type: Int?, ob: (PointsDetailsResponse?) -> Unit) {
        load(pointsDetails, 207) { repository.getPointsDetails(type, page).data }
        observe(pointsDetails, PointsDetailsObserver(ob))
    }

    /** One page (page) of the growth-value history of the given type. */
    fun requestPoints(type: Int?, ob: (PointsDetailsResponse?) -> Unit) {
        load(gradePointsDetails, 208) { repository.getGradePointsDetails(type, page).data }
        observe(gradePointsDetails, PointsDetailsRefreshObserver(ob))
    }

    /** The points balance and the points about to expire. */
    fun getPoints(ob: (PointsResponse?) -> Unit) {
        load(points, 210) { repository.getPoints().data }
        observe(points, PointsObserver(ob))
    }

    fun getShippingAddress(ob: (ShippingAddressResponse?) -> Unit) {
        load(shippingAddress, 209) { repository.getShippingAddress().data }
        observe(shippingAddress, ShippingAddressObserver(ob))
    }

    /**
     * Saves the address; id is the saved address's id (null for a first one). The callback runs
     * once the server has stored it; a refusal reaches getError() with flag 17.
     */
    fun saveAddress(name: String, address: String, phone: String, id: String?, ob: (Any?) -> Unit) {
        load(savedAddress, 17) {
            repository.saveShippingAddress(ShippingAddressResponse(id, name, phone, address)).ret ?: 0
        }
        observe(savedAddress, ValueObserver(ob))
    }

    private fun <T> load(target: MutableLiveData<T>, flag: Int, block: suspend () -> T?) = launch(flag) {
        target.value = block()
    }
}
