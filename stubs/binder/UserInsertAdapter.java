// Stand-in for Room's generated EntityInsertAdapter for user_table: binds one PackRecord per row.
package binder;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import app.support.PackRecord;

public final class UserInsertAdapter extends EntityInsertAdapter<PackRecord> {
    public final int kind;

    public UserInsertAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `user_table` (`id`,`packtext`,`byteString`,`titletext`,`messagetext`,`name`,`datetime`,`setDeletes`,`counter`,`packType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SQLiteStatement statement, PackRecord entity) {
        StatementBinder.bindRecord(statement, entity);
    }
}
