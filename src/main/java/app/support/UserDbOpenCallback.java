/*
 * Room open delegate for a schema at version 1 with one table. It creates and drops user_table,
 * writes its identity hash into room_master_table, and starts invalidation tracking on each open.
 * Before a migration it drops FTS sync triggers. Validation reads the live user_table and compares
 * it with the expected columns, index and foreign keys.
 */
package app.support;

import androidx.room.RoomOpenDelegate;

import androidx.room.RoomOpenDelegate.ValidationResult;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;

import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB_Impl;

import androidx.sqlite.SQLiteConnection;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class UserDbOpenCallback extends RoomOpenDelegate {
    public final RoomDB_Impl database;

    /**
     * Passes the schema version and two identity hashes to the base class; the second argument is
     * the same string that createAllTables writes into room_master_table.
     */
    public UserDbOpenCallback(RoomDB_Impl database) {
        super(1, "979c5f062f235a89dd57e08e2820eb4d", "81d6dd83f74196220f1b5460d7a2aebf");
        this.database = database;
    }

    @Override
    public final void createAllTables(SQLiteConnection db) {
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `user_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packtext` TEXT, `byteString` TEXT, `titletext` TEXT, `messagetext` TEXT, `name` TEXT, `datetime` TEXT, `setDeletes` INTEGER NOT NULL, `counter` INTEGER NOT NULL, `packType` INTEGER NOT NULL)");
        // One composite index covering every column except name, in table order.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_user_table_id_packtext_byteString_titletext_messagetext_datetime_setDeletes_counter_packType` ON `user_table` (`id`, `packtext`, `byteString`, `titletext`, `messagetext`, `datetime`, `setDeletes`, `counter`, `packType`)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single hash row under the fixed id, overwriting any previous
        // value.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '979c5f062f235a89dd57e08e2820eb4d')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection db) {
        // Drops only user_table; room_master_table is left in place.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `user_table`");
    }

    @Override
    public final void onCreate(SQLiteConnection db) {
    }

    @Override
    public final void onOpen(SQLiteConnection db) {
        // Runs on every open, so the database's invalidation tracker is set up from the open
        // connection before it is used.
        this.database.initInvalidationTracker(db);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection db) {
    }

    @Override
    public final void onPreMigrate(SQLiteConnection db) {
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final ValidationResult onValidateSchema(SQLiteConnection db) {
        // Column arguments are name, type, notNull, primary-key position and default value. Only
        // id has a primary-key position (1); id, setDeletes, counter and packType are not null,
        // matching the CREATE TABLE statement.
        HashMap columns = new HashMap(10);
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        columns.put("packtext", new TableInfo.Column("packtext", "TEXT", false, 0, null, 1));
        columns.put("byteString", new TableInfo.Column("byteString", "TEXT", false, 0, null, 1));
        columns.put("titletext", new TableInfo.Column("titletext", "TEXT", false, 0, null, 1));
        columns.put("messagetext", new TableInfo.Column("messagetext", "TEXT", false, 0, null, 1));
        columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        columns.put("datetime", new TableInfo.Column("datetime", "TEXT", false, 0, null, 1));
        columns.put("setDeletes", new TableInfo.Column("setDeletes", "INTEGER", true, 0, null, 1));
        columns.put("counter", new TableInfo.Column("counter", "INTEGER", true, 0, null, 1));
        columns.put("packType", new TableInfo.Column("packType", "INTEGER", true, 0, null, 1));
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(1);
        indices.add(new TableInfo.Index("index_user_table_id_packtext_byteString_titletext_messagetext_datetime_setDeletes_counter_packType", false, Arrays.asList("id", "packtext", "byteString", "titletext", "messagetext", "datetime", "setDeletes", "counter", "packType"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
        TableInfo expected = new TableInfo("user_table", columns, foreignKeys, indices);
        TableInfo found = TableInfo.read(db, "user_table");
        // Any difference in columns, indices or foreign keys fails validation with a message
        // showing both schemas; a match returns valid with no message.
        if (!expected.equals(found)) {
            return new ValidationResult(false, "user_table(com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.MainData).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        return new ValidationResult(true, (String) null);
    }
}
