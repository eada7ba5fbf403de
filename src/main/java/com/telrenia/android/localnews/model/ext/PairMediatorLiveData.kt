/*
 * Emits a Pair of both sources' latest values whenever either one changes; a side that has not
 * emitted yet is null, because its current value is read.
 */
package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

//用于合并LiveData
class PairMediatorLiveData<F, S>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>
) : MediatorLiveData<Pair<F?, S?>>() {

    init {
        addSource(firstLiveData) {
            value = (it to secondLiveData.value)
        }
        addSource(secondLiveData) {
            value = (firstLiveData.value to it)
        }
    }
}
