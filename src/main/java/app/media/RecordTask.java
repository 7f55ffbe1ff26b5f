package app.media;

import android.os.AsyncTask;

import androidx.room.util.DBUtil;

import app.support.MultiTypeHolder;
import app.support.PackRecord;
import app.support.UserRowInsert;
import app.support.UserTableTask;

import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB_Impl;

/**
 * Runs one DAO write per record on a background thread: kinds 0 and 1 delete the record's row,
 * kind 2 inserts (or replaces) it.
 */
public final class RecordTask extends AsyncTask<PackRecord, Void, Void> {
    /**
     * Only 2 inserts. Every other value, kinds 0 and 1 alike, deletes by the record's id.
     */
    public final int kind;
    /**
     * This must be set before execute(). Its payload is cast to RoomDB_Impl for every write.
     */
    public MultiTypeHolder holder;

    public RecordTask(int kind) {
        this.kind = kind;
    }

    @Override
    public Void doInBackground(PackRecord... records) {
        MultiTypeHolder roomDBDao = this.holder;
        // Each record is written by its own call. If one throws, the loop stops, and the records
        // before it stay written.
        for (PackRecord record : records) {
            switch (kind) {
                case 2:
                    DBUtil.performBlocking((RoomDB_Impl) roomDBDao.payload, false, true, new UserRowInsert(roomDBDao, record));
                    break;
                default:
                    DBUtil.performBlocking((RoomDB_Impl) roomDBDao.payload, false, true, new UserTableTask(record.id, 0));
                    break;
            }
        }
        return null;
    }
}
