/*
 * Exposes the news categories request as a suspend extension on NewsApi.
 */
package app.media

import app.news.api.NewsApi

suspend fun NewsApi.categoryLambda() = getNewsCategories()
