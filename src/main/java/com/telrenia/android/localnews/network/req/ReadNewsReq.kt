package com.telrenia.android.localnews.network.req

import com.telrenia.android.localnews.model.SessionReadNews

/**
 * Request body wrapping a list of SessionReadNews entries.
 */
data class ReadNewsReq(

    val list: List<SessionReadNews>
)
