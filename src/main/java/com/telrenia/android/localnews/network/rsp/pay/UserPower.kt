/*
 * Maps the subscription status returned by the server. isVip treats the user as VIP only when vip
 * is 1 and the remaining seconds, minus the seconds elapsed since syncTime, are still positive.
 */
package com.telrenia.android.localnews.network.rsp.pay

import com.google.gson.annotations.SerializedName

data class UserPower(
    @field:SerializedName("subscription_status")
    val status: Int,
    @field:SerializedName("is_vip")
    var vip: Int,
    @field:SerializedName("vip_expire_time")
    val expireTime: Long,
    @field:SerializedName("vip_left_second")
    var expireDuration: Long,
    val tried: Int,
    @field:SerializedName("life_time_flag")
    val lifeTimeVip: Int
) {
    /**
     * Epoch millis at which expireDuration was fetched. Left at 0, the elapsed time counts from
     * the epoch. Example: with 100 seconds left, synced 30 seconds ago, 70 remain, so isVip is
     * true.
     */
    var syncTime: Long = 0
    val isVip: Boolean
        get() {
            // seconds elapsed since the last sync
            val nt = (System.currentTimeMillis() - syncTime) / 1000
            val result = vip == 1 && expireDuration - nt > 0
            return result
        }
}
