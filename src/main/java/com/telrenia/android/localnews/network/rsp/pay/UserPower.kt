package com.telrenia.android.localnews.network.rsp.pay

import json.JsonName

data class UserPower(
    @field:JsonName("subscription_status")
    val status: Int,
    @field:JsonName("is_vip")
    var vip: Int,
    @field:JsonName("vip_expire_time")
    val expireTime: Long,
    @field:JsonName("vip_left_second")
    var expireDuration: Long,
    val tried: Int,
    @field:JsonName("life_time_flag")
    val lifeTimeVip: Int
) {
    var syncTime: Long = 0
    /**
     * expireDuration is the seconds left at syncTime; e.g. 3600 left and 600 s elapsed gives 3000,
     * so still VIP.
     */
    val isVip: Boolean
        get() {
            // seconds elapsed since the last sync
            val nt = (System.currentTimeMillis() - syncTime) / 1000
            val result = vip == 1 && expireDuration - nt > 0
            return result
        }
}
