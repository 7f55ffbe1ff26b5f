package com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import app.support.MultiTypeHolder;
import app.support.UserDbOpenCallback;

import java.util.HashMap;

/**
 * Room implementation of RoomDB: the schema delegate is UserDbOpenCallback and the DAO is a
 * type-0 MultiTypeHolder.
 */
public final class RoomDB_Impl extends RoomDB {
    /**
     * Written only inside the lock in dao(), but read first without it; volatile makes that
     * unlocked read see a fully built holder.
     */
    private volatile MultiTypeHolder _dao;

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        return new UserDbOpenCallback(this);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The tracker knows only user_table and has no view mappings, so only writes to user_table
        // notify observers.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "user_table");
    }

    @Override
    public void clearAllTables() {
        // Empties user_table, the one table this database tracks.
        performClear(false, "user_table");
    }

    /**
     * Called by the open delegate's onOpen; the tracker init is protected in RoomDatabase.
     */
    public void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public MultiTypeHolder dao() {
        if (_dao != null) {
            return _dao;
        }
        synchronized (this) {
            // Checked again under the lock, so two callers that both saw null still share one
            // holder.
            if (_dao == null) {
                _dao = new MultiTypeHolder(this);
            }
            return _dao;
        }
    }
}
