package com.telrenia.android.localnews.db

import com.telrenia.android.localnews.NewsApplication
import dao.CityDao
import persistence.DatabaseBase
import persistence.DatabaseFactory

abstract class CitiesDb :  DatabaseBase() {

  abstract fun cityDao(): CityDao

  companion object {

    private var instance: CitiesDb? = null

    /**
     * Synchronized so concurrent first calls build only one instance and share it.
     */
    @Synchronized
    fun getInstance(): CitiesDb {
      if (instance == null) {
        val builder =
          DatabaseFactory.builder(
            NewsApplication.getInstance().applicationContext ,
            CitiesDb::class.java ,
            "city.db"
          )
        // The database is seeded from the bundled city.db asset.
        builder.assetFilePath = "city.db"
        builder.fallbackToDestructiveMigration()
        instance = builder.build()
      }
      return instance!!
    }
  }
}
