package com.telrenia.android.localnews.network.req

import zb.b_2

/**
 * The list itself is non-null, though it may be empty.
 */
data class PreferenceReq(
    @b_2("preference_list")
    val list: List<Int>
)
