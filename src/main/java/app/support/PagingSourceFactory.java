/*
 * Hands the paging library a new RoomPagingSource on each create call. Every source uses the same
 * database and query and watches user_table. Kinds 0 and 1 are passed through, and any other kind
 * becomes 2.
 */
package app.support;

import androidx.paging.DataSource;

import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB_Impl;

import androidx.room.RoomSQLiteQuery;

public final class PagingSourceFactory extends DataSource.Factory<Integer, PackRecord> {
	public final MultiTypeHolder holder;
	public final RoomSQLiteQuery query;
	public final int kind;

	public PagingSourceFactory(MultiTypeHolder holder,RoomSQLiteQuery query, int kind) {
		this.kind = kind;
		this.holder = holder;
		this.query = query;
	}

	@Override
	public final DataSource<Integer, PackRecord> create() {
		switch (kind) {
			case 0: {
				// holder.payload must be a RoomDB_Impl, or this cast throws ClassCastException.
				return new RoomPagingSource((RoomDB_Impl) holder.payload, query, new String[]{ "user_table" }, 0);
			}
			case 1: {
				return new RoomPagingSource((RoomDB_Impl) holder.payload, query, new String[]{ "user_table" }, 1);
			}
			default: {
				return new RoomPagingSource((RoomDB_Impl) holder.payload, query, new String[]{ "user_table" }, 2);
			}
		}
	}
}
