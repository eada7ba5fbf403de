/*
 * Holds a single integer type that defaults to zero when none is given.
 */
package com.telrenia.android.localnews.network.req

data class InitType(
    val type: Int = 0,
)
