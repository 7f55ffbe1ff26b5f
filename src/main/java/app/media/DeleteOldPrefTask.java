/*
 * Prunes old stored records in the background, but only while the "one_month" preference is on
 * (default true). It pages through the table 100 rows at a time with blocking Room queries on the
 * shared NoteRepository.dao. Each record's dateTime text is parsed, and records older than
 * "delete_days" (default 20) are deleted. Each deletion also stores the run's start time under
 * "already_delete_date". The task returns that start time, which onPostExecute logs.
 */
package app.media;

import android.content.SharedPreferences;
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

public final class DeleteOldPrefTask extends AsyncTask<MediaViewModel, Void, String> {
    @Override
    public String doInBackground(MediaViewModel[] mediaViewModels) {
        // The start time is taken once, so every deletion in this run stores the same value. The
        // task returns it even when nothing is deleted or an exception ends the loop.
        DateTime now = DateTime.now();
        String startTime = now.toString();
        MediaViewModel mediaViewModel = mediaViewModels[0];
        if (NoteRepository.preferences.sharedPreferences.getBoolean("one_month", true)) {
            // offsetCount is where the next page starts. It grows by 100 per page and drops by one
            // per deletion, because each removed row moves the later rows one place forward.
            // Example: the page at 0 returns 100 rows and 3 are deleted, so the next page starts
            // at 97.
            int offsetCount = 0;
            try {
                // Walk the records in pages of 100 and delete those older than the configured number of days
                do {
                    mediaViewModel.repository.getClass();
                    MultiTypeHolder roomDBDao = NoteRepository.dao;
                    roomDBDao.getClass();
                    UserTableTask pageQuery = new UserTableTask(offsetCount, 1);
                    List<PackRecord> listData = (List<PackRecord>) DBUtil.performBlocking((RoomDB_Impl) roomDBDao.payload, true, false, pageQuery);

                    offsetCount += 100;

                    for (PackRecord packRecord : listData) {
                        // Parsing with a ParsePosition returns null instead of throwing, so a null
                        // dateTime, or text not matching "yyyy MM dd, HH:mm:ss", just skips that
                        // record.
                        Date date = packRecord.dateTime == null ? null : (new SimpleDateFormat("yyyy MM dd, HH:mm:ss")).parse(packRecord.dateTime, new ParsePosition(0));
                        if (date != null) {
                            // The cutoff is recomputed for each record as now minus delete_days.
                            // With 20, a record dated 21 days ago is deleted and one dated 19 days
                            // ago is kept.
                            if (new DateTime(date).isBefore(DateTime.now().minusDays(NoteRepository.preferences.sharedPreferences.getInt("delete_days", 20)))) {
                                MultiTypeHolder roomDBDao2 = NoteRepository.dao;
                                int recordId = packRecord.id;
                                roomDBDao2.getClass();
                                UserTableTask deleteQuery = new UserTableTask(recordId, 0);
                                ((Integer) DBUtil.performBlocking((RoomDB_Impl) roomDBDao2.payload, false, true, deleteQuery)).getClass();
                                offsetCount--;
                                SharedPreferences.Editor editor = NoteRepository.preferences.sharedPreferences.edit();
                                editor.putString("already_delete_date", startTime);
                                editor.apply();
                            }
                        }
                    }

                    // A page with fewer than 100 rows is the last one, so the loop ends; an empty
                    // page ends it too.
                    if (listData.isEmpty() || listData.size() != 100) break;
                } while (true);
            } catch (Exception e) {
                // An exception from any query ends the whole pass, and rows already deleted stay
                // deleted.
                e.printStackTrace();
            }
        }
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
