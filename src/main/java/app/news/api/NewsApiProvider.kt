package app.news.api

import app.request.BaseRepository

object NewsApiProvider : BaseRepository<NewsApi>() {
    /**
     * Nullable and mutable. Callers must set it or handle null.
     */
    var service: NewsApi? = null
}
