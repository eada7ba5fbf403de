/*
 * Implements the abstract NewsDb on SQLite through Room: it defines a fifteen-table schema at
 * version 19, checks any existing file against that schema, and hands out one lazily created DAO
 * per getter. Room calls createOpenHelper to get the helper. Its delegate creates the tables in a
 * new file, runs Room's migrations on an older one, and then compares each data table with the
 * expected column, key and index layout before the database is used. createInvalidationTracker
 * registers the same fifteen table names so that observers hear about writes, and clearAllTables
 * empties all of them in one transaction. Each DAO getter caches its instance in a volatile field
 * under double-checked locking on this object.
 */
package com.telrenia.android.localnews.db;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.news.db.CommentDao;
import app.news.db.CommentRecordDaoImpl;
import app.news.db.DetailNewsDao;
import app.news.db.DetailNewsReqRecordDaoImpl;
import app.news.db.FollowNewsDao;
import app.news.db.FollowNewsDaoImpl;
import app.news.db.ForyouNewsDao;
import app.news.db.ForyouNewsDao2;
import app.news.db.HeadlinesNewsDao;
import app.news.db.HeadlinesNewsDao2;
import app.news.db.LocalNewsDao;
import app.news.db.LocalNewsDao2;
import app.news.db.MediaNewsDao;
import app.news.db.MediaNewsDao2;
import app.news.db.NewestNewsDao;
import app.news.db.NewsDao;
import app.news.db.NewsDaoImpl;
import app.news.db.NewsMediaAreaMigration3To4;
import app.news.db.NewsMediaDao;
import app.news.db.NewsMediaDaoImpl;
import app.news.db.NewsMediaShowFlagMigration1To2;
import app.news.db.NewsPushGroupMigration18To19;
import app.news.db.NewsTableRebuildMigration5To6;
import app.news.db.NewsTagsMigration17To18;
import app.news.db.NewsThumbnailMigration7To8;
import app.news.db.OfflineNewsDao;
import app.news.db.OfflineNewsDao2;
import app.news.db.PreferenceNewsDao;
import app.news.db.PreferenceNewsDao2;
import app.news.db.ForYouNewsMigration4To5;
import app.news.db.Migration9To10;
import app.news.db.Migration11To12;
import app.news.db.Migration13To14;
import app.news.db.Migration14To15;
import app.news.db.Migration15To16;
import app.news.db.Migration16To17;
import app.news.db.SearchNewsDao;
import app.news.db.SearchNewsDao2;
import app.news.db.TopNewsDao;
import app.news.db.TopNewsDaoImpl;
import app.news.db.TopicNewsDao;
import app.news.db.TopicNewsDaoImpl;
import app.news.db.TopicNewsMigration8To9;

/**
 * Concrete database class. Room builds one instance per database file, and the fourteen DAO
 * getters below are its only sources of DAO objects.
 */
public final class NewsDb_Impl extends NewsDb {
    /**
     * Cache for detailNewsDao(). It is null until the first call, and volatile so that a fully
     * built instance published by one thread is seen by the others without locking. The other DAO
     * fields below follow the same rule.
     */
    public volatile DetailNewsReqRecordDaoImpl detailNewsDao;

    public volatile FollowNewsDaoImpl followNewsDao;

    public volatile NewsDaoImpl newsDao;

    public volatile HeadlinesNewsDao2 headlinesNewsDao;

    public volatile ForyouNewsDao2 foryouNewsDao;

    public volatile LocalNewsDao2 localNewsDao;

    public volatile NewsMediaDaoImpl newsMediaDao;

    /**
     * The field holds the concrete CommentRecordDaoImpl, while commentDao() exposes it only
     * through the CommentDao interface.
     */
    public volatile CommentRecordDaoImpl commentDao;

    public volatile TopicNewsDaoImpl topicNewsDao;

    public volatile OfflineNewsDao2 offlineNewsDao;

    public volatile TopNewsDaoImpl topNewsDao;

    public volatile SearchNewsDao2 searchNewsDao;

    public volatile MediaNewsDao2 mediaNewsDao;

    public volatile PreferenceNewsDao2 preferenceNewsDao;

    /**
     * Builds the SQLite open helper for this database. It wraps a RoomOpenHelper delegate, which
     * handles create, upgrade, validation and open, in a SupportSQLiteOpenHelper made by the
     * factory configured on the builder.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(19) fixes the schema version. A new file is created directly at 19, and a file
        // at a lower version is upgraded through migrations. The two strings passed after the
        // delegate are the identity hash and the legacy hash. RoomOpenHelper compares them with
        // the row stored in room_master_table each time it opens the file.
        final RoomOpenHelper _openHelper =
                new RoomOpenHelper(config, new RoomOpenHelper.Delegate(19) {
            // Runs once, when the file is new. It issues every CREATE statement and then records
            // the identity hash. IF NOT EXISTS makes a repeat call harmless for tables that are
            // already present.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The cast holds only when the open helper factory supplies framework-backed
                // databases, as the default factory does. Any other SupportSQLiteDatabase
                // implementation fails here with ClassCastException, and dropAllTables does the
                // same cast.
                final FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) _db;
                // The news table uses the auto-increment id as its only key, so the same news_id
                // can be stored in several rows. publish_time and media_id have no default and
                // must be supplied on every insert. Every column except full_content is NOT NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`news_id` INTEGER NOT NULL, `title` TEXT NOT NULL DEFAULT '', `org_img_url` TEXT NOT NULL DEFAULT '', `img_url` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', `author` TEXT NOT NULL DEFAULT '', `type` TEXT NOT NULL DEFAULT 'local', `news_type` TEXT NOT NULL DEFAULT 'image', `like_count` INTEGER NOT NULL DEFAULT 0, `publish_time` INTEGER NOT NULL, `video_id` TEXT NOT NULL DEFAULT '', `media_id` INTEGER NOT NULL, `media_name` TEXT NOT NULL DEFAULT '', `media_icon_url` TEXT NOT NULL DEFAULT '', `followed` INTEGER NOT NULL DEFAULT 0, `comment_count` INTEGER NOT NULL DEFAULT 0, `is_read` INTEGER NOT NULL DEFAULT 0, `is_shown` INTEGER NOT NULL DEFAULT 0, `media_home_url` TEXT NOT NULL DEFAULT '', `content_total_length` INTEGER NOT NULL DEFAULT 0, `full_content` TEXT DEFAULT '', `voice_id` TEXT NOT NULL DEFAULT '', `push_shown` INTEGER NOT NULL DEFAULT 0, `thumbnail_url` TEXT NOT NULL DEFAULT '', `topic_id` TEXT NOT NULL DEFAULT '', `duplicate_show` INTEGER NOT NULL DEFAULT 0, `hot_word_flag` INTEGER NOT NULL DEFAULT 0, `share_count` INTEGER NOT NULL DEFAULT 0, `is_liked` INTEGER NOT NULL DEFAULT 0, `read_count` INTEGER NOT NULL DEFAULT 0, `create_time` INTEGER NOT NULL DEFAULT 0, `update_time` INTEGER NOT NULL DEFAULT 0, `tags` TEXT NOT NULL DEFAULT '', `category_id` INTEGER NOT NULL DEFAULT 0, `area_keywords` TEXT NOT NULL DEFAULT '', `image_size` TEXT NOT NULL DEFAULT '', `hot_comment` TEXT NOT NULL DEFAULT '', `is_web_view` INTEGER NOT NULL DEFAULT 0, `article_tags` TEXT NOT NULL DEFAULT '', `cover_list` TEXT NOT NULL DEFAULT '', `custom_info` TEXT NOT NULL DEFAULT '', `hot_tags` TEXT NOT NULL DEFAULT '', `category_tags` TEXT NOT NULL DEFAULT '', `push_group` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // local_news can also repeat a news_id, because only the auto-increment id is
                // unique. The id therefore also records the insertion order.
                db.execSQL("CREATE TABLE IF NOT EXISTS `local_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Keyed by news_id, so each news item can carry at most one category row here. A
                // second insert for the same news_id hits the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `preference_news` (`news_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `category_name` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`news_id`))");
                // One media_id per news_id, enforced by the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `follow_news` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
                // Keyed by media_id. show_flag and status default to 1, follow defaults to 0,
                // locale defaults to 'en', and insert_time is filled by SQLite when an insert
                // omits it.
                db.execSQL("CREATE TABLE IF NOT EXISTS `news_media` (`media_id` INTEGER NOT NULL, `name` TEXT NOT NULL DEFAULT '', `category_top_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `icon_url` TEXT NOT NULL DEFAULT '', `home_url` TEXT NOT NULL DEFAULT '', `about` TEXT NOT NULL DEFAULT '', `contact` TEXT NOT NULL DEFAULT '', `order_num` INTEGER NOT NULL, `recommend` INTEGER NOT NULL, `recommend_order_num` INTEGER NOT NULL, `show_flag` INTEGER NOT NULL DEFAULT 1, `follow` INTEGER NOT NULL DEFAULT 0, `locale` TEXT NOT NULL DEFAULT 'en', `insert_time` TEXT NOT NULL DEFAULT CURRENT_TIMESTAMP, `area1` TEXT NOT NULL DEFAULT '', `area2` TEXT NOT NULL DEFAULT '', `area3` TEXT NOT NULL DEFAULT '', `category_recommend` INTEGER NOT NULL DEFAULT 0, `status` INTEGER NOT NULL DEFAULT 1, `sequence` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`media_id`))");
                // Same shape as follow_news: news_id is the primary key and media_id is a plain
                // column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `media_news` (`news_id` INTEGER NOT NULL, `media_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
                // Besides the news_id key, the pair (search_key, link_url) must be unique, as
                // enforced by the index created next.
                db.execSQL("CREATE TABLE IF NOT EXISTS `search_news` (`news_id` INTEGER NOT NULL, `search_key` TEXT NOT NULL DEFAULT '', `link_url` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`news_id`))");
                // Unique index. A second row with the same search_key and link_url violates it
                // unless the insert names a conflict resolution. It has to exist for schema
                // validation to pass.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_news_search_key_link_url` ON `search_news` (`search_key`, `link_url`)");
                // One row per news_id, with two integer flags that default to 0.
                db.execSQL("CREATE TABLE IF NOT EXISTS `newest_news` (`news_id` INTEGER NOT NULL, `is_hot` INTEGER NOT NULL DEFAULT 0, `is_show` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`news_id`))");
                // Auto-increment id as the key, so duplicates of news_id are allowed and the id
                // preserves the insertion order.
                db.execSQL("CREATE TABLE IF NOT EXISTS `foryou_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // The single news_id column is the primary key, so each news item appears at most
                // once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `headlines_news` (`news_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
                // Same single-key shape as headlines_news.
                db.execSQL("CREATE TABLE IF NOT EXISTS `topic_news` (`news_id` INTEGER NOT NULL, PRIMARY KEY(`news_id`))");
                // Append-style table: the auto-increment id is the key, and news_id may repeat.
                db.execSQL("CREATE TABLE IF NOT EXISTS `offline_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Same append-style shape as offline_news.
                db.execSQL("CREATE TABLE IF NOT EXISTS `top_news` (`news_id` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Composite key (recommend_id, reply_id). news_id is not part of the key, so the
                // same pair under two different news_id values collides. show and like are quoted
                // because LIKE is an SQL keyword.
                db.execSQL("CREATE TABLE IF NOT EXISTS `comment_record` (`news_id` INTEGER NOT NULL, `recommend_id` INTEGER NOT NULL, `reply_id` INTEGER NOT NULL, `show` INTEGER NOT NULL DEFAULT 1, `like` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`recommend_id`, `reply_id`))");
                // Append-style table. news_id, detail_news_id and type can repeat across rows;
                // only id is unique.
                db.execSQL("CREATE TABLE IF NOT EXISTS `detail_news_req_record` (`news_id` INTEGER NOT NULL, `detail_news_id` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT '', `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Holds the schema identity that Room checks. It is not in dropAllTables or
                // clearAllTables, so its row survives both.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must equal the identity hash passed to the RoomOpenHelper
                // constructor, or a later open of this file fails Room's integrity check with
                // IllegalStateException. The fixed key combined with INSERT OR REPLACE keeps the
                // table at a single row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '75230b2e9359dd77b91846d11fcc6bc0')");
            }

            // Used when Room falls back to destroying the data instead of migrating it. It drops
            // the fifteen data tables, and Room then recreates them through createAllTables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                final FrameworkSQLiteDatabase db = (FrameworkSQLiteDatabase) _db;
                // room_master_table is not dropped. The INSERT OR REPLACE in createAllTables later
                // overwrites its hash row.
                db.execSQL("DROP TABLE IF EXISTS `news`");
                db.execSQL("DROP TABLE IF EXISTS `local_news`");
                db.execSQL("DROP TABLE IF EXISTS `preference_news`");
                db.execSQL("DROP TABLE IF EXISTS `follow_news`");
                db.execSQL("DROP TABLE IF EXISTS `news_media`");
                db.execSQL("DROP TABLE IF EXISTS `media_news`");
                db.execSQL("DROP TABLE IF EXISTS `search_news`");
                db.execSQL("DROP TABLE IF EXISTS `newest_news`");
                db.execSQL("DROP TABLE IF EXISTS `foryou_news`");
                db.execSQL("DROP TABLE IF EXISTS `headlines_news`");
                db.execSQL("DROP TABLE IF EXISTS `topic_news`");
                db.execSQL("DROP TABLE IF EXISTS `offline_news`");
                db.execSQL("DROP TABLE IF EXISTS `top_news`");
                db.execSQL("DROP TABLE IF EXISTS `comment_record`");
                db.execSQL("DROP TABLE IF EXISTS `detail_news_req_record`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            // Room calls this after createAllTables on a newly created file, and not on an upgrade
            // or a plain open.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            // Runs on every open, after creation or migration and after validation has passed.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored first, so the tracker setup and the callbacks below
                // already find the database open on this object.
                mDatabase = _db;
                // Sets up the invalidation tracker on this connection before any callback can
                // write. Without this step, writes made in onOpen callbacks would not reach table
                // observers.
                internalInitInvalidationTracker(_db);
                // Builder callbacks run in registration order, last in the open sequence.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing has to be prepared before migrations run here.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            // After migrations, Room drops its own FTS content-sync triggers. No CREATE statement
            // in this schema defines an FTS table.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Checks each data table against the shape createAllTables produces, in the same order
            // as the CREATE statements, and stops at the first table that differs. Room calls this
            // after creating or migrating the file. When the result is not valid, RoomOpenHelper
            // throws IllegalStateException carrying the message built here.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The initial capacity of 46 equals the number of news columns put below, so the
                // map does not resize while it is filled. It is not an upper limit.
                final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(46);
                // The Column arguments read in order: name, type affinity, NOT NULL flag, primary
                // key position, and default as SQL text. Position 0 means the column is not part
                // of the key, and null means there is no default.
                _columnsNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsNews.put("title", new TableInfo.Column("title", "TEXT", true, 0, "''", 1));
                _columnsNews.put("org_img_url", new TableInfo.Column("org_img_url", "TEXT", true, 0, "''", 1));
                _columnsNews.put("img_url", new TableInfo.Column("img_url", "TEXT", true, 0, "''", 1));
                _columnsNews.put("content", new TableInfo.Column("content", "TEXT", true, 0, "''", 1));
                _columnsNews.put("link_url", new TableInfo.Column("link_url", "TEXT", true, 0, "''", 1));
                _columnsNews.put("author", new TableInfo.Column("author", "TEXT", true, 0, "''", 1));
                _columnsNews.put("type", new TableInfo.Column("type", "TEXT", true, 0, "'local'", 1));
                _columnsNews.put("news_type", new TableInfo.Column("news_type", "TEXT", true, 0, "'image'", 1));
                _columnsNews.put("like_count", new TableInfo.Column("like_count", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("publish_time", new TableInfo.Column("publish_time", "INTEGER", true, 0, null, 1));
                _columnsNews.put("video_id", new TableInfo.Column("video_id", "TEXT", true, 0, "''", 1));
                _columnsNews.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 0, null, 1));
                _columnsNews.put("media_name", new TableInfo.Column("media_name", "TEXT", true, 0, "''", 1));
                _columnsNews.put("media_icon_url", new TableInfo.Column("media_icon_url", "TEXT", true, 0, "''", 1));
                _columnsNews.put("followed", new TableInfo.Column("followed", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("comment_count", new TableInfo.Column("comment_count", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("is_shown", new TableInfo.Column("is_shown", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("media_home_url", new TableInfo.Column("media_home_url", "TEXT", true, 0, "''", 1));
                _columnsNews.put("content_total_length", new TableInfo.Column("content_total_length", "INTEGER", true, 0, "0", 1));
                // The only nullable column in news, which matches the missing NOT NULL in its
                // CREATE statement. A migration that added NOT NULL to it would fail validation.
                _columnsNews.put("full_content", new TableInfo.Column("full_content", "TEXT", false, 0, "''", 1));
                _columnsNews.put("voice_id", new TableInfo.Column("voice_id", "TEXT", true, 0, "''", 1));
                _columnsNews.put("push_shown", new TableInfo.Column("push_shown", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("thumbnail_url", new TableInfo.Column("thumbnail_url", "TEXT", true, 0, "''", 1));
                _columnsNews.put("topic_id", new TableInfo.Column("topic_id", "TEXT", true, 0, "''", 1));
                _columnsNews.put("duplicate_show", new TableInfo.Column("duplicate_show", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("hot_word_flag", new TableInfo.Column("hot_word_flag", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("share_count", new TableInfo.Column("share_count", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("is_liked", new TableInfo.Column("is_liked", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("read_count", new TableInfo.Column("read_count", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, "''", 1));
                _columnsNews.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("area_keywords", new TableInfo.Column("area_keywords", "TEXT", true, 0, "''", 1));
                _columnsNews.put("image_size", new TableInfo.Column("image_size", "TEXT", true, 0, "''", 1));
                _columnsNews.put("hot_comment", new TableInfo.Column("hot_comment", "TEXT", true, 0, "''", 1));
                _columnsNews.put("is_web_view", new TableInfo.Column("is_web_view", "INTEGER", true, 0, "0", 1));
                _columnsNews.put("article_tags", new TableInfo.Column("article_tags", "TEXT", true, 0, "''", 1));
                _columnsNews.put("cover_list", new TableInfo.Column("cover_list", "TEXT", true, 0, "''", 1));
                _columnsNews.put("custom_info", new TableInfo.Column("custom_info", "TEXT", true, 0, "''", 1));
                _columnsNews.put("hot_tags", new TableInfo.Column("hot_tags", "TEXT", true, 0, "''", 1));
                _columnsNews.put("category_tags", new TableInfo.Column("category_tags", "TEXT", true, 0, "''", 1));
                _columnsNews.put("push_group", new TableInfo.Column("push_group", "INTEGER", true, 0, "0", 1));
                // Primary key position 1 marks id as the sole key column, matching "id INTEGER
                // PRIMARY KEY AUTOINCREMENT".
                _columnsNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // Empty sets mean validation expects no foreign keys and no indices on news. An
                // index added by a migration but not declared here would make validation fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysNews = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNews = new TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews);
                // Reads the live table layout from the open database, so the comparison is against
                // the file as it is after creation or migration.
                final TableInfo _existingNews = TableInfo.read(_db, "news");
                // TableInfo equality compares the table name, the column map, the foreign keys and
                // the indices. Any drift in type affinity, nullability or key position therefore
                // ends validation here.
                if (!_infoNews.equals(_existingNews)) {
                    // The message names the table and its model class, then dumps the expected and
                    // found layouts. The tables after this one are not checked once this returns.
                    return new RoomOpenHelper.ValidationResult(false, "news(com.telrenia.android.localnews.model.News).\n"
                            + " Expected:\n" + _infoNews + "\n"
                            + " Found:\n" + _existingNews);
                }
                // local_news: news_id is a plain column at position 0, and id is the key at
                // position 1.
                final HashMap<String, TableInfo.Column> _columnsLocalNews = new HashMap<String, TableInfo.Column>(2);
                _columnsLocalNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsLocalNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalNews = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalNews = new TableInfo("local_news", _columnsLocalNews, _foreignKeysLocalNews, _indicesLocalNews);
                final TableInfo _existingLocalNews = TableInfo.read(_db, "local_news");
                if (!_infoLocalNews.equals(_existingLocalNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "local_news(com.telrenia.android.localnews.model.LocalNews).\n"
                            + " Expected:\n" + _infoLocalNews + "\n"
                            + " Found:\n" + _existingLocalNews);
                }
                // preference_news: news_id is the key here, at position 1. category_id has no
                // default, so every insert must give it.
                final HashMap<String, TableInfo.Column> _columnsPreferenceNews = new HashMap<String, TableInfo.Column>(3);
                _columnsPreferenceNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                _columnsPreferenceNews.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                _columnsPreferenceNews.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, "''", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPreferenceNews = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPreferenceNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPreferenceNews = new TableInfo("preference_news", _columnsPreferenceNews, _foreignKeysPreferenceNews, _indicesPreferenceNews);
                final TableInfo _existingPreferenceNews = TableInfo.read(_db, "preference_news");
                if (!_infoPreferenceNews.equals(_existingPreferenceNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "preference_news(com.telrenia.android.localnews.model.PreferenceNews).\n"
                            + " Expected:\n" + _infoPreferenceNews + "\n"
                            + " Found:\n" + _existingPreferenceNews);
                }
                // follow_news: news_id at key position 1, media_id as a plain column without a
                // default.
                final HashMap<String, TableInfo.Column> _columnsFollowNews = new HashMap<String, TableInfo.Column>(2);
                _columnsFollowNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                _columnsFollowNews.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFollowNews = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFollowNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFollowNews = new TableInfo("follow_news", _columnsFollowNews, _foreignKeysFollowNews, _indicesFollowNews);
                final TableInfo _existingFollowNews = TableInfo.read(_db, "follow_news");
                if (!_infoFollowNews.equals(_existingFollowNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "follow_news(com.telrenia.android.localnews.model.FollowNews).\n"
                            + " Expected:\n" + _infoFollowNews + "\n"
                            + " Found:\n" + _existingFollowNews);
                }
                // news_media: 21 columns, with media_id as the key. order_num, recommend,
                // recommend_order_num, category_top_id and category_id have no defaults.
                final HashMap<String, TableInfo.Column> _columnsNewsMedia = new HashMap<String, TableInfo.Column>(21);
                _columnsNewsMedia.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 1, null, 1));
                _columnsNewsMedia.put("name", new TableInfo.Column("name", "TEXT", true, 0, "''", 1));
                _columnsNewsMedia.put("category_top_id", new TableInfo.Column("category_top_id", "INTEGER", true, 0, null, 1));
                _columnsNewsMedia.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                _columnsNewsMedia.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, "''", 1));
                _columnsNewsMedia.put("home_url", new TableInfo.Column("home_url", "TEXT", true, 0, "''", 1));
                _columnsNewsMedia.put("about", new TableInfo.Column("about", "TEXT", true, 0, "''", 1));
                _columnsNewsMedia.put("contact", new TableInfo.Column("contact", "TEXT", true, 0, "''", 1));
                _columnsNewsMedia.put("order_num", new TableInfo.Column("order_num", "INTEGER", true, 0, null, 1));
                _columnsNewsMedia.put("recommend", new TableInfo.Column("recommend", "INTEGER", true, 0, null, 1));
                _columnsNewsMedia.put("recommend_order_num", new TableInfo.Column("recommend_order_num", "INTEGER", true, 0, null, 1));
                _columnsNewsMedia.put("show_flag", new TableInfo.Column("show_flag", "INTEGER", true, 0, "1", 1));
                _columnsNewsMedia.put("follow", new TableInfo.Column("follow", "INTEGER", true, 0, "0", 1));
                _columnsNewsMedia.put("locale", new TableInfo.Column("locale", "TEXT", true, 0, "'en'", 1));
                // CURRENT_TIMESTAMP is stored as SQLite's UTC text form "YYYY-MM-DD HH:MM:SS",
                // which is why the column's affinity is TEXT.
                _columnsNewsMedia.put("insert_time", new TableInfo.Column("insert_time", "TEXT", true, 0, "CURRENT_TIMESTAMP", 1));
                _columnsNewsMedia.put("area1", new TableInfo.Column("area1", "TEXT", true, 0, "''", 1));
                _columnsNewsMedia.put("area2", new TableInfo.Column("area2", "TEXT", true, 0, "''", 1));
                _columnsNewsMedia.put("area3", new TableInfo.Column("area3", "TEXT", true, 0, "''", 1));
                _columnsNewsMedia.put("category_recommend", new TableInfo.Column("category_recommend", "INTEGER", true, 0, "0", 1));
                _columnsNewsMedia.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "1", 1));
                _columnsNewsMedia.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNewsMedia = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNewsMedia = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNewsMedia = new TableInfo("news_media", _columnsNewsMedia, _foreignKeysNewsMedia, _indicesNewsMedia);
                final TableInfo _existingNewsMedia = TableInfo.read(_db, "news_media");
                if (!_infoNewsMedia.equals(_existingNewsMedia)) {
                    return new RoomOpenHelper.ValidationResult(false, "news_media(com.telrenia.android.localnews.model.NewsMedia).\n"
                            + " Expected:\n" + _infoNewsMedia + "\n"
                            + " Found:\n" + _existingNewsMedia);
                }
                // media_news: the same layout as follow_news, checked separately under its own
                // table name.
                final HashMap<String, TableInfo.Column> _columnsMediaNews = new HashMap<String, TableInfo.Column>(2);
                _columnsMediaNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                _columnsMediaNews.put("media_id", new TableInfo.Column("media_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMediaNews = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMediaNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMediaNews = new TableInfo("media_news", _columnsMediaNews, _foreignKeysMediaNews, _indicesMediaNews);
                final TableInfo _existingMediaNews = TableInfo.read(_db, "media_news");
                if (!_infoMediaNews.equals(_existingMediaNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "media_news(com.telrenia.android.localnews.model.MediaNews).\n"
                            + " Expected:\n" + _infoMediaNews + "\n"
                            + " Found:\n" + _existingMediaNews);
                }
                // search_news: this is the only table in the schema whose expected index set is
                // not empty.
                final HashMap<String, TableInfo.Column> _columnsSearchNews = new HashMap<String, TableInfo.Column>(3);
                _columnsSearchNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                _columnsSearchNews.put("search_key", new TableInfo.Column("search_key", "TEXT", true, 0, "''", 1));
                _columnsSearchNews.put("link_url", new TableInfo.Column("link_url", "TEXT", true, 0, "''", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchNews = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchNews = new HashSet<TableInfo.Index>(1);
                // Index equality covers the name, the unique flag, the column list and the sort
                // orders. Renaming the index, or creating it without UNIQUE, fails validation.
                _indicesSearchNews.add(new TableInfo.Index("index_search_news_search_key_link_url", true, Arrays.asList("search_key", "link_url"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoSearchNews = new TableInfo("search_news", _columnsSearchNews, _foreignKeysSearchNews, _indicesSearchNews);
                final TableInfo _existingSearchNews = TableInfo.read(_db, "search_news");
                if (!_infoSearchNews.equals(_existingSearchNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "search_news(com.telrenia.android.localnews.model.SearchNews).\n"
                            + " Expected:\n" + _infoSearchNews + "\n"
                            + " Found:\n" + _existingSearchNews);
                }
                // newest_news: is_hot and is_show must both be NOT NULL with default 0.
                final HashMap<String, TableInfo.Column> _columnsNewestNews = new HashMap<String, TableInfo.Column>(3);
                _columnsNewestNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                _columnsNewestNews.put("is_hot", new TableInfo.Column("is_hot", "INTEGER", true, 0, "0", 1));
                _columnsNewestNews.put("is_show", new TableInfo.Column("is_show", "INTEGER", true, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNewestNews = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNewestNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNewestNews = new TableInfo("newest_news", _columnsNewestNews, _foreignKeysNewestNews, _indicesNewestNews);
                final TableInfo _existingNewestNews = TableInfo.read(_db, "newest_news");
                if (!_infoNewestNews.equals(_existingNewestNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "newest_news(com.telrenia.android.localnews.model.NewestNews).\n"
                            + " Expected:\n" + _infoNewestNews + "\n"
                            + " Found:\n" + _existingNewestNews);
                }
                // foryou_news: the same append-style layout as local_news.
                final HashMap<String, TableInfo.Column> _columnsForyouNews = new HashMap<String, TableInfo.Column>(2);
                _columnsForyouNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsForyouNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysForyouNews = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesForyouNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoForyouNews = new TableInfo("foryou_news", _columnsForyouNews, _foreignKeysForyouNews, _indicesForyouNews);
                final TableInfo _existingForyouNews = TableInfo.read(_db, "foryou_news");
                if (!_infoForyouNews.equals(_existingForyouNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "foryou_news(com.telrenia.android.localnews.model.ForyouNews).\n"
                            + " Expected:\n" + _infoForyouNews + "\n"
                            + " Found:\n" + _existingForyouNews);
                }
                // headlines_news: a single column, which is also the whole primary key.
                final HashMap<String, TableInfo.Column> _columnsHeadlinesNews = new HashMap<String, TableInfo.Column>(1);
                _columnsHeadlinesNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHeadlinesNews = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHeadlinesNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHeadlinesNews = new TableInfo("headlines_news", _columnsHeadlinesNews, _foreignKeysHeadlinesNews, _indicesHeadlinesNews);
                final TableInfo _existingHeadlinesNews = TableInfo.read(_db, "headlines_news");
                if (!_infoHeadlinesNews.equals(_existingHeadlinesNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "headlines_news(com.telrenia.android.localnews.model.HeadlinesNews).\n"
                            + " Expected:\n" + _infoHeadlinesNews + "\n"
                            + " Found:\n" + _existingHeadlinesNews);
                }
                // topic_news: a single-column key, identical in shape to headlines_news.
                final HashMap<String, TableInfo.Column> _columnsTopicNews = new HashMap<String, TableInfo.Column>(1);
                _columnsTopicNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTopicNews = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTopicNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTopicNews = new TableInfo("topic_news", _columnsTopicNews, _foreignKeysTopicNews, _indicesTopicNews);
                final TableInfo _existingTopicNews = TableInfo.read(_db, "topic_news");
                if (!_infoTopicNews.equals(_existingTopicNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "topic_news(com.telrenia.android.localnews.model.TopicNews).\n"
                            + " Expected:\n" + _infoTopicNews + "\n"
                            + " Found:\n" + _existingTopicNews);
                }
                // offline_news: news_id at position 0, id at position 1.
                final HashMap<String, TableInfo.Column> _columnsOfflineNews = new HashMap<String, TableInfo.Column>(2);
                _columnsOfflineNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsOfflineNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineNews = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOfflineNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOfflineNews = new TableInfo("offline_news", _columnsOfflineNews, _foreignKeysOfflineNews, _indicesOfflineNews);
                final TableInfo _existingOfflineNews = TableInfo.read(_db, "offline_news");
                if (!_infoOfflineNews.equals(_existingOfflineNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "offline_news(com.telrenia.android.localnews.model.OfflineNews).\n"
                            + " Expected:\n" + _infoOfflineNews + "\n"
                            + " Found:\n" + _existingOfflineNews);
                }
                // top_news: the same layout as offline_news.
                final HashMap<String, TableInfo.Column> _columnsTopNews = new HashMap<String, TableInfo.Column>(2);
                _columnsTopNews.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsTopNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTopNews = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTopNews = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTopNews = new TableInfo("top_news", _columnsTopNews, _foreignKeysTopNews, _indicesTopNews);
                final TableInfo _existingTopNews = TableInfo.read(_db, "top_news");
                if (!_infoTopNews.equals(_existingTopNews)) {
                    return new RoomOpenHelper.ValidationResult(false, "top_news(com.telrenia.android.localnews.model.TopNews).\n"
                            + " Expected:\n" + _infoTopNews + "\n"
                            + " Found:\n" + _existingTopNews);
                }
                // comment_record: show defaults to 1 and like defaults to 0, both NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsCommentRecord = new HashMap<String, TableInfo.Column>(5);
                _columnsCommentRecord.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                // The key positions follow the PRIMARY KEY clause: recommend_id is 1 and reply_id
                // is 2. Swapping the column order in that clause would change these positions, and
                // validation would then fail.
                _columnsCommentRecord.put("recommend_id", new TableInfo.Column("recommend_id", "INTEGER", true, 1, null, 1));
                _columnsCommentRecord.put("reply_id", new TableInfo.Column("reply_id", "INTEGER", true, 2, null, 1));
                _columnsCommentRecord.put("show", new TableInfo.Column("show", "INTEGER", true, 0, "1", 1));
                _columnsCommentRecord.put("like", new TableInfo.Column("like", "INTEGER", true, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCommentRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCommentRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCommentRecord = new TableInfo("comment_record", _columnsCommentRecord, _foreignKeysCommentRecord, _indicesCommentRecord);
                final TableInfo _existingCommentRecord = TableInfo.read(_db, "comment_record");
                if (!_infoCommentRecord.equals(_existingCommentRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "comment_record(com.telrenia.android.localnews.model.CommentRecord).\n"
                            + " Expected:\n" + _infoCommentRecord + "\n"
                            + " Found:\n" + _existingCommentRecord);
                }
                // detail_news_req_record: type defaults to an empty string, and the two id columns
                // have no default.
                final HashMap<String, TableInfo.Column> _columnsDetailNewsReqRecord = new HashMap<String, TableInfo.Column>(4);
                _columnsDetailNewsReqRecord.put("news_id", new TableInfo.Column("news_id", "INTEGER", true, 0, null, 1));
                _columnsDetailNewsReqRecord.put("detail_news_id", new TableInfo.Column("detail_news_id", "INTEGER", true, 0, null, 1));
                _columnsDetailNewsReqRecord.put("type", new TableInfo.Column("type", "TEXT", true, 0, "''", 1));
                _columnsDetailNewsReqRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDetailNewsReqRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDetailNewsReqRecord = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDetailNewsReqRecord = new TableInfo("detail_news_req_record", _columnsDetailNewsReqRecord, _foreignKeysDetailNewsReqRecord, _indicesDetailNewsReqRecord);
                final TableInfo _existingDetailNewsReqRecord = TableInfo.read(_db, "detail_news_req_record");
                if (!_infoDetailNewsReqRecord.equals(_existingDetailNewsReqRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "detail_news_req_record(com.telrenia.android.localnews.model.DetailNewsReqRecord).\n"
                            + " Expected:\n" + _infoDetailNewsReqRecord + "\n"
                            + " Found:\n" + _existingDetailNewsReqRecord);
                }
                // Reached only when all fifteen tables match. Room then proceeds to onOpen.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "75230b2e9359dd77b91846d11fcc6bc0", "2834f470906a8a8b8700fc7258aec0b3");
        // The context and name are read from the builder's configuration.
        final Context _context = config.context;
        // A null name is how SupportSQLiteOpenHelper asks for an in-memory database with no file
        // on disk.
        final String _name = config.name;
        // This check runs after the delegate is built but before any helper exists, so a null
        // context fails fast and never touches SQLite.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Bundles the context, the file name and the RoomOpenHelper as the callback. The factory
        // needs these three to build the real helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
                new SupportSQLiteOpenHelper.Configuration(_context, _name, _openHelper, false, false);
        // The factory comes from the Room builder. When none is set it is the framework factory,
        // which is what makes the FrameworkSQLiteDatabase casts above succeed.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Tells Room which tables to watch for change notifications.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no FTS tables in this schema, so no shadow-table mapping is needed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // No database views are declared, so no view needs to map onto its underlying tables.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // All fifteen data tables are listed. A table created above but missing from this list
        // would have its writes go unnoticed by observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "news","local_news","preference_news","follow_news","news_media","media_news","search_news","newest_news","foryou_news","headlines_news","topic_news","offline_news","top_news","comment_record","detail_news_req_record");
    }

    /**
     * Deletes every row from all fifteen tables inside one transaction, then compacts the file.
     * The tables themselves and the identity row stay in place.
     */
    @Override
    public void clearAllTables() {
        // Throws IllegalStateException when called on the main thread, unless the builder allowed
        // main-thread queries.
        super.assertNotMainThread();
        // Gets or opens the writable connection. When this is the first access, this can trigger
        // creation or migration first.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Using the database's own transaction methods, rather than calling _db directly, lets
            // the invalidation tracker see the change once the transaction ends.
            super.beginTransaction();
            // DELETE leaves SQLite's AUTOINCREMENT counters alone. For example, if top_news last
            // issued id 120, the next insert after clearing gets 121, not 1.
            _db.execSQL("DELETE FROM `news`");
            _db.execSQL("DELETE FROM `local_news`");
            _db.execSQL("DELETE FROM `preference_news`");
            _db.execSQL("DELETE FROM `follow_news`");
            _db.execSQL("DELETE FROM `news_media`");
            _db.execSQL("DELETE FROM `media_news`");
            _db.execSQL("DELETE FROM `search_news`");
            _db.execSQL("DELETE FROM `newest_news`");
            _db.execSQL("DELETE FROM `foryou_news`");
            _db.execSQL("DELETE FROM `headlines_news`");
            _db.execSQL("DELETE FROM `topic_news`");
            _db.execSQL("DELETE FROM `offline_news`");
            _db.execSQL("DELETE FROM `top_news`");
            _db.execSQL("DELETE FROM `comment_record`");
            _db.execSQL("DELETE FROM `detail_news_req_record`");
            // If any DELETE throws, this line is skipped, so endTransaction rolls back every table
            // and none is left half cleared.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether the deletes succeeded or failed. Ending the outermost level is what
            // commits or rolls back.
            super.endTransaction();
            // A full WAL checkpoint moves logged pages into the main file. The cursor is closed at
            // once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller wrapped this method in an
            // outer transaction, that transaction is still open here, so the file is not
            // compacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Lists, for each DAO interface, the type converter classes it needs. Room uses this map to
     * check the converters handed to the builder.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Every list is empty, so none of the fifteen DAO interfaces listed needs a type
        // converter.
        _typeConvertersMap.put(NewsDao.class, Collections.emptyList());
        _typeConvertersMap.put(NewsMediaDao.class, Collections.emptyList());
        _typeConvertersMap.put(LocalNewsDao.class, Collections.emptyList());
        _typeConvertersMap.put(FollowNewsDao.class, Collections.emptyList());
        _typeConvertersMap.put(PreferenceNewsDao.class, Collections.emptyList());
        _typeConvertersMap.put(MediaNewsDao.class, Collections.emptyList());
        _typeConvertersMap.put(SearchNewsDao.class, Collections.emptyList());
        _typeConvertersMap.put(NewestNewsDao.class, Collections.emptyList());
        _typeConvertersMap.put(ForyouNewsDao.class, Collections.emptyList());
        _typeConvertersMap.put(HeadlinesNewsDao.class, Collections.emptyList());
        _typeConvertersMap.put(TopicNewsDao.class, Collections.emptyList());
        _typeConvertersMap.put(OfflineNewsDao.class, Collections.emptyList());
        _typeConvertersMap.put(DetailNewsDao.class, Collections.emptyList());
        _typeConvertersMap.put(TopNewsDao.class, Collections.emptyList());
        _typeConvertersMap.put(CommentDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Each DAO getter below works the same way: a lock-free read of the volatile field, then
     * creation under a lock on this object only while the field is still null.
     */
    @Override
    public final PreferenceNewsDao preferenceNewsDao() {
        // Fast path once the DAO exists: no locking, and the same instance is returned on every
        // call.
        if (preferenceNewsDao != null) {
            return preferenceNewsDao;
        } else {
            // All fourteen getters lock on this same object, so at most one DAO is being created
            // at a time.
            synchronized(this) {
                // The second check handles a race. If two threads both saw null above, the first
                // to take the lock creates the DAO, and the second finds it set and returns that
                // same instance.
                if(preferenceNewsDao == null) {
                    preferenceNewsDao = new PreferenceNewsDao2(this);
                }
                return preferenceNewsDao;
            }
        }
    }

    /**
     * Same lazy, single-instance pattern, creating a SearchNewsDao2 around this database.
     */
    @Override
    public final SearchNewsDao searchNewsDao() {
        if (searchNewsDao != null) {
            return searchNewsDao;
        } else {
            synchronized(this) {
                if(searchNewsDao == null) {
                    searchNewsDao = new SearchNewsDao2(this);
                }
                return searchNewsDao;
            }
        }
    }

    /**
     * Same pattern. The field's concrete type is TopNewsDaoImpl, but callers only see TopNewsDao.
     */
    @Override
    public final TopNewsDao topNewsDao() {
        if (topNewsDao != null) {
            return topNewsDao;
        } else {
            synchronized(this) {
                if(topNewsDao == null) {
                    topNewsDao = new TopNewsDaoImpl(this);
                }
                return topNewsDao;
            }
        }
    }

    @Override
    public final TopicNewsDao topicNewsDao() {
        if (topicNewsDao != null) {
            return topicNewsDao;
        } else {
            synchronized(this) {
                if(topicNewsDao == null) {
                    topicNewsDao = new TopicNewsDaoImpl(this);
                }
                return topicNewsDao;
            }
        }
    }

    /**
     * Same pattern, wrapping a DetailNewsReqRecordDaoImpl behind the DetailNewsDao interface.
     */
    @Override
    public final DetailNewsDao detailNewsDao() {
        if (detailNewsDao != null) {
            return detailNewsDao;
        } else {
            synchronized(this) {
                if(detailNewsDao == null) {
                    detailNewsDao = new DetailNewsReqRecordDaoImpl(this);
                }
                return detailNewsDao;
            }
        }
    }

    @Override
    public final FollowNewsDao followNewsDao() {
        if (followNewsDao != null) {
            return followNewsDao;
        } else {
            synchronized(this) {
                if(followNewsDao == null) {
                    followNewsDao = new FollowNewsDaoImpl(this);
                }
                return followNewsDao;
            }
        }
    }

    @Override
    public final ForyouNewsDao foryouNewsDao() {
        if (foryouNewsDao != null) {
            return foryouNewsDao;
        } else {
            synchronized(this) {
                if(foryouNewsDao == null) {
                    foryouNewsDao = new ForyouNewsDao2(this);
                }
                return foryouNewsDao;
            }
        }
    }

    @Override
    public final HeadlinesNewsDao headlinesNewsDao() {
        if (headlinesNewsDao != null) {
            return headlinesNewsDao;
        } else {
            synchronized(this) {
                if(headlinesNewsDao == null) {
                    headlinesNewsDao = new HeadlinesNewsDao2(this);
                }
                return headlinesNewsDao;
            }
        }
    }

    @Override
    public final LocalNewsDao localNewsDao() {
        if (localNewsDao != null) {
            return localNewsDao;
        } else {
            synchronized(this) {
                if(localNewsDao == null) {
                    localNewsDao = new LocalNewsDao2(this);
                }
                return localNewsDao;
            }
        }
    }

    @Override
    public final MediaNewsDao mediaNewsDao() {
        if (mediaNewsDao != null) {
            return mediaNewsDao;
        } else {
            synchronized(this) {
                if(mediaNewsDao == null) {
                    mediaNewsDao = new MediaNewsDao2(this);
                }
                return mediaNewsDao;
            }
        }
    }

    /**
     * Same pattern for NewsDaoImpl, which is stored in newsDao and built around this database.
     */
    @Override
    public final NewsDao newsDao() {
        if (newsDao != null) {
            return newsDao;
        } else {
            synchronized(this) {
                if(newsDao == null) {
                    newsDao = new NewsDaoImpl(this);
                }
                return newsDao;
            }
        }
    }

    @Override
    public final NewsMediaDao newsMediaDao() {
        if (newsMediaDao != null) {
            return newsMediaDao;
        } else {
            synchronized(this) {
                if(newsMediaDao == null) {
                    newsMediaDao = new NewsMediaDaoImpl(this);
                }
                return newsMediaDao;
            }
        }
    }

    @Override
    public final OfflineNewsDao offlineNewsDao() {
        if (offlineNewsDao != null) {
            return offlineNewsDao;
        } else {
            synchronized(this) {
                if(offlineNewsDao == null) {
                    offlineNewsDao = new OfflineNewsDao2(this);
                }
                return offlineNewsDao;
            }
        }
    }

    /**
     * Same pattern for CommentRecordDaoImpl, which is returned as CommentDao.
     */
    @Override
    public final CommentDao commentDao() {
        if (commentDao != null) {
            return commentDao;
        } else {
            synchronized(this) {
                if(commentDao == null) {
                    commentDao = new CommentRecordDaoImpl(this);
                }
                return commentDao;
            }
        }
    }

    /**
     * Supplies the auto migrations. Room merges them with any migrations given on the builder and
     * picks each one by its own start and end versions.
     */
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Fourteen migration objects, each built on every call. The spec map argument is not
        // consulted, which matches the empty set of required specs below.
        return Arrays.asList(new NewsMediaShowFlagMigration1To2(),new NewsMediaAreaMigration3To4(),new ForYouNewsMigration4To5(),new NewsTableRebuildMigration5To6(),new NewsThumbnailMigration7To8(),new TopicNewsMigration8To9(),new Migration9To10(),new Migration11To12(),new Migration13To14(),new Migration14To15(),new Migration15To16(),new Migration16To17(),new NewsTagsMigration17To18(),new NewsPushGroupMigration18To19());
    }

    /**
     * An empty set means Room requires no AutoMigrationSpec instance from the builder for any of
     * the auto migrations above.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }
}
