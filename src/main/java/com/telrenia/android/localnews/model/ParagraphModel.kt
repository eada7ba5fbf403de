/*
 * Defines a closed set of variants, each holding the news, text, image address or identifier for
 * one kind of entry, so a when over ParagraphModel can be exhaustive without an else branch.
 */
package com.telrenia.android.localnews.model

import java.util.UUID

sealed class ParagraphModel {

    /**
     * The mutable paragraph and status still feed the generated equals and hashCode.
     */
    data class FirstParagraph(
        val news: News,
        var paragraph: String,
        var status: String
    ) : ParagraphModel()

    data class NewsParagraph(
        val news: News,
        val paragraph: String,
        val index: Int
    ) : ParagraphModel()

    data class NewsLastParagraph(
        var news: News,
        val paragraph: String,
        val compliance: Boolean = true
    ) : ParagraphModel()

    data class NormalNews(val news: News) : ParagraphModel()

    data class VideoNews(val news: News) : ParagraphModel()

    data class VoiceNews(val news: News) : ParagraphModel()

    data class NewsImageParagraph(
        val news: News,
        val imageUrl: String
    ) : ParagraphModel()

    /**
     * The id defaults to a fresh random UUID, so two AdItems with equal positionId are unequal
     * unless the same id is passed.
     */
    data class AdItem(val positionId: String, val id: String = UUID.randomUUID().toString()) : ParagraphModel()

    data class AdItemParagraph(val id: String) : ParagraphModel()

    data class AdItemRecommendNews(val id: String) : ParagraphModel()

    data class TopicItem(val list: List<News>, val totalNum: Int) : ParagraphModel()

    data class HotNewsItem(val list: List<News>) : ParagraphModel()

    data class RecommendNews(val news: News, var hideLine: Boolean) : ParagraphModel()

    data class RecommendNewsNotice(val content: String) : ParagraphModel()
}
