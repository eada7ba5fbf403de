/*
 * Holds the RoomDatabase it is built with. CityDao declares no methods, so there is nothing to
 * implement beyond that.
 */
package app.news.db;

import androidx.room.RoomDatabase;

/**
 * Room's implementation of CityDao.
 */
public final class CityDao_Impl implements CityDao {
    public final RoomDatabase __db;

    public CityDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
    }
}
