package app.news.db

import androidx.room.Dao

/**
 * Access to newest_news. The app declares no queries on it; NewsDb_Impl lists it among its DAOs.
 */
@Dao
interface NewestNewsDao
