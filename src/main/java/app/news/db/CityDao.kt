package app.news.db

import androidx.room.Dao

/**
 * Access to the City table of city.db. The app declares no queries on it.
 */
@Dao
interface CityDao
