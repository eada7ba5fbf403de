/*
 * Supplies top-level news categories and news categories by trying sources in order: indexed JSON
 * entries in the default MMKV store, then a bundled category document parsed with Gson.
 * loadCategories fills whichever caller-supplied list is non-null and stops at the first source
 * that yields entries. getNewsMediaCategoryFromNet asks the network at most once a day and stores
 * the result through AppSettings under the same base keys that loadCategories reads. The two list
 * getters pick one of these paths by forceRefresh and return a fresh list. Search history is read
 * from the same indexed-key layout.
 */
package newscache

import android.text.TextUtils
import app.news.api.NewsApiProvider
import com.google.gson.internal.LocationUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.network.rsp.NewsCategoriesLocal
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsCategoryLocal
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.tencent.mmkv.MMKV
import app.util.getGson
import app.utils.CategoryReader
import com.google.gson.reflect.TypeToken
import app.settings.AppSettings

/**
 * 数据源
 */
class MMKVNewsRepository {

    /**
     * Constructing the repository first obtains the NewsDb instance for the application context;
     * the returned value is not kept.
     */
    init {
        NewsDb.getInstance(NewsApplication.getContext())
    }

    /**
     * Gson needs these subclasses to recover the full generic target type at runtime for fromJson.
     */
    class LocalCategoriesTypeToken : TypeToken<NewsCategoriesLocal>()
    class TopCategoryTypeToken : TypeToken<NewsTopCategory>()
    class CategoryTypeToken : TypeToken<NewsCategory>()

    /**
     * Results reach the caller only by appending to the given lists. A non-null topCategories is
     * served first, and if the cache yields any top entry the method returns without touching
     * newsCategories.
     */
    fun loadCategories(
        topCategories: ArrayList<NewsTopCategory>?,
        newsCategories: ArrayList<NewsCategory>?
    ) {
        // 从缓存获取
        if (topCategories != null) {
            val topList: ArrayList<NewsTopCategory> = ArrayList()
            try {
                // The count of stored entries, which are keyed as base plus index: a count of 3
                // reads top_list0, top_list1 and top_list2.
                val index =
                    try {
                        MMKV.defaultMMKV().decodeInt("key_cache_news_media_category_top_list_array_index")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        DEFAULT_INDEX
                    }
                for (i in 0 until index) {
                    val key = "key_cache_news_media_category_top_list" + i
                    val jsonString =
                        try {
                            MMKV.defaultMMKV().decodeString(key)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        } ?: ""
                    // Missing or empty entries are skipped, so a gap does not stop the loop.
                    if (!TextUtils.isEmpty(jsonString)) {
                        val category: NewsTopCategory =
                            getGson().fromJson(jsonString, TopCategoryTypeToken().type)

                        topList.add(category)
                    }
                }
            } catch (e: Exception) {
                // Reached when Gson fails on an entry; entries parsed before it stay in topList,
                // and later ones are not read.
                e.printStackTrace()
            }
            // Only a non-empty result counts as a cache hit; an empty one falls through to the
            // next source.
            if (topList.isNotEmpty()) {
                topCategories.addAll(topList)
                return
            }
        }
        /**
         * Same indexed read as above, using the category base keys.
         */
        if (newsCategories != null) {
            val categoryList: ArrayList<NewsCategory> = ArrayList()
            try {
                val index =
                    try {
                        MMKV.defaultMMKV().decodeInt("key_news_media_category_list_array_index")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        DEFAULT_INDEX
                    }
                for (i in 0 until index) {
                    val key = "key_news_media_category_list" + i
                    val jsonString =
                        try {
                            MMKV.defaultMMKV().decodeString(key)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        } ?: ""
                    if (!TextUtils.isEmpty(jsonString)) {
                        val category: NewsCategory =
                            getGson().fromJson(jsonString, CategoryTypeToken().type)

                        categoryList.add(category)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (categoryList.isNotEmpty()) {
                newsCategories.addAll(categoryList)
                return
            }
        }

        // 本地兜底
        val local = CategoryReader.readCategories()
        /**
         * Reached only when neither non-null list got cache data; a null document adds nothing to
         * either list.
         */
        if (local != null) {
            try {
                val data: NewsCategoriesLocal =
                    getGson().fromJson(local, LocalCategoriesTypeToken().type)
                val topList: List<NewsCategoryLocal> = data.topList
                val categoryList: List<NewsCategoryLocal> = data.list

                // Only categories whose countries contain this value are kept; top categories are
                // not filtered by it.
                val appCountryCode = LocationUtils.a()

                val topCategoryList = mutableListOf<NewsTopCategory>()
                val categories = mutableListOf<NewsCategory>()

                // A name with lang "en" is added at once; a "default" name is held and used only
                // if no "en" name appeared. Each "en" name adds its own entry, and with several
                // "default" names the last one wins.
                topList.forEach { top ->
                    var flag = false
                    var topEntity: NewsTopCategory? = null
                    top.names.forEach { name ->
                        if (name.lang == "en") {
                            flag = true
                            topCategoryList.add(
                                NewsTopCategory(top.categoryTopId, name.name, top.orderNum)
                            )
                        } else if (name.lang == "default") {
                            topEntity =
                                NewsTopCategory(top.categoryTopId, name.name, top.orderNum)
                        }
                    }
                    if (!flag) {
                        topEntity?.let {
                            topCategoryList.add(it)
                        }
                    }
                }

                // Same name choice as for top categories, applied only after the countries check
                // passes.
                categoryList.forEach { category ->
                    if (category.countries.contains(appCountryCode)) {
                        var flag = false
                        var categoryEntity: NewsCategory? = null
                        category.names.forEach { name ->
                            if (name.lang == "en") {
                                flag = true
                                categories.add(
                                    NewsCategory(
                                        category.id,
                                        category.categoryTopId,
                                        name.name,
                                        category.orderNum
                                    )
                                )
                            } else if (name.lang == "default") {
                                categoryEntity =
                                    NewsCategory(
                                        category.id,
                                        category.categoryTopId,
                                        name.name,
                                        category.orderNum
                                    )
                            }
                        }
                        if (!flag) {
                            categoryEntity?.let {
                                categories.add(it)
                            }
                        }
                    }
                }

                // The built lists are stored under the cache base keys before being handed out, so
                // later calls can take the cache path.
                val appSettings = AppSettings

                appSettings.putList(
                    "key_cache_news_media_category_top_list",
                    topCategoryList
                )

                appSettings.putList("key_news_media_category_list", categories)

                // Unlike the cache path, which stops after the first hit, both lists are filled
                // here whenever they are non-null.
                topCategories?.addAll(topCategoryList)
                newsCategories?.addAll(categories)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取新闻分类最新数据
     */
    suspend fun getNewsMediaCategoryFromNet(
        topCategories: ArrayList<NewsTopCategory>?,
        newsCategories: ArrayList<NewsCategory>?
    ): Boolean {
        // Stored in seconds since the epoch, as written below; a read failure gives 0, which makes
        // the last fetch look old enough to refetch.
        val lastUpdateTime: Long =
            try {
                MMKV.defaultMMKV().decodeLong("key_category_last_update_time")
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
        // 一天更新一次
        if (System.currentTimeMillis() / 1000 - lastUpdateTime <= 86400) {
            // Example: stored 1000 and now 87400 give a difference of 86400, not more than a day,
            // so no request is made; at 87401 the fetch proceeds.
            return false
        }

        val result = NewsApiProvider.execute { getNewsCategories() }
        if (result.error == null && result.data != null) {
            // A missing topList or list ends the call with false and stores nothing.
            val topList = result.data?.data?.topList ?: return false
            val list = result.data?.data?.list ?: return false
            // 空的数据就不去更新了
            if (!list.isNullOrEmpty() && !topList.isNullOrEmpty()) {
                // 更新最新的获取时间
                val appSettings = AppSettings
                // The timestamp is written only once both lists are non-empty, so an empty
                // response leaves the next call free to fetch again.
                appSettings.putLong(
                    "key_category_last_update_time",
                    System.currentTimeMillis() / 1000
                )
                appSettings.putList("key_cache_news_media_category_top_list", topList)
                appSettings.putList("key_news_media_category_list", list)

                topCategories?.addAll(topList)
                newsCategories?.addAll(list)
                return true
            }
        }
        return false
    }

    /**
     * With forceRefresh the network path runs, but within a day of the last fetch it adds nothing,
     * and the returned list is empty instead of falling back to the cache.
     */
    suspend fun getNewsMediaCategoryList(forceRefresh: Boolean): List<NewsCategory> {
        val data = ArrayList<NewsCategory>()
        if (forceRefresh) {
            getNewsMediaCategoryFromNet(null, data)
        } else {
            // A null top list sends loadCategories straight to the category cache, and only
            // newsCategories is filled.
            loadCategories(null, data)
        }
        return data
    }

    suspend fun getNewsMediaCategoryTopList(forceRefresh: Boolean): List<NewsTopCategory> {
        val data = ArrayList<NewsTopCategory>()
        if (forceRefresh) {
            getNewsMediaCategoryFromNet(data, null)
        } else {
            // With a top list passed, a cache hit on top categories returns early and only this
            // list is filled.
            loadCategories(data, null)
        }
        return data
    }

    /** The search history that AddSearchHistory stores, newest first; unreadable entries are skipped. */
    fun getSearchHistoryList(): List<String> {
        val list = ArrayList<String>()
        try {
            // Entries are read from key_cache_search_history_list0 up to the stored count; any
            // exception stops reading and returns what was collected.
            val size = MMKV.defaultMMKV().decodeInt("key_cache_search_history_list_array_index")
            for (index in 0 until size) {
                val json = MMKV.defaultMMKV().decodeString("key_cache_search_history_list$index")
                if (!TextUtils.isEmpty(json)) {
                    // Each entry is a JSON string value that Gson decodes to a String.
                    list.add(getGson().fromJson(json, String::class.java))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    private companion object {
        /**
         * Used as the entry count when reading the count fails, so no cached entries are read.
         */
        const val DEFAULT_INDEX = 0
        val MMAP = HashMap<String, Any>()
    }
}
