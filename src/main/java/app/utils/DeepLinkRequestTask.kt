/*
 * Runs the deep-link news request on a given NewsApi with the stored parameter map.
 */
package app.utils

import app.news.api.NewsApi

class DeepLinkRequestTask(private val params: HashMap<String, String>) {
    suspend fun run(api: NewsApi) = api.getDeepLinkNews(params)
}
