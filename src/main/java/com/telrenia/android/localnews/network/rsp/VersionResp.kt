/*
 * Version check response; hasNewVersion is true only when update equals 1.
 */
package com.telrenia.android.localnews.network.rsp

data class VersionResp(
    val update: Int, val info: UpdateVersion?
) {
    fun hasNewVersion(): Boolean {
        return update == 1
    }
}
