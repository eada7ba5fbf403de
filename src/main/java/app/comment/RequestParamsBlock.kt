/*
 * Builds the getComments call on a NewsApi from fixed params.
 */
package app.comment

import app.news.api.NewsApi

class RequestParamsBlock(private val params: HashMap<String, String>) : (NewsApi) -> Any {

    override fun invoke(api: NewsApi) = api.getComments(params)

}
