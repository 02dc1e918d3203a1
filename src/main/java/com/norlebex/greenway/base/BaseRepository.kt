package com.norlebex.greenway.base

import com.tencent.wltsdk.base.network.BaseResponse
import com.norlebex.greenway.network.model.BaseResponse2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Base of the repositories behind the view models: runs a request and hands back its answer, or
 * throws a ServiceException when the server answered with an error (BaseViewModel.launch then
 * passes it on to the screen's requestError).
 */
open class BaseRepository {

    /**
     * For blocking calls (Retrofit's execute()): runs on the IO dispatcher.
     */
    suspend fun <T : BaseResponse> safeCall(call: suspend () -> T): T {
        return withContext(Dispatchers.IO) { checkResponse(call()) }
    }

    /**
     * Same as safeCall.
     */
    suspend fun <T : BaseResponse> executeSafeRequest(call: suspend () -> T): T = safeCall(call)

    /**
     * For calls that suspend themselves (Retrofit's suspend functions): runs where it is called.
     */
    suspend fun <T : BaseResponse> executeRequest(call: suspend () -> T): T = checkResponse(call())

    /**
     * An answer is an error when ret (or, for BaseResponse2, code) is set and not 0; the error
     * code is errorcode when the server gives one.
     */
    private fun <T : BaseResponse> checkResponse(response: T): T {
        val ret = response.ret
        val code = (response as? BaseResponse2<*>)?.code
        val failed = (ret != null && ret != 0) || (code != null && code != 0)
        if (failed) {
            throw ServiceException(response.errorcode ?: code ?: ret ?: -1, response.msg)
        }
        return response
    }
}
