// Stand-in for androidx.room.paging.CursorSQLiteStatement, whose cursor is private: a statement view of a Cursor; only the members this app calls.
package roompaging;

import android.database.Cursor;

import androidx.sqlite.SQLiteStatement;

public final class CursorStatement implements SQLiteStatement {
    public final Cursor cursor;

    public CursorStatement(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override public byte[] getBlob(int index) { return cursor.getBlob(index); }
    @Override public double getDouble(int index) { return cursor.getDouble(index); }
    @Override public long getLong(int index) { return cursor.getLong(index); }
    @Override public String getText(int index) { return cursor.getString(index); }
    @Override public boolean isNull(int index) { return cursor.isNull(index); }
    @Override public int getColumnCount() { return cursor.getColumnCount(); }
    @Override public String getColumnName(int index) { return cursor.getColumnName(index); }
    @Override public boolean step() { return cursor.moveToNext(); }
    @Override public void reset() { cursor.moveToPosition(-1); }
    @Override public void close() { cursor.close(); }

    @Override
    public int getColumnType(int index) {
        switch (cursor.getType(index)) {
            case Cursor.FIELD_TYPE_INTEGER: return 1;
            case Cursor.FIELD_TYPE_FLOAT: return 2;
            case Cursor.FIELD_TYPE_STRING: return 3;
            case Cursor.FIELD_TYPE_BLOB: return 4;
            default: return 5;
        }
    }

    @Override public void bindBlob(int index, byte[] value) { throw new UnsupportedOperationException(); }
    @Override public void bindDouble(int index, double value) { throw new UnsupportedOperationException(); }
    @Override public void bindLong(int index, long value) { throw new UnsupportedOperationException(); }
    @Override public void bindText(int index, String value) { throw new UnsupportedOperationException(); }
    @Override public void bindNull(int index) { throw new UnsupportedOperationException(); }
    @Override public void clearBindings() { throw new UnsupportedOperationException(); }
}
