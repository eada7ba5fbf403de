/*
 * Defines the closed set of item variants that a news feed list can hold, together with string
 * type tags and a count limit in the companion object. Each variant wraps one payload: a single
 * News, a text description, weather data, a city list, or a list of media or news. Because the
 * class is sealed, a `when` over NewsModel is exhaustive only while every subclass below is
 * handled. Several variants also carry a mutable groupId that is set after construction.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import java.util.UUID

sealed class NewsModel {

    /**
     * The tag values are plain strings and do not always match their constant names; TYPE_DEFAULT,
     * for example, is "image". Compare tags against the constants, not against the names.
     */
    companion object {
        const val TYPE_DEFAULT = "image"
        const val TYPE_PREFERENCE = "preference"
        const val TYPE_MEDIA = "media"
        const val TYPE_DEEPLINK = "deeplink"
        const val TYPE_SEARCH = "search"
        const val TYPE_PUSH = "push"
        const val TYPE_TOPIC = "topic"
        const val TYPE_LOCAL = "local"
        const val TYPE_FOLLOW = "follow"
        const val TYPE_HEADLINES = "headlines"
        const val TYPE_FAVOR = "favor"
        const val TYPE_FORYOU = "foryou"
        const val TYPE_OFFLINE = "offline"
        const val TYPE_WEATHER = "weather"
        const val TYPE_HOT_WORD = "hot_word"
        const val TYPE_NEWS_PUSH = "news_push"
        const val TYPE_HOT_COMMENT_PUSH = "hot_comment_push"
        const val TYPE_RESIDENT_PUSH = "resident_push"
        const val TYPE_TOP = "top"
        const val TYPE_FORYOU_TOP = "ForYou-Top"
        const val CONTINUE_NEWS = "ContinueNews"

        const val MAX_HOT_HEAD_COUNT = 8
    }

    data class CommonNewsItem(val news: News) : NewsModel() {
        /**
         * groupId is declared in the body, so equals, hashCode, copy and the generated toString
         * all ignore it. Two items that wrap the same News are equal even when their groupIds
         * differ. copy() produces an item whose groupId is -1, so it must be set again after
         * copying.
         */
        var groupId: Int = -1

        override fun toString(): String {
            return "CommonNewsItem(news=$news)"
        }
    }

    data class PreferenceNewsItem(val news: News) : NewsModel() {
        var groupId: Int = -1

        override fun toString(): String {
            return "PreferenceNewsItem(news=$news)"
        }
    }

    data class HintHeadItem(val desc: String) : NewsModel() {
        override fun toString() = "HintHeadItem(desc=$desc)"
    }

    /**
     * desc is a var constructor property, so it takes part in equals and hashCode. Changing it
     * while the item sits in a hash-based collection leaves the item under its old hash.
     */
    data class HintNoticeItem(var desc: String) : NewsModel() {
        override fun toString() = "HintNoticeItem(desc=$desc)"
    }

    data class ExpandItem(var desc: String) : NewsModel() {
        var groupId: Int = -1

        override fun toString() = "ExpandItem(desc=$desc)"
    }

    data class BottomItem(var desc: String) : NewsModel() {
        var groupId: Int = -1

        override fun toString() = "BottomItem(desc=$desc)"
    }

    /**
     * weatherInfo may be null, and the toString output then shows "weatherInfo=null".
     */
    data class HeaderItem(
        var desc: String,
        val weatherInfo: WeatherInfo?
    ) : NewsModel() {
        override fun toString() = "HeaderItem(desc=$desc, weatherInfo=$weatherInfo)"
    }

    data class CityHeaderItem(val curtCity: String?, val list: List<City>?) : NewsModel() {
        override fun toString() = "CityHeaderItem(curtCity=$curtCity, list=$list)"
    }

    data class WeatherHeaderItem(
        val weatherInfo: WeatherInfo?,
        val list: List<WeatherInfo>?
    ) : NewsModel() {
        override fun toString() = "WeatherHeaderItem(weatherInfo=$weatherInfo, list=$list)"
    }

    data class ForyouHeaderItem(val list: List<News>?) : NewsModel() {
        override fun toString() = "ForyouHeaderItem(list=$list)"
    }

    /**
     * num is stored separately from medias and is not derived from medias.size, so the two can
     * disagree.
     */
    data class FollowMediaItem(var medias: List<NewsMedia>, val num: Int) : NewsModel() {
        override fun toString() = "FollowMediaItem(medias=$medias, num=$num)"
    }

    /**
     * news is a var that takes part in equals and hashCode, so reassigning it changes the item's
     * identity for list diffing and hashed lookups.
     */
    data class FollowNewsItem(var news: News) : NewsModel() {
        override fun toString(): String {
            return "FollowNewsItem(news=$news)"
        }
    }

    data class SearchNewsItem(val news: News) : NewsModel() {
        override fun toString(): String {
            return "SearchNewsItem(news=$news)"
        }
    }

    data class ForyouNewsItem(var news: News) : NewsModel() {
        override fun toString(): String {
            return "ForyouNewsItem(news=$news)"
        }
    }

    data class ForyouTopicItem(val list: List<News>) : NewsModel() {
        override fun toString() = "ForyouTopicItem(list=$list)"
    }

    data class LocalNewsItem(var news: News) : NewsModel() {
        override fun toString(): String {
            return "LocalNewsItem(news=$news)"
        }
    }

    data class HeadlinesNewsItem(var news: News) : NewsModel() {
        override fun toString(): String {
            return "HeadlinesNewsItem(news=$news)"
        }
    }

    data class TopicNewsItem(var news: News) : NewsModel() {
        override fun toString(): String {
            return "TopicNewsItem(news=$news)"
        }
    }

    data class OfflineNewsItem(var news: News) : NewsModel() {
        override fun toString(): String {
            return "OfflineNewsItem(news=$news)"
        }
    }

    data class ChangePreferenceItem(val desc: String) : NewsModel() {
        override fun toString() = "ChangePreferenceItem(desc=$desc)"
    }

    /**
     * Each construction without an explicit id draws a fresh random UUID. Two AdItems with the
     * same positionId are therefore unequal unless the same id is passed, while copy() keeps the
     * existing id.
     */
    data class AdItem(val positionId: String, val id: String = UUID.randomUUID().toString()) :
        NewsModel() {
        override fun toString() = "AdItem(positionId=$positionId, id=$id)"
    }
}
