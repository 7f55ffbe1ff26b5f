package com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.support.MultiTypeHolder;

/**
 * The app's Room database (version 1, one table user_table). One instance per process; Room finds
 * the generated RoomDB_Impl next to this class.
 */
public abstract class RoomDB extends RoomDatabase {
    private static final String DATABASE_NAME = "room_db";
    /**
     * volatile makes sure other threads see a fully built instance in the double-checked lock.
     */
    private static volatile RoomDB instance;

    public static RoomDB getInstance(Context context) {
        // The outer check avoids locking on every call. The inner one stops two threads from each
        // building a database.
        if (instance == null) {
            synchronized (RoomDB.class) {
                if (instance == null) {
                    // The list adapters read unread counts while binding rows, and the settings
                    // screen clears the table from a click, both on the main thread.
                    instance = Room.databaseBuilder(context.getApplicationContext(), RoomDB.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract MultiTypeHolder dao();
}
