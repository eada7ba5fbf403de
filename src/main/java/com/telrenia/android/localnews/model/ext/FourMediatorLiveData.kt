/*
 * Combines four LiveData sources into one MediatorLiveData that emits a SplashCondition whenever
 * any source changes. Each source's observer passes its own new value and reads the other three
 * sources' current values, which are null until those sources have emitted. As with any
 * MediatorLiveData, the sources are only observed while this mediator has active observers.
 */
package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class FourMediatorLiveData<F, S, T, B>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>,
    thirdLiveData: LiveData<T>,
    fourthLiveData: LiveData<B>
) : MediatorLiveData<SplashCondition<F, S, T, B>>() {
    init {
        addSource(firstLiveData) {
            value = SplashCondition(it, secondLiveData.value, thirdLiveData.value, fourthLiveData.value)

        }
        addSource(secondLiveData) {
            value = SplashCondition(firstLiveData.value, it, thirdLiveData.value, fourthLiveData.value)
        }
        addSource(thirdLiveData) {
            value = SplashCondition(firstLiveData.value, secondLiveData.value, it, fourthLiveData.value)
        }
        addSource(fourthLiveData) {
            value = SplashCondition(firstLiveData.value, secondLiveData.value, thirdLiveData.value, it)
        }
    }
}
