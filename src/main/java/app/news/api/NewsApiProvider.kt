package app.news.api

import app.request.BaseRepository

object NewsApiProvider : BaseRepository<NewsApi>() {
    /**
     * Nullable and mutable. Callers must set it or handle null.
     */
    var service: NewsApi? = null

    /**
     * The service that BaseRepository's init builds and passes to setInstance.
     */
    val api: NewsApi
        get() = service!!

    @JvmStatic
    fun setInstance(api: NewsApi) {
        service = api
    }
}
