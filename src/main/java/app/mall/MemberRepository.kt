/*
 * Wraps member, points, task and shipping-address endpoints of one API client in suspend
 * functions. Each one runs a synchronous execute() inside safeCall from BaseRepository and yields
 * the response body; the class holds no state, so calls can be made in any order.
 */
package app.mall

import app.config.ApiEndpoints
import com.norlebex.greenway.base.BaseRepository
import com.norlebex.greenway.network.model.ShippingAddressResponse

class MemberRepository : BaseRepository()  {

    /**
     * A null type is passed to the endpoint as is, and page is forwarded unchanged.
     */
    suspend fun getGradePointsDetails(type: Int?, page: Int) = safeCall {
        // execute() blocks the running thread until the reply arrives, and body()!! throws inside
        // safeCall when the body is null, as for non-2xx responses.
        ApiEndpoints.apiAltInterceptor.getGradePointsDetails(type, page).execute().body()!!
    }

    suspend fun getPointsDetails(type: Int?, page: Int) = safeCall {
        ApiEndpoints.apiAltInterceptor.getPointsDetails(type, page).execute().body()!!
    }

    suspend fun getMemberCenter() = safeCall {
        ApiEndpoints.apiAltInterceptor.memberCenter().execute().body()!!
    }

    suspend fun getMemberDetails() = safeCall {
        ApiEndpoints.apiAltInterceptor.memberDetails().execute().body()!!
    }

    suspend fun getMemberLevelTaskList() = safeCall {
        ApiEndpoints.apiAltInterceptor.memberLevelTaskList().execute().body()!!
    }

    suspend fun getMemberTaskList() = safeCall {
        ApiEndpoints.apiAltInterceptor.memberTaskList().execute().body()!!
    }

    suspend fun getPoints() = safeCall {
        ApiEndpoints.apiAltInterceptor.getPoints().execute().body()!!
    }

    suspend fun getShippingAddress() = safeCall {
        ApiEndpoints.apiAltInterceptor.shippingAddress().execute().body()!!
    }

    suspend fun getSuperMemberList() = safeCall {
        ApiEndpoints.apiAltInterceptor.superMemberList().execute().body()!!
    }

    suspend fun superMemberDetails() = safeCall {
        ApiEndpoints.apiAltInterceptor.superMemberDetails().execute().body()!!
    }

    /**
     * The same ShippingAddressResponse type serves as the save request body.
     */
    suspend fun saveShippingAddress(body: ShippingAddressResponse) = safeCall {
        ApiEndpoints.apiAltInterceptor.saveShippingAddress(body).execute().body()!!
    }

    suspend fun getCommonMemberRules() = safeCall {
        ApiEndpoints.apiAltInterceptor.commonMemberRules().execute().body()!!
    }

    suspend fun getCommonMemberDetails() = safeCall {
        ApiEndpoints.apiAltInterceptor.commonMemberDetails().execute().body()!!
    }

}
