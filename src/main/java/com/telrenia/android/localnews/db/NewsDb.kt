/*
 * Declares the Room database that hands out one DAO per news area, and builds it as a single
 * lazily created instance per process. getInstance uses double-checked locking on the companion,
 * so concurrent first callers share one database built from "news.db".
 */
package com.telrenia.android.localnews.db

import android.content.Context
import app.news.db.CommentDao
import app.news.db.DetailNewsDao
import app.news.db.FollowNewsDao
import app.news.db.ForyouNewsDao
import app.news.db.HeadlinesNewsDao
import app.news.db.LocalNewsDao
import app.news.db.MediaNewsDao
import app.news.db.NewsDao
import app.news.db.NewsDbMigrations
import app.news.db.NewsMediaDao
import app.news.db.OfflineNewsDao
import app.news.db.PreferenceNewsDao
import app.news.db.SearchNewsDao
import app.news.db.TopNewsDao
import app.news.db.TopicNewsDao
import androidx.room.RoomDatabase
import androidx.room.Room
import app.util.AppUtils

abstract class NewsDb : RoomDatabase() {
    abstract fun preferenceNewsDao(): PreferenceNewsDao

    abstract fun searchNewsDao(): SearchNewsDao

    abstract fun topNewsDao(): TopNewsDao

    abstract fun topicNewsDao(): TopicNewsDao

    abstract fun commentDao(): CommentDao

    abstract fun detailNewsDao(): DetailNewsDao

    abstract fun followNewsDao(): FollowNewsDao

    abstract fun foryouNewsDao(): ForyouNewsDao

    abstract fun headlinesNewsDao(): HeadlinesNewsDao

    abstract fun localNewsDao(): LocalNewsDao

    abstract fun mediaNewsDao(): MediaNewsDao

    abstract fun newsDao(): NewsDao

    abstract fun newsMediaDao(): NewsMediaDao

    abstract fun offlineNewsDao(): OfflineNewsDao

    companion object {
        /**
         * Volatile lets the unlocked first read in getInstance see an instance that was fully
         * assigned by another thread.
         */
        @Volatile
        @JvmField
        var _instance: NewsDb? = null

        @JvmField
        val scope = AppUtils.createStateFlow()

        /**
         * The second null check inside the lock stops a thread that waited on the lock from
         * building a second database.
         */
        fun getInstance(context: Context): NewsDb = _instance ?: synchronized(this) {
            _instance ?: run {
                val builder = Room.databaseBuilder(
                    context,
                    NewsDb::class.java, "news.db"
                )
                // Only these version steps keep their data; any other upgrade path falls through
                // to the destructive fallback below.
                builder.addMigrations(
                    NewsDbMigrations.migration2To3,
                    NewsDbMigrations.migration6To7,
                    NewsDbMigrations.migration10To11,
                    NewsDbMigrations.migration12To13
                )
                // If no migration path is found, this drops and recreates the tables, so locally
                // cached news is lost rather than the app crashing on open.
                builder.fallbackToDestructiveMigration()
                val db = builder.build()
                // Storing the instance before returning lets later calls skip the lock entirely.
                _instance = db
                db
            }
        }
    }
}
