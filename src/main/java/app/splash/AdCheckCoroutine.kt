/*
 * Endless splash check: each pass reads both ads' readiness from AdManager and each ad unit's
 * loading state from its pool, then posts to viewModel. It stops only when its coroutine is
 * cancelled.
 */
package app.splash

import adrequest.AdUnitRequest
import ads.pool.PoolOperations
import ads2.AdManager
import adcache.RequestDispatcher
import kotlin.jvm.internal.Ref
import openadpool.OpenAdPoolManager
import kotlinx.coroutines.delay

/**
 * Polls every 200 ms, publishing the elapsed time and whether the splash may move on.
 */
suspend fun BaseSplashActivity.AdCheckCoroutine(counter: Ref.IntRef) {
    delay(200L)

    while (true) {
        // Grows by 200 per pass and is never reset here, so three passes add 600.
        counter.element += 200
        val isOpenAdReady = AdManager.isOpenAdReady()
        val isInsertAdReady = AdManager.isInterstitialReady()
        val adUnitKey = (AdManager.openAd.adUnit as AdUnitRequest).adUnitId
        val isOpenAdLoading =
            (OpenAdPoolManager.getInstance().pools[adUnitKey] as PoolOperations?)?.isLoading() ?: false
        val adUnitKey2 = (AdManager.interstitialAd.holder as AdUnitRequest).adUnitId
        val isInsertAdLoading =
            (RequestDispatcher.getInstance().pools[adUnitKey2] as PoolOperations?)?.isLoading() ?: false

        logTag
        viewModel.countdownSeconds.postValue(counter.element)
        // True if either ad is ready or both are loading; one ad loading alone gives false.
        viewModel.canEnter.postValue(
            isOpenAdReady || isInsertAdReady || (isOpenAdLoading && isInsertAdLoading)
        )
        delay(200L)
    }
}
