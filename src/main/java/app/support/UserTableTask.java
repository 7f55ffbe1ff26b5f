/*
 * Runs one user_table operation on the SQLiteConnection passed to invoke, with argument as its
 * only input. Operation 1 returns up to 100 rows ordered by datetime, after skipping argument
 * rows, as a list of PackRecord. Every other operation deletes the row whose id equals argument
 * and returns the changed-row count the connection reports. Each branch prepares its own statement
 * and closes it in finally, and any Throwable is rethrown unchanged.
 */
package app.support;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

public final class UserTableTask implements Function1 {
	/**
	 * Holds a row id for the delete branches and a row offset for the read branch.
	 */
	public final int argument;
	public final int operation;

	public UserTableTask(int argument, int operation) {
		this.operation = operation;
		this.argument = argument;
	}
	@Override
	public final Object invoke(Object _argument) {
		try {
			SQLiteConnection _connection= (SQLiteConnection) _argument;
			switch (operation) {
				case 0: {
					final String _sql;
					_sql = "delete from user_table where id = ?";
					final  SQLiteStatement _stmt = _connection.prepare(_sql);
					try {
						int _argIndex = 1;
						_stmt.bindLong(_argIndex, this.argument);
						// Deleting an id that has no row is not an error. The step simply changes
						// nothing.
						_stmt.step();
						return SQLiteConnectionUtil.getTotalChangedRows(_connection);
					} finally {
						_stmt.close();
					}
				}
				case 1: {
					final String _sql;
					// The page size is fixed at 100, so callers move through the table by raising
					// argument: 0, 100, 200 and so on. SQL gives rows with equal datetime no set
					// order, so ties may fall on either side of a page boundary.
					_sql = "SELECT * FROM user_table ORDER BY datetime ASC LIMIT ? OFFSET ?";
					final  SQLiteStatement _stmt = _connection.prepare(_sql);
					try {
						int _argIndex = 1;
						_stmt.bindLong(_argIndex, 100);
						_argIndex = 2;
						// Binding is 1-based: slot 1 holds the LIMIT and slot 2 holds the OFFSET
						// taken from argument.
						_stmt.bindLong(_argIndex, this.argument);
						// Column indexes are looked up by name once, before stepping, and a
						// missing column makes the lookup throw.
						final int _cursorIndexOfId =  SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
						final int _cursorIndexOfPackText =  SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packtext");
						final int _cursorIndexOfByteString =  SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "byteString");
						final int _cursorIndexOfTitleText =  SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "titletext");
						final int _cursorIndexOfMessageText =  SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "messagetext");
						final int _cursorIndexOfName =  SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
						final int _cursorIndexOfDatetime =  SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "datetime");
						final int _cursorIndexOfSetDeletes =  SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "setDeletes");
						final int _cursorIndexOfCounter =  SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "counter");
						final int _cursorIndexOfPackType =  SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packType");
						final List<PackRecord> _result = new ArrayList<PackRecord>();
						// Each step moves to the next result row until none remain. An offset past
						// the last row gives an empty list.
						while (_stmt.step()) {
							final PackRecord _item;
							_item = new PackRecord();
							_item.id=(int) (_stmt.getLong(_cursorIndexOfId));
							// NULL text columns stay null. Numeric columns are read as long and
							// narrowed to int.
							if (_stmt.isNull(_cursorIndexOfPackText)) {
								_item.packText = null;
							} else {
								_item.packText = _stmt.getText(_cursorIndexOfPackText);
							}
							if (_stmt.isNull(_cursorIndexOfByteString)) {
								_item.byteString = null;
							} else {
								_item.byteString = _stmt.getText(_cursorIndexOfByteString);
							}
							if (_stmt.isNull(_cursorIndexOfTitleText)) {
								_item.titleText = null;
							} else {
								_item.titleText = _stmt.getText(_cursorIndexOfTitleText);
							}
							if (_stmt.isNull(_cursorIndexOfMessageText)) {
								_item.messageText = null;
							} else {
								_item.messageText = _stmt.getText(_cursorIndexOfMessageText);
							}
							if (_stmt.isNull(_cursorIndexOfName)) {
								_item.name = null;
							} else {
								_item.name = _stmt.getText(_cursorIndexOfName);
							}
							if (_stmt.isNull(_cursorIndexOfDatetime)) {
								_item.dateTime = null;
							} else {
								_item.dateTime = _stmt.getText(_cursorIndexOfDatetime);
							}
							final int _tmp;
							_tmp=(int) (_stmt.getLong(_cursorIndexOfSetDeletes));
							// setDeletes is true for any nonzero stored value.
							_item.setDeletes=_tmp != 0;
							_item.counter=(int) (_stmt.getLong(_cursorIndexOfCounter));
							_item.packType=(int) (_stmt.getLong(_cursorIndexOfPackType));
							_result.add(_item);
						}
						return _result;
					} finally {
						_stmt.close();
					}
				}
				// Any operation other than 0 and 1 runs the same delete by id as operation 0.
				default: {
					final String _sql;
					_sql = "delete from user_table where id = ?";
					final  SQLiteStatement _stmt = _connection.prepare(_sql);
					try {
						int _argIndex = 1;
						_stmt.bindLong(_argIndex, this.argument);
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
