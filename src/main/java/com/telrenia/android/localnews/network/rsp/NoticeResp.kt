/*
 * A generic page of notices: a nullable item list plus next and max sequence numbers.
 */
package com.telrenia.android.localnews.network.rsp

data class NoticeResp<T>(
    val list: List<T>?,
    val next_sequence: Long,
    val max_sequence: Long
)
