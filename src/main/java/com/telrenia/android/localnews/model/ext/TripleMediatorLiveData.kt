package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

// Merges three LiveData, like PairMediatorLiveData
class TripleMediatorLiveData<F, S, T>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>,
    thirdLiveData: LiveData<T>
) : MediatorLiveData<Triple<F?, S?, T?>>() {

    /**
     * Any source emitting produces a new triple; a side that has not emitted yet is null.
     */
    init {
        addSource(firstLiveData) {
            value = Triple(it, secondLiveData.value, thirdLiveData.value)
        }
        addSource(secondLiveData) {
            value = Triple(firstLiveData.value, it, thirdLiveData.value)
        }
        addSource(thirdLiveData) {
            value = Triple(firstLiveData.value, secondLiveData.value, it)
        }
    }
}
