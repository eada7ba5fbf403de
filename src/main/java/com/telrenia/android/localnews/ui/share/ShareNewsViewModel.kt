package com.telrenia.android.localnews.ui.share

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.news.repository.DbNewsRepository
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.launch

/**
 * Holds the news item being shared, read from the local database by its row id.
 */
class ShareNewsViewModel(application: Application) : AndroidViewModel(application) {
    val currentNews = MutableLiveData<News>()

    private val repository = DbNewsRepository(NewsDb.getInstance(application))

    /**
     * Posts nothing when the row is missing.
     */
    fun loadNews(autoId: Long) {
        viewModelScope.launch {
            repository.getNewsById(autoId)?.let { currentNews.postValue(it) }
        }
    }
}
