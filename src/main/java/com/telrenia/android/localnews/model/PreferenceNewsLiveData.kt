/*
 * Wraps a list of NewsGroup values; groups is a var, so the whole list can be reassigned in place.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.NewsGroup

data class PreferenceNewsLiveData(
    var groups: List<NewsGroup>
)
