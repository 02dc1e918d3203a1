package com.tencent.wltsdk.base.network

/**
 * A call that reached the server but failed: an HTTP error, a ret other than 0, or a local error
 * (LOCAL_ERROR_CODE_JSON_SYNTAX, LOCAL_ERROR_CODE_UNDEFINED).
 */
data class ApiErrorResponse<T : BaseResponse>(val errorCode: Int, val errorMessage: String) : ApiResponse<T>()
