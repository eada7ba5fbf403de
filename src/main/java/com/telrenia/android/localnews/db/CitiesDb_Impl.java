/*
 * Room database implementation holding a single City table at schema version 3. createOpenHelper
 * wraps a delegate that creates, drops, opens and validates this table in a RoomOpenHelper. It
 * then asks the configuration's factory for the SQLite helper. The delegate's onOpen stores the
 * opened database and starts the invalidation tracker built over City. cityDao lazily builds one
 * DAO per database instance, and clearAllTables empties City, then checkpoints and vacuums the
 * file.
 */
package com.telrenia.android.localnews.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.news.db.CityDao;
import app.news.db.CityDao_Impl;

public final class CitiesDb_Impl extends CitiesDb {
    /**
     * Volatile, so a DAO assigned inside the synchronized block is visible to threads reading it
     * on the lock-free path.
     */
    public volatile CityDao_Impl _cityDao;

    @Override
    public final CityDao cityDao() {
        // Double-checked locking: the unlocked check serves the common case. The re-check under
        // the lock means two racing threads still end up sharing one CityDao_Impl.
        if (_cityDao != null) {
            return _cityDao;
        } else {
            synchronized (this) {
                if (_cityDao == null) {
                    _cityDao = new CityDao_Impl(this);
                }
                return _cityDao;
            }
        }
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries schema version 3. The first hash string after it is the same value
        // written into room_master_table below.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                FrameworkSQLiteDatabase sqLiteDatabase = (FrameworkSQLiteDatabase)_db;
                // Columns, types and NOT NULL flags here must match the expected TableInfo in onValidateSchema,
                // or validation fails.
                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `City` (`id` INTEGER NOT NULL, `country` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `cityName` TEXT NOT NULL, `stateId` TEXT NOT NULL, `stateName` TEXT NOT NULL, PRIMARY KEY(`id`))");
                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 overwrites any earlier hash instead of
                // failing on the primary key.
                sqLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '58f58d2a9f830f5a93655ba0bdf90a67')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                FrameworkSQLiteDatabase sqLiteDatabase = (FrameworkSQLiteDatabase)_db;
                // Dropping City discards every stored row. The loop that follows only checks each
                // entry of mCallbacks for null.
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS `City`");
                if (CitiesDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = CitiesDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(CitiesDb_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (CitiesDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = CitiesDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(CitiesDb_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the invalidation tracker initialised before any callback is called with it.
                CitiesDb_Impl.this.mDatabase = _db;
                CitiesDb_Impl.this.internalInitInvalidationTracker(_db);
                // Callbacks receive onOpen in list order, each with the same database handle.
                if (CitiesDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = CitiesDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        CitiesDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // No work is needed before migrations run.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each column is described by name, type, not-null flag, primary-key position,
                // default and origin. Only id has position 1; the other columns use 0 because they
                // are not part of the key.
                final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(7);
                _columnsCity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCity.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, 1));
                _columnsCity.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
                _columnsCity.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
                _columnsCity.put("cityName", new TableInfo.Column("cityName", "TEXT", true, 0, null, 1));
                _columnsCity.put("stateId", new TableInfo.Column("stateId", "TEXT", true, 0, null, 1));
                _columnsCity.put("stateName", new TableInfo.Column("stateName", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCity = new TableInfo("City", _columnsCity, _foreignKeysCity, _indicesCity);
                // The actual schema is read from the opened database. equals compares columns,
                // foreign keys and indices, so a missing NOT NULL or an extra index makes
                // validation fail.
                final TableInfo _existingCity = TableInfo.read(_db, "City");
                if (!_infoCity.equals(_existingCity)) {
                    // The message prints both schemas so the mismatching column can be found.
                    return new RoomOpenHelper.ValidationResult(false, "City(com.telrenia.android.localnews.model.City).\n"
                            + " Expected:\n" + _infoCity + "\n"
                            + " Found:\n" + _existingCity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "58f58d2a9f830f5a93655ba0bdf90a67", "c888490ec58713c72b755a53e9b83564");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // The name may be null, which SQLiteOpenHelper treats as an in-memory database, but a
        // context is always required.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
                new SupportSQLiteOpenHelper.Configuration(_context, _name, _openHelper, false, false);
        // The configured factory decides which helper implementation wraps the delegate.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views, so only changes to City
        // are tracked.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "City");
    }

    @Override
    public void clearAllTables() {
        // Room rejects calls made on the main thread here, because the delete and the vacuum
        // block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // endTransaction in finally always closes the transaction. The delete is committed
            // only if setTransactionSuccessful was reached, otherwise it is rolled back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `City`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint flushes the write-ahead log into the main file. VACUUM cannot run
            // inside a transaction, so it is skipped when the caller still holds an outer one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the list is empty and no specs are required.
        return Arrays.<Migration>asList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // CityDao is registered with an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(CityDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
