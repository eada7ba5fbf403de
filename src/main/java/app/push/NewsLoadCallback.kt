package app.push

/** Result of a push news load: one news item, or nothing to show. */
interface NewsLoadCallback<in T> {
    fun onLoaded(news: T)

    fun onEmpty()
}
