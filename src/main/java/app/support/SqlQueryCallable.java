/*
 * Runs one statement on the SQLiteConnection passed to invoke, acting on user_table rows whose
 * titletext matches title. Operation 0 zeroes their counter and returns null. Operation 1 returns
 * the sum of their counters as an Integer. Any other operation deletes the rows that match title
 * as a LIKE pattern and returns the changed-row count the connection reports.
 */
package app.support;

import androidx.room.util.SQLiteConnectionUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

public final class SqlQueryCallable implements Function1 {

	public final int operation;
	public final String title;

	public SqlQueryCallable(String title, int operation) {
		this.operation = operation;
		this.title = title;
	}
	@Override
	public final Object invoke(Object _argument) {
		try {
			SQLiteConnection _connection = (SQLiteConnection) _argument;
			switch (operation) {
				case 0: {
					final  String _sql = "UPDATE user_table SET counter = 0 WHERE titletext = ?";
					final  SQLiteStatement _stmt = _connection.prepare(_sql);
					try {
						int _argIndex = 1;
						// A null title binds NULL, and a comparison with NULL is never true in
						// SQL, so no row matches.
						if (title == null) {
						  _stmt.bindNull(_argIndex);
						} else {
						  _stmt.bindText(_argIndex, title);
						}
						_stmt.step();
					} finally {
						_stmt.close();
					}
					return null;
				}
				case 1: {
					final  String _sql = "SELECT SUM (counter) FROM user_table WHERE titletext = ?";
					final  SQLiteStatement _stmt = _connection.prepare(_sql);
					try {
						int _argIndex = 1;
						if (title == null) {
						  _stmt.bindNull(_argIndex);
						} else {
						  _stmt.bindText(_argIndex, title);
						}
						final int _result;
						if (_stmt.step()) {
							// The sum is read as a long and narrowed to int, so totals beyond the
							// int range wrap.
							_result=(int)(_stmt.getLong(0));
							} else {
							_result=0;
							}
						return _result;
					} finally {
						_stmt.close();
					}
				}
				default: {
					// Here title is a LIKE pattern, so % and _ inside it act as wildcards.
					// SQLite's LIKE also ignores case for ASCII letters.
					final  String _sql = "delete from user_table where titletext like ?";
					final  SQLiteStatement _stmt = _connection.prepare(_sql);
					try {
						int _argIndex = 1;
						if (title == null) {
						  _stmt.bindNull(_argIndex);
						} else {
						  _stmt.bindText(_argIndex, title);
						}
						_stmt.step();
						return SQLiteConnectionUtil.getTotalChangedRows(_connection);
					} finally {
						_stmt.close();
					}
				}
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows checked exceptions from closing the statement without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
