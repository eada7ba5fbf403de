/*
 * A function object that maps a NewsApi to its fetchUserPower() result, typed Any?.
 */
package app.splash

import app.news.api.NewsApi

object RequestFlowMapper : (NewsApi) -> Any? {
    override fun invoke(api: NewsApi): Any? = api.fetchUserPower()
}
