package com.telrenia.android.localnews.model.ext

/** The latest values of the four sources of a FourMediatorLiveData; null until a source emitted. */
data class SplashCondition<F, S, T, B>(
    val first: F?,
    val second: S?,
    val third: T?,
    val fourth: B?
)
