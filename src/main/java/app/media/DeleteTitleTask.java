/*
 * Runs one blocking write query against the dao's database on a background thread; the query is
 * built from the title with SqlQueryCallable mode 2. It returns nothing and reports a failure only
 * by printing the stack trace.
 */
package app.media;

import android.os.AsyncTask;

import androidx.room.util.DBUtil;

import app.support.MultiTypeHolder;
import app.support.SqlQueryCallable;

import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB_Impl;

public final class DeleteTitleTask extends AsyncTask<Void, Void, Void> {
    public final MultiTypeHolder dao;
    public final String title;

    public DeleteTitleTask(MultiTypeHolder dao, String title) {
        this.dao = dao;
        this.title = title;
    }

    @Override
    public Void doInBackground(Void[] voidArr) {
        try {
            MultiTypeHolder roomDBDao = this.dao;
            String title = this.title;
            roomDBDao.getClass();

            // The callable runs as a non-read-only call inside a transaction, and its Integer
            // result is discarded.
            SqlQueryCallable sqlQueryCallable = new SqlQueryCallable(title, 2);
            ((Integer) DBUtil.performBlocking((RoomDB_Impl) roomDBDao.payload, false, true, sqlQueryCallable)).getClass();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
