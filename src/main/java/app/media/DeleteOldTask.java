package app.media;

import android.os.AsyncTask;

import androidx.room.util.DBUtil;
import android.util.Log;

import app.sheet.NoteRepository;
import app.support.UserTableTask;
import app.support.MultiTypeHolder;
import app.support.PackRecord;

import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB_Impl;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Deletes records older than days, paging through the table 100 at a time; days must be set before
 * execute.
 */
public final class DeleteOldTask extends AsyncTask<MediaViewModel, Void, String> {
    public int days;

    @Override
    public String doInBackground(MediaViewModel[] mediaViewModels) {
        DateTime now = DateTime.now();
        String startTime = now.toString();
        MediaViewModel mediaViewModel = mediaViewModels[0];
        // The offset advances by 100 every page and goes back one for every deleted row, as the
        // rows after it slide down.
        int offsetCount = 0;
        try {
            // Walk the records in pages of 100 and delete those older than the given number of days
            do {
                mediaViewModel.repository.getClass();
                MultiTypeHolder roomDBDao = NoteRepository.dao;
                roomDBDao.getClass();
                UserTableTask pageQuery = new UserTableTask(offsetCount, 1);
                List<PackRecord> listData = (List<PackRecord>) DBUtil.performBlocking((RoomDB_Impl) roomDBDao.payload, true, false, pageQuery);

                offsetCount += 100;

                for (PackRecord packRecord : listData) {
                    // A missing dateTime, or one that does not match this pattern, leaves only that
                    // record in place.
                    Date date = packRecord.dateTime == null ? null : (new SimpleDateFormat("yyyy MM dd, HH:mm:ss")).parse(packRecord.dateTime, new ParsePosition(0));
                    if (date != null) {
                        if (new DateTime(date).isBefore(DateTime.now().minusDays(days))) {
                            MultiTypeHolder roomDBDao2 = NoteRepository.dao;
                            int recordId = packRecord.id;
                            roomDBDao2.getClass();
                            UserTableTask deleteQuery = new UserTableTask(recordId, 0);
                            ((Integer) DBUtil.performBlocking((RoomDB_Impl) roomDBDao2.payload, false, true, deleteQuery)).getClass();
                            offsetCount--;
                        }
                    }
                }

                // A short or empty page marks the last one.
                if (listData.isEmpty() || listData.size() != 100) break;
            } while (true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the start time, not a cutoff date.
        return startTime;
    }


    @Override
    public void onPostExecute(String pastDate) {
        super.onPostExecute(pastDate);
        Log.d("result_delete", "onPostExecute: " + pastDate);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}
