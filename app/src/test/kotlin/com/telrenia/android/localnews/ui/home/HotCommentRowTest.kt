package com.telrenia.android.localnews.ui.home

import android.view.View
import android.view.ViewGroup
import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.telrenia.android.localnews.widget.NewsHotCommentView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Home news rows: their counts with words, and the hot comment of a news that has one (none otherwise). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough for the carousel, the topic card and two rows
class HotCommentRowTest {
    private fun rows(view: View): List<NewsHotCommentView> = when (view) {
        is NewsHotCommentView -> listOf(view).filter { it.isShown && it.news != null }
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aRowShowsItsHotCommentAndARowWithoutOneShowsNone() {
        runBlocking { NewsApiProvider.api.addComment(hashMapOf("news_id" to "1001", "content" to "Safer streets at last")) }
        // a returning user: the splash goes straight home
        MMKV.defaultMMKV().encode("boot_time", 1)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(splash).nextStartedActivity }).setup().get()
        val shown = waitFor { rows(main.window.decorView).takeIf { r -> r.any { it.news!!.newsId == 1002L } } }!!

        val commented = shown.first { it.news!!.newsId == 1001L }.binding!!
        assertTrue(commented.tvComment.isShown)
        assertTrue(commented.tvComment.text.toString(), commented.tvComment.text.endsWith(": Safer streets at last"))
        assertEquals("1 Comments", "${commented.tvCommentCount.text} ${commented.tvCommentCountTip.text}")

        val plain = shown.first { it.news!!.newsId == 1002L }.binding!!
        assertFalse(plain.groupAvatar.isShown)
        // No one has commented on it, so it names no comments.
        assertEquals("13 Likes", listOf(plain.tvLikeCount, plain.tvLikeCountTip, plain.tvLikeComment,
            plain.tvCommentCount, plain.tvCommentCountTip).filter { it.isShown }.joinToString(" ") { it.text })
    }
}
