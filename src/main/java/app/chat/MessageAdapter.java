/*
 * Feeds paged message records into a RecyclerView, with DIFF deciding which rows changed between
 * lists. Each row is a MessageViewHolder inflated from one layout. Binding passes a row's record
 * together with the record above it, so the holder can hide a repeated date header. The state that
 * holders read (selectedItems, prefs, context and the two listeners) sits in public fields set
 * from outside.
 */
package app.chat;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.prefs.AppPreferences;
import app.support.PackRecord;
import app.handler.VideoClickHandlerAlt;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class MessageAdapter extends PagedListAdapter
{
    public ArrayList selectedItems;
    public AppPreferences prefs;
    public Context context;
    public VideoClickHandlerAlt clickListener;
    public AppPreferences longClickListener;

    /** Rows are the same message when their ids match; contents also compare the text. */
    public static final DiffUtil.ItemCallback<PackRecord> DIFF = new DiffUtil.ItemCallback<PackRecord>() {
        @Override
        public boolean areItemsTheSame(PackRecord oldItem, PackRecord newItem) {
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(PackRecord oldItem, PackRecord newItem) {
            // Contents match only when id, text and dateTime all match; Objects.equals treats two
            // null texts or two null dates as equal.
            return oldItem.id == newItem.id && java.util.Objects.equals(oldItem.messageText, newItem.messageText) && java.util.Objects.equals(oldItem.dateTime, newItem.dateTime);
        }
    };

    public MessageAdapter() {
        super(DIFF);
    }

    /**
     * Made public and typed as Object; a paged list may return null for a position whose data is
     * not yet loaded.
     */
    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    /**
     * Reformats a "yyyy MM dd" date string as "dd MMM yyyy", with the month name in the default
     * locale. If parsing fails, it logs the error and returns null.
     */
    public static String formatDate(final String date) {
        final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy MM dd");
        final SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
        try {
            return outputFormat.format(inputFormat.parse(date));
        }
        catch (ParseException e) {
            final StringBuilder sb = new StringBuilder();
            sb.append("parseDateToddMMyyyy:   ");
            sb.append(e);
            Log.d("parseDateToddMMyyyy", sb.toString());
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MessageViewHolder messageViewHolder = (MessageViewHolder)holder;
        final PackRecord packRecord = (PackRecord)this.getItem(position);
        if (packRecord != null) {
            PackRecord previousRecord;
            // The first row has no predecessor, so it is passed itself as the previous record.
            if (position > 0) {
                previousRecord = (PackRecord)this.getItem(position - 1);
            }
            else {
                previousRecord = packRecord;
            }
            try {
                messageViewHolder.bind(packRecord, position, previousRecord);
            }
            catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Every row uses the same layout. Inflating against the parent without attaching it gives
        // the row the right layout params.
        return new MessageViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(2131558450, parent, false));
    }
}
