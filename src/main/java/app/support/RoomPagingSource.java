/*
 * Loads pages of PackRecord rows for the paging library, using integer row offsets as keys. It
 * does this by wrapping a Room query in a COUNT statement and a LIMIT/OFFSET statement. A refresh
 * counts the rows and reads the first window in one transaction, clamping the window so it ends
 * near the last page. Append and prepend each read one page, with no count. After every read,
 * checkInvalid syncs the invalidation tracker, and the load returns an empty page if the source
 * has become invalid. registerObserver adds the observer to the tracker once, in the constructor.
 */
package app.support;

import android.database.Cursor;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.SQLiteStatementUtil;

import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB_Impl;
import paging.LoadParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import collections.EmptyItems;
import coroutine.PendingResult;
import format.MessageUtil;
import paging.LoadContinuation;
import paging.LoadKind;
import paging.PageResult;
import roompaging.CursorStatement;
import roompaging.InvalidationObserver;
import text.TextUtil;

public final class RoomPagingSource extends LimitOffsetDataSource<PackRecord> {
	public final RoomDB_Impl database;
	public final RoomSQLiteQuery query;
	/**
	 * Receives table-change notifications. It is added to the tracker as a weak observer, so this
	 * field is what keeps it reachable while the source lives.
	 */
	public final InvalidationObserver observer;
	/**
	 * Counts every row the wrapped query returns. countRows copies the wrapped query's arguments
	 * into it on each call.
	 */
	public final String countQuery;
	/**
	 * Reads one window of the wrapped query. Its last two placeholders take the limit and then the
	 * offset, and buildPageQuery fills them.
	 */
	public final String limitOffsetQuery;
	/**
	 * Turns true when the observer is added, so later registerObserver calls do nothing.
	 */
	public final AtomicBoolean observerRegistered;
	/**
	 * Selects the readRows branch. PagingSourceFactory passes 0, 1 or 2.
	 */
	public final int kind;

	/**
	 * The superclass gets the same query and tables. The statement's SQL is embedded as a subquery
	 * in both derived queries, so its bound arguments apply unchanged to each of them.
	 */
	public RoomPagingSource(RoomDB_Impl db, RoomSQLiteQuery statement, String[] tables, int kind) {
		super(db, statement, false, true, tables);
		this.kind = kind;
		database = db;
		query = statement;
		this.countQuery = "SELECT COUNT(*) FROM ( " + statement.getSql() + " )";
		this.limitOffsetQuery = "SELECT * FROM ( " + statement.getSql() + " ) LIMIT ? OFFSET ?";
		this.observer = new InvalidationObserver(this, tables);
		this.observerRegistered = new AtomicBoolean(false);
		registerObserver();
	}

	/**
	 * A positional source is keyed by row index, not by item, so asking for an item's key always
	 * throws.
	 */
	public final Object getKeyInternal(Object item) {
		throw new IllegalStateException("Cannot get key by item in positionalDataSource");
	}

	/**
	 * Syncs the tracker's table versions before reading the invalid flag, so notifications still
	 * pending for the watched tables are delivered before the answer is taken.
	 */
	public final boolean checkInvalid() {
		registerObserver();
		InvalidationTracker invalidationTracker = this.database.getInvalidationTracker();
		invalidationTracker.refreshVersionsSync();
		return super.isInvalid();
	}

	/**
	 * Answers one paging request. REFRESH builds a window around params.key, while any other type
	 * reads one page that starts at the key (append) or ends at it (prepend). The page goes to a
	 * PendingResult built on the intercepted callback, and load returns that continuation's
	 * result(). Any Throwable, checked or not, is rethrown unchanged.
	 */
	public final Object load(LoadParams params, LoadContinuation callback) {
		try {
			LoadKind loadType = (LoadKind) params.type;
			EmptyItems emptyItems = EmptyItems.INSTANCE;
			Cursor cursor = null;
			Object key = params.key;
			int pageSize = params.pageSize;
			if (loadType == LoadKind.REFRESH) {
				int position = 0;
				boolean placeholdersEnabled = params.placeholdersEnabled;
				int loadSize = params.loadSize;
				int start;
				// Without a key, the refresh starts at row 0.
				if (key != null) {
					int initialKey = ((Number) key).intValue();
					if (placeholdersEnabled) {
						// With placeholders, loadSize is rounded down to whole pages, with a
						// minimum of two pages. The start is then centered on the key and floored
						// to a page boundary. Example: key 45, pageSize 10 and loadSize 30 give
						// loadSize 30 and start (45-15)/10*10 = 30. A loadSize of 15 would become
						// max(1,2)*10 = 20.
						loadSize = Math.max(loadSize / pageSize, 2) * pageSize;
						start = Math.max(0, (initialKey - loadSize / 2) / pageSize * pageSize);
					} else {
						// Without placeholders, the start is only centered, not aligned. Key 45
						// with loadSize 30 gives 30, and key 5 gives max(0,-10) = 0.
						start = Math.max(0, initialKey - loadSize / 2);
					}
				} else {
					start = 0;
				}
				if (start < 0) {
					throw new IllegalStateException(TextUtil.concat(start, "invalid start position: ").toString());
				}
				if (loadSize < 0) {
					throw new IllegalStateException(TextUtil.concat(loadSize, "invalid load size: ").toString());
				}
				// pageSize is also used as a divisor in the alignment steps, so callers must pass
				// a value above zero.
				if (pageSize < 0) {
					throw new IllegalStateException(TextUtil.concat(pageSize, "invalid page size: ").toString());
				}
				PendingResult continuation = new PendingResult(1, coroutine.Continuations.intercepted(callback));
				continuation.prepare();
				// The observer is registered before counting, so the tracker already watches the
				// tables when the rows are read.
				registerObserver();
				List list = Collections.emptyList();
				RoomDatabase database = this.database;
				database.beginTransaction();
				RoomSQLiteQuery statement = null;
				int itemCount;
				// The initial page is read inside a transaction and aligned to page boundaries
				try {
					itemCount = countRows();
					// With zero rows, nothing is read and the transaction ends without being
					// marked successful. The result is an empty list at position 0.
					if (itemCount != 0) {
						int alignedStart = start / pageSize * pageSize;
						// The start is clamped so the window does not begin past the last page
						// boundary at or after itemCount minus loadSize. Example: itemCount 50,
						// loadSize 30, pageSize 10 and start 30 give (50-30+9)/10*10 = 20.
						// Position is then min(20, 30) = 20, and rows 20 to 49 are read. A
						// negative bound truncates toward zero, and max keeps the position at 0 or
						// above.
						position = Math.max(0, Math.min((itemCount - loadSize + pageSize - 1) / pageSize * pageSize, alignedStart));
						// The limit shrinks when fewer than loadSize rows remain. For example,
						// itemCount 25 with loadSize 30 gives position 0 and limit min(25, 30) =
						// 25.
						statement = buildPageQuery(position, Math.min(itemCount - position, loadSize));
						cursor = database.query(statement, null);
						list = readRows(new CursorStatement(cursor));
						database.setTransactionSuccessful();
					}
				} finally {
					// The cursor is closed and the transaction ended even if counting or reading
					// throws. The statement returns to Room's pool only after the cursor that used
					// it is closed.
					if (cursor != null) {
						cursor.close();
					}
					database.endTransaction();
					if (statement != null) {
						statement.release();
					}
				}
				// A source that became invalid during the load reports an empty page with no keys
				// instead of the rows just read.
				if (checkInvalid()) {
					continuation.resume(new PageResult(emptyItems, null, null, 0, 0));
				} else {
					int nextPosition = list.size() + position;
					// prevKey is null at row 0, and nextKey is null once the page reaches
					// itemCount. In the 50-row example, nextPosition 50 equals itemCount, so
					// nextKey is null, prevKey is 20 and itemsAfter is 0.
					int itemsAfter = itemCount - list.size() - position;
					PageResult page = new PageResult(list, position == 0 ? null : Integer.valueOf(position),
							nextPosition != itemCount ? Integer.valueOf(nextPosition) : null, position, itemsAfter);
					// With placeholders, the page must start on a page boundary. Unless it is the
					// last page, its size must also be a whole number of pages.
					if (placeholdersEnabled) {
						if (position == Integer.MIN_VALUE || itemsAfter == Integer.MIN_VALUE) {
							throw new IllegalStateException("Placeholders requested, but totalCount not provided. Please call the three-parameter onResult method, or disable placeholders in the PagedList.Config");
						}
						if (itemsAfter > 0 && list.size() % pageSize != 0) {
							int totalCount = list.size() + position + itemsAfter;
							throw new IllegalArgumentException("PositionalDataSource requires initial load size to be a multiple of page size to support internal tiling. loadSize "
									+ list.size() + ", position " + position + ", totalCount " + totalCount + ", pageSize " + pageSize);
						}
						if (position % pageSize != 0) {
							throw new IllegalArgumentException(MessageUtil.concat("Initial load must be pageSize aligned.Position = ",
									position, ", pageSize = ", pageSize));
						}
					}
					continuation.resume(page);
				}
				return continuation.result();
			}
			// Append and prepend need a non-null key, the row offset an earlier result gave as
			// nextKey or prevKey. A null key fails when it is unboxed here.
			int startIndex = ((Number) key).intValue();
			if (loadType == LoadKind.PREPEND) {
				// A prepend reads the rows that end at the key, trimmed at row 0. For example, key
				// 20 with pageSize 30 reads 20 rows from offset 0.
				pageSize = Math.min(pageSize, startIndex);
				startIndex -= pageSize;
			}
			PendingResult continuation = new PendingResult(1, coroutine.Continuations.intercepted(callback));
			continuation.prepare();
			// Unlike refresh, these reads run without a transaction and without a count.
			RoomSQLiteQuery statement = buildPageQuery(startIndex, pageSize);
			RoomDatabase database = this.database;
			Cursor pageCursor = database.query(statement, null);
			List list;
			try {
				list = readRows(new CursorStatement(pageCursor));
			} finally {
				pageCursor.close();
				statement.release();
			}
			// A page that starts at row 0 gets no prevKey, so no further prepends follow it.
			Object prevKey = startIndex != 0 ? Integer.valueOf(startIndex) : null;
			if (checkInvalid()) {
				continuation.resume(new PageResult(emptyItems, null, null, 0, 0));
			} else {
				// nextKey is always the offset just past the rows read, even when the list is
				// empty. Integer.MIN_VALUE marks both item counts as unknown.
				continuation.resume(new PageResult(list, prevKey, list.size() + startIndex, Integer.MIN_VALUE, Integer.MIN_VALUE));
			}
			return continuation.result();
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	@Override
	protected final List<PackRecord> convertRows(Cursor cursor) {
		return readRows(new CursorStatement(cursor));
	}

	/**
	 * Maps every remaining cursor row to a PackRecord, looking up column indexes by name once per
	 * call. A missing column makes the lookup throw. All three kind branches map the same columns
	 * in the same way.
	 */
	public final ArrayList<PackRecord> readRows(CursorStatement statement) {
		switch (kind) {
			case 0: {
				final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
				final int _cursorIndexOfPackText = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "packtext");
				final int _cursorIndexOfByteString = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "byteString");
				final int _cursorIndexOfTitleText = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "titletext");
				final int _cursorIndexOfMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "messagetext");
				final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
				final int _cursorIndexOfDatetime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "datetime");
				final int _cursorIndexOfSetDeletes = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "setDeletes");
				final int _cursorIndexOfCounter = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "counter");
				final int _cursorIndexOfPackType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "packType");
				final ArrayList<PackRecord> _result = new ArrayList<PackRecord>();
				while (true) {
					Cursor cursor = statement.cursor;
					if (!cursor.moveToNext()) {
						return _result;
					}
					final PackRecord _item = new PackRecord();
					// Integer columns are read as long and narrowed to int. setDeletes is true for
					// any nonzero value, and NULL text columns stay null.
					_item.id = (int) cursor.getLong(_cursorIndexOfId);
					_item.packText = cursor.isNull(_cursorIndexOfPackText) ? null : statement.getText(_cursorIndexOfPackText);
					if (cursor.isNull(_cursorIndexOfByteString)) {
						_item.byteString = null;
					} else {
						_item.byteString = statement.getText(_cursorIndexOfByteString);
					}
					_item.titleText = cursor.isNull(_cursorIndexOfTitleText) ? null : statement.getText(_cursorIndexOfTitleText);
					_item.messageText = cursor.isNull(_cursorIndexOfMessageText) ? null : statement.getText(_cursorIndexOfMessageText);
					_item.name = cursor.isNull(_cursorIndexOfName) ? null : statement.getText(_cursorIndexOfName);
					_item.dateTime = cursor.isNull(_cursorIndexOfDatetime) ? null : statement.getText(_cursorIndexOfDatetime);
					_item.setDeletes = (int) cursor.getLong(_cursorIndexOfSetDeletes) != 0;
					_item.counter = (int) cursor.getLong(_cursorIndexOfCounter);
					_item.packType = (int) cursor.getLong(_cursorIndexOfPackType);
					_result.add(_item);
				}
			}
			case 1: {
				final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
				final int _cursorIndexOfPackText = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "packtext");
				final int _cursorIndexOfByteString = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "byteString");
				final int _cursorIndexOfTitleText = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "titletext");
				final int _cursorIndexOfMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "messagetext");
				final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
				final int _cursorIndexOfDatetime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "datetime");
				final int _cursorIndexOfSetDeletes = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "setDeletes");
				final int _cursorIndexOfCounter = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "counter");
				final int _cursorIndexOfPackType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "packType");
				final ArrayList<PackRecord> _result = new ArrayList<PackRecord>();
				while (true) {
					Cursor cursor = statement.cursor;
					if (!cursor.moveToNext()) {
						return _result;
					}
					final PackRecord _item = new PackRecord();
					_item.id = (int) cursor.getLong(_cursorIndexOfId);
					_item.packText = cursor.isNull(_cursorIndexOfPackText) ? null : statement.getText(_cursorIndexOfPackText);
					if (cursor.isNull(_cursorIndexOfByteString)) {
						_item.byteString = null;
					} else {
						_item.byteString = statement.getText(_cursorIndexOfByteString);
					}
					_item.titleText = cursor.isNull(_cursorIndexOfTitleText) ? null : statement.getText(_cursorIndexOfTitleText);
					_item.messageText = cursor.isNull(_cursorIndexOfMessageText) ? null : statement.getText(_cursorIndexOfMessageText);
					_item.name = cursor.isNull(_cursorIndexOfName) ? null : statement.getText(_cursorIndexOfName);
					_item.dateTime = cursor.isNull(_cursorIndexOfDatetime) ? null : statement.getText(_cursorIndexOfDatetime);
					_item.setDeletes = (int) cursor.getLong(_cursorIndexOfSetDeletes) != 0;
					_item.counter = (int) cursor.getLong(_cursorIndexOfCounter);
					_item.packType = (int) cursor.getLong(_cursorIndexOfPackType);
					_result.add(_item);
				}
			}
			// Any kind other than 0 or 1 uses this branch.
			default: {
				final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
				final int _cursorIndexOfPackText = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "packtext");
				final int _cursorIndexOfByteString = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "byteString");
				final int _cursorIndexOfTitleText = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "titletext");
				final int _cursorIndexOfMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "messagetext");
				final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
				final int _cursorIndexOfDatetime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "datetime");
				final int _cursorIndexOfSetDeletes = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "setDeletes");
				final int _cursorIndexOfCounter = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "counter");
				final int _cursorIndexOfPackType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "packType");
				final ArrayList<PackRecord> _result = new ArrayList<PackRecord>();
				while (true) {
					Cursor cursor = statement.cursor;
					if (!cursor.moveToNext()) {
						return _result;
					}
					final PackRecord _item = new PackRecord();
					_item.id = (int) cursor.getLong(_cursorIndexOfId);
					_item.packText = cursor.isNull(_cursorIndexOfPackText) ? null : statement.getText(_cursorIndexOfPackText);
					if (cursor.isNull(_cursorIndexOfByteString)) {
						_item.byteString = null;
					} else {
						_item.byteString = statement.getText(_cursorIndexOfByteString);
					}
					_item.titleText = cursor.isNull(_cursorIndexOfTitleText) ? null : statement.getText(_cursorIndexOfTitleText);
					_item.messageText = cursor.isNull(_cursorIndexOfMessageText) ? null : statement.getText(_cursorIndexOfMessageText);
					_item.name = cursor.isNull(_cursorIndexOfName) ? null : statement.getText(_cursorIndexOfName);
					_item.dateTime = cursor.isNull(_cursorIndexOfDatetime) ? null : statement.getText(_cursorIndexOfDatetime);
					_item.setDeletes = (int) cursor.getLong(_cursorIndexOfSetDeletes) != 0;
					_item.counter = (int) cursor.getLong(_cursorIndexOfCounter);
					_item.packType = (int) cursor.getLong(_cursorIndexOfPackType);
					_result.add(_item);
				}
			}
		}
	}

	/**
	 * Runs the COUNT wrapper with the wrapped query's arguments and returns its single integer, or
	 * 0 if the cursor has no row. The cursor and statement are released even on failure.
	 */
	public final int countRows() {
		registerObserver();
		RoomSQLiteQuery query = this.query;
		RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(countQuery, query.getArgCount());
		statement.copyArgumentsFrom(query);
		RoomDatabase database = this.database;
		Cursor cursor = database.query(statement, null);
		try {
			if (!cursor.moveToFirst()) {
				return 0;
			}
			return cursor.getInt(0);
		} finally {
			cursor.close();
			statement.release();
		}
	}

	// The limit and offset are bound after the arguments of the wrapped query
	public final RoomSQLiteQuery buildPageQuery(int offset, int limit) {
		RoomSQLiteQuery query = this.query;
		// Two extra slots follow the copied arguments, and binding is 1-based. A wrapped query
		// with 2 arguments gets a 4-slot statement, with the limit in slot 3 and the offset in
		// slot 4.
		RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(limitOffsetQuery, query.getArgCount() + 2);
		statement.copyArgumentsFrom(query);
		statement.bindLong(statement.getArgCount() - 1, limit);
		statement.bindLong(statement.getArgCount(), offset);
		// The caller owns the returned statement and must release it after closing its cursor, as
		// both load paths do.
		return statement;
	}

	/**
	 * The constructor's call always comes first, so the calls from counting, refresh and
	 * checkInvalid find the flag already set.
	 */
	public final void registerObserver() {
		// compareAndSet lets only the first caller register, however many threads or loads call
		// this.
		if (observerRegistered.compareAndSet(false, true)) {
			InvalidationTracker invalidationTracker = database.getInvalidationTracker();
			InvalidationObserver observer = this.observer;
			// A weak observer, as Room's own data sources use; adding it syncs the tracker.
			invalidationTracker.addWeakObserver(observer);
		}
	}

	// Rethrows checked exceptions from the database calls without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
