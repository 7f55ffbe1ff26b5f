package db;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * A DAO statement run through DBUtil.performBlocking. Kind 2 (and any other) deletes every row of
 * user_table and returns the number of rows removed.
 */
public final class DbCallback implements Function1 {
    public final int kind;

    public DbCallback(int kind) {
        this.kind = kind;
    }

    /**
     * kind is not read, so every kind runs the same delete.
     */
    @Override
    public final Object invoke(Object argument) {
        SQLiteConnection connection = (SQLiteConnection) argument;
        SQLiteStatement statement = connection.prepare("DELETE FROM user_table");
        try {
            statement.step();
            // Read right after the step, before another statement on this connection can change
            // the count. An empty table gives 0.
            return SQLiteConnectionUtil.getTotalChangedRows(connection);
        } finally {
            // Runs even when step throws, so the statement is always closed.
            statement.close();
        }
    }
}
