/*
 * Captures the NewsCategory type so that Gson can deserialize JSON into it.
 */
package app.ui.category

import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.NewsCategory

class NewsCategoryTypeToken : TypeToken<NewsCategory>()
