/*
 * Parses UserPower from backend-style JSON with Gson and checks how its keys map to fields. It
 * also checks that isVip needs is_vip and seconds still left, counted from syncTime.
 */
package com.telrenia.android.localnews.network.rsp.pay

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserPowerTest {
    private fun parse(vip: Int, leftSeconds: Long) = Gson().fromJson(
        """{"subscription_status":1,"is_vip":$vip,"vip_expire_time":99,"vip_left_second":$leftSeconds,"tried":0,"life_time_flag":0}""",
        UserPower::class.java
    )

    @Test
    fun readsTheBackendKeys() {
        val power = parse(1, 3600)
        assertEquals(1, power.status)
        assertEquals(99L, power.expireTime)
        assertEquals(3600L, power.expireDuration)
    }

    @Test
    fun vipOnlyWhileSecondsAreLeftSinceTheSync() {
        // Synced 600 s ago with 3600 s left, 3000 s remain, so VIP. Synced 3600 s ago, none
        // remain.
        val power = parse(1, 3600).apply { syncTime = System.currentTimeMillis() - 600_000 }
        assertTrue(power.isVip)
        power.syncTime = System.currentTimeMillis() - 3_600_000
        assertFalse(power.isVip)
        assertFalse(parse(0, 3600).apply { syncTime = System.currentTimeMillis() }.isVip)
    }
}
