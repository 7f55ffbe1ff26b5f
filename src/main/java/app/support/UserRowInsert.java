/*
 * Inserts one PackRecord into user_table on the given connection, replacing any row it conflicts
 * with, and returns null. A null record does nothing.
 */
package app.support;

import binder.StatementBinder;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

public final class UserRowInsert implements Function1 {
	public final MultiTypeHolder database;
	public final PackRecord row;

	public UserRowInsert(MultiTypeHolder database, PackRecord row) {
		this.database = database;
		this.row = row;
	}
	@Override
	public final Object invoke(Object _argument) {
		SQLiteConnection _connection= (SQLiteConnection) _argument;
		Object db = this.database.owner;
		PackRecord element = this.row;
		if (element != null) {
			// nullif(?, 0) writes an id of 0 as NULL rather than as 0.
			SQLiteStatement statement = _connection.prepare("INSERT OR REPLACE INTO `user_table` (`id`,`packtext`,`byteString`,`titletext`,`messagetext`,`name`,`datetime`,`setDeletes`,`counter`,`packType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)");
			try {
				// bindRecord fills the placeholders from the record before the single step runs
				// the insert.
				StatementBinder.bindRecord(statement, element);
				statement.step();
			} catch (Throwable throwable) {
				// Close the statement with the failure attached, then propagate it
				try {
					throw throwable;
				} finally {
					kotlin.jdk7.AutoCloseableKt.closeFinally(statement, throwable);
				}
			}
			// On success, the statement is closed with no cause. On failure, the catch block has
			// already closed it, and any error from closing is added to the original failure as
			// suppressed.
			kotlin.jdk7.AutoCloseableKt.closeFinally(statement, null);
			return null;
		}
		return null;
	}
}
