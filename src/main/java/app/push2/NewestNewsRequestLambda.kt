/*
 * Calls getNewestNewsV2 on the supplied NewsApi and returns the result unchanged, typed as Any.
 */
package app.push2

import app.news.api.NewsApi
import com.telrenia.android.localnews.network.req.NewestReq2

object NewestNewsRequestLambda : (NewsApi) -> Any? {

    override fun invoke(api: NewsApi): Any {
        return api.getNewestNewsV2(NewestReq2(""))
    }
}
