/*
 * Holds an API reply's status code, optional message and payload, and exposes them through
 * ApiResponse accessors.
 */
package com.telrenia.android.localnews.network.rsp

import app.request.ApiResponse

data class BaseResponse<T>(@get:JvmName("getCode") val code: Int,
                   val message: String?,
                   val data: T) : ApiResponse<T> {
    companion object {
        const val API_RESULT_OK = 0
    }

    override fun data(): T = data

    override fun msg(): String? = message

    override fun code(): Int = code

    /**
     * Only a code equal to API_RESULT_OK (0) counts as success; 1 or -1 gives false.
     */
    override val isCodeOk: Boolean
        get() = code == API_RESULT_OK

    override fun toString(): String {
        return "BaseResponse(code=$code, message=$message, data=$data)"
    }

}
