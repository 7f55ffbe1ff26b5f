/*
 * Binds paged PackRecord rows into pack list items: a name, message, relative time, type icon,
 * decoded image and count badge. On each bind it runs a blocking Room query keyed by the row
 * title, through the dao held statically by NoteRepository, and stores the count both in the
 * host's shared repository and in the record. Item identity comes from MessageAdapter.DIFF, and
 * the host MediaViewModel supplies the repository.
 */
package app.chat;

import androidx.recyclerview.widget.RecyclerView;
import app.media.MediaViewModel;
import app.media.TimeUtil;
import app.sheet.NoteRepository;
import app.support.MultiTypeHolder;
import app.support.PackRecord;
import app.support.SqlQueryCallable;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB_Impl;
import com.jalritor.Unseen.NolastSeen.R;
import androidx.room.util.DBUtil;

import app.image.ImageCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import androidx.paging.PagedListAdapter;

public final class NoteListAdapter extends PagedListAdapter {
    public final MediaViewModel host;
    public OnItemSelectListener itemSelectListener;
    public ResultCallback longClickCallback;

    public NoteListAdapter(MediaViewModel host) {
        super(MessageAdapter.DIFF);
        this.host = host;
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.pack_list_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailViewHolder viewHolder = (DetailViewHolder) holder;
        // PagedListAdapter gives null for a placeholder that is not loaded yet, in which case
        // nothing is bound and the holder keeps its previous contents.
        PackRecord record = (PackRecord) getItem(position);
        if (record != null) {
            String title = record.titleText;
            NoteRepository repository = host.repository;
            try {
                MultiTypeHolder dao = NoteRepository.dao;
                // The query runs synchronously inside onBindViewHolder, once for every bind,
                // including each time a row scrolls back into view.
                SqlQueryCallable queryCallable = new SqlQueryCallable(title, 1);
                // The result goes into the shared repository.count first; if the query throws, the
                // count is 0 and the badge is hidden.
                repository.count = (Integer) DBUtil.performBlocking((RoomDB_Impl) dao.payload, true, false, queryCallable);
            } catch (Exception e) {
                e.printStackTrace();
                repository.count = 0;
            }
            record.count = repository.count;

            String base64 = record.byteString;
            // Cleared first, so a row without decodable image data does not keep a recycled one.
            viewHolder.iconView.setImageDrawable(null);
            if (base64 != null) {
                Bitmap bmp = ImageCache.decodeBitmap(base64);
                Log.d("H1.t", "onBindViewHolderImage: "+bmp);
                if (bmp != null) {
                    viewHolder.iconView.setImageBitmap(bmp);
                }
            }

            // Only the text before the first " (" is shown; for example, "Family (2)" shows
            // "Family", and a title without " (" is shown whole.
            String[] titleParts = title.split(" \\(");
            viewHolder.nameView.setText(titleParts[0]);
            String message = record.messageText;
            viewHolder.messageView.setText(message);

            String dateTime = record.dateTime;
            // A null or empty date leaves the date view untouched, so a recycled row can keep the
            // previous row's text.
            if (dateTime != null && !dateTime.equals("")) {
                try {
                    // The stored text must match "yyyy MM dd, HH:mm:ss" in the default locale; on
                    // a mismatch the date view is emptied.
                    Date date = new SimpleDateFormat("yyyy MM dd, HH:mm:ss").parse(dateTime);
                    long time = date.getTime();
                    String ago = TimeUtil.formatTimeAgo(time);
                    viewHolder.dateView.setText(ago);
                } catch (ParseException e) {
                    e.printStackTrace();
                    viewHolder.dateView.setText("");
                }
            }

            int count = record.count;
            TextView textView = viewHolder.countView;
            // A count of zero or below hides the badge; a count of 3, for example, shows "3".
            if (count > 0) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(String.valueOf(record.count));
            } else textView.setVisibility(View.GONE);

            int packType = record.packType;
            ImageView imageView = viewHolder.typeView;
            // Type 4 maps to st1_sticker. Any value other than 1 to 4 sets nothing, so the view
            // keeps whatever icon it had before.
            switch (packType) {
                case 1:
                    imageView.setImageResource(R.drawable.voice_note);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.st2_sticker);
                    break;
                case 3:
                    imageView.setImageResource(R.drawable.st3_sticker);
                    break;
                case 4:
                    imageView.setImageResource(R.drawable.st1_sticker);
                    break;
            }
        }
    }
}
