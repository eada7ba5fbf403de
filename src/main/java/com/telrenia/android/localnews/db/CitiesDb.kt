/*
 * Lazily builds one Room database per process, seeded from the bundled city.db asset, and exposes
 * its city DAO through that single cached instance.
 */
package com.telrenia.android.localnews.db

import com.telrenia.android.localnews.NewsApplication
import app.news.db.CityDao
import androidx.room.RoomDatabase
import androidx.room.Room

abstract class CitiesDb :  RoomDatabase() {

  abstract fun cityDao(): CityDao

  companion object {

    private var instance: CitiesDb? = null

    /**
     * Synchronized on the companion, so two threads calling at once cannot build two databases;
     * later calls return the cached instance.
     */
    @Synchronized
    fun getInstance(): CitiesDb {
      if (instance == null) {
        val builder =
          Room.databaseBuilder(
            NewsApplication.getInstance().applicationContext ,
            CitiesDb::class.java ,
            "city.db"
          )
        // The packaged city.db is copied in as the initial database when none exists yet.
        builder.createFromAsset("city.db")
        // On a schema version change with no migration, Room drops and recreates the tables
        // instead of throwing.
        builder.fallbackToDestructiveMigration()
        instance = builder.build()
      }
      return instance!!
    }
  }
}
