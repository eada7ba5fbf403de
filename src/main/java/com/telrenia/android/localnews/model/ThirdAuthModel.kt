/*
 * Holds a nullable name and avatar alongside a required integer type code.
 */
package com.telrenia.android.localnews.model

data class ThirdAuthModel(
    val name: String?,
    val avatar: String?,
    val type: Int
)
