package app.news.db;

import framework.SupportDatabase;
import migration.Migration;
import sqlite.Database;

public final class NewsPushGroupMigration18To19 extends Migration {
    public NewsPushGroupMigration18To19() {
        super(18, 19);
    }

    @Override
    public void migrate(Database database) {
        SupportDatabase db = (SupportDatabase) database;
        // Existing news rows get push_group 0, the default SQLite requires when adding a NOT NULL
        // column.
        db.execSql("ALTER TABLE `news` ADD COLUMN `push_group` INTEGER NOT NULL DEFAULT 0");
    }
}
