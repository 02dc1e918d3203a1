package com.tencent.wltsdk.base.network

/**
 * Separate class for a successful response so that we can make ApiResponse a sealed class.
 */
data class ApiSuccessResponse<T: BaseResponse>(val body: T): ApiResponse<T>()
