/*
 * Decides from the time of day which weather check the manager runs when invoked.
 */
package app.push.weather

import app.utils.DateUtils

class UnLockWeatherPushLambda(
    private val presenter: WeatherPushManager
) {
    suspend operator fun invoke() {
        val it = DateUtils.getSecondsSinceMidnight()
        // 07:00 up to 18:00
        when {
            // Example: 30000 seconds (08:20) falls in this window and calls checkWeatherPush,
            // while 70000 (19:26) skips it.
            it >= 64800 || it < 25200 -> Unit
            else -> {
                presenter.checkWeatherPush()
            }
        }

        // 18:00 up to midnight
        when {
            // This window starts at the 64800 where the first one ends, so at most one check runs
            // per invocation.
            it >= 86400 || it < 64800 -> Unit
            else -> {
                presenter.checkDailyWeatherPush()
            }
        }
    }
}
