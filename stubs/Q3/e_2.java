// Stand-in for Room's generated EntityInsertAdapter for user_table (R8 merged it into Q3.e_2, kind 6).
package Q3;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import app.support.PackRecord;
import binder.StatementBinder;

public final class e_2 extends EntityInsertAdapter<PackRecord> {
    public final int kind;

    public e_2(int kind) {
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
