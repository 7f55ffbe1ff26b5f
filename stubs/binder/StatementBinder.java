// Stand-in for the bind() of Room's generated insert adapter for user_table (protected in Room):
// binds one PackRecord to the ten placeholders of the INSERT statement.
package binder;

import androidx.sqlite.SQLiteStatement;

import app.support.PackRecord;

public final class StatementBinder {
    private StatementBinder() {
    }

    public static void bindRecord(SQLiteStatement statement, PackRecord entity) {
        statement.bindLong(1, entity.id);
        bindText(statement, 2, entity.packText);
        bindText(statement, 3, entity.byteString);
        bindText(statement, 4, entity.titleText);
        bindText(statement, 5, entity.messageText);
        bindText(statement, 6, entity.name);
        bindText(statement, 7, entity.dateTime);
        statement.bindLong(8, entity.setDeletes ? 1 : 0);
        statement.bindLong(9, entity.counter);
        statement.bindLong(10, entity.packType);
    }

    private static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
