/*
 * Shows one chat message row: a type icon chosen from one of five marker characters in the text,
 * an optional sender name split off at the first colon, a time, and a date header. The constructor
 * looks up the child views and installs the click and kind-0 long-click listeners. MessageAdapter
 * calls bind for each position with the previous record, so the header can be hidden when two rows
 * in a row share the same date part. bind reads the adapter's selectedItems, prefs and context, so
 * those must be set before rows are bound.
 */
package app.chat;

import androidx.recyclerview.widget.RecyclerView;
import app.chat.listeners.DialogClickListener;
import app.prefs.AppPreferences;
import app.sheet.DeferredAction;
import app.support.PackRecord;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public final class MessageViewHolder extends RecyclerView.ViewHolder
{
    public final MessageAdapter adapter;
    public final ConstraintLayout bubble;
    public final TextView dateText;
    public final ImageView deletedIcon;
    public final TextView messageText;
    public final RelativeLayout rootLayout;
    public final ImageView selectedIcon;
    public final TextView senderName;
    public final RelativeLayout footerLayout;
    public final TextView timeText;
    public final ImageView typeIcon;

    public MessageViewHolder(final MessageAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
        this.dateText = (TextView)view.findViewById(2131362710);
        this.messageText = (TextView)view.findViewById(2131362713);
        this.senderName = (TextView)view.findViewById(2131362688);
        this.timeText = (TextView)view.findViewById(2131362664);
        this.rootLayout = (RelativeLayout)view.findViewById(2131362106);
        this.typeIcon = (ImageView)view.findViewById(2131362234);
        this.deletedIcon = (ImageView)view.findViewById(2131362230);
        this.selectedIcon = (ImageView)view.findViewById(2131362224);
        this.bubble = (ConstraintLayout)view.findViewById(2131362075);
        this.footerLayout = (RelativeLayout)view.findViewById(2131362512);
        // Both listeners are attached once per holder and read the position when the event fires,
        // so they stay correct after the holder is rebound.
        view.setOnClickListener(new DialogClickListener(1, this, view));
        view.setOnLongClickListener(new ChatLongClickListener(this, 0));
    }

    /** Number of ':' characters in the text; one colon usually separates a sender from the body. */
    public static int colonCount(final String text) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == ':') {
                count++;
            }
        }
        return count;
    }

    public final void bind(final PackRecord packRecord, final int position, final PackRecord previousRecord) {
        if (this.selectedIcon != null && this.rootLayout != null) {
            final ArrayList selectedItems = this.adapter.selectedItems;
            // The check mark shows only for records present in the adapter's selectedItems list.
            if (selectedItems != null && selectedItems.size() > 0 && this.adapter.selectedItems.contains(packRecord)) {
                this.selectedIcon.setVisibility(View.VISIBLE);
            }
            else {
                this.selectedIcon.setVisibility(View.GONE);
            }
        }
        String messageText = packRecord.messageText;
        // With no text, only the check mark is updated; since holders are recycled, the other
        // views keep whatever an earlier bind left.
        if (messageText == null) {
            return;
        }
        final ImageView typeIcon = this.typeIcon;
        // The first marker found in this order decides the icon; text with none of the markers
        // gets the default icon.
        if (typeIcon != null) {
            if (messageText.contains("\ud83d\udccc")) {
                typeIcon.setImageResource(2131231223);
            }
            else if (messageText.contains("\ud83c\udfa4")) {
                typeIcon.setImageResource(2131231359);
            }
            else if (messageText.contains("\ud83d\udcf7")) {
                typeIcon.setImageResource(2131231208);
            }
            else if (messageText.contains("\ud83c\udfa5")) {
                typeIcon.setImageResource(2131231358);
            }
            else if (messageText.contains("\ud83c\udfb5")) {
                typeIcon.setImageResource(2131230849);
            }
            else {
                typeIcon.setImageResource(2131231246);
            }
        }
        this.bubble.setVisibility(View.VISIBLE);
        this.senderName.setVisibility(View.GONE);
        final boolean hasMusicMarker = messageText.contains("\ud83c\udfb5");
        // 0: the text is split into a sender name and a body at the first ':'
        int plain = 1;
        // plain ends as 0, meaning split at the first colon, when the text has two or more colons.
        // It also ends as 0 when the text has no marker, exactly one colon and no "http". Every
        // other case stays plain. For example, "Ann: hi" becomes sender "Ann" with body " hi",
        // while text that has a marker and exactly one colon is shown whole.
        if ((!hasMusicMarker && !messageText.contains("\ud83c\udfa4") && !messageText.contains("\ud83c\udfa5") && !messageText.contains("\ud83d\udccc") && !messageText.contains("\ud83d\udcf7")) || colonCount(messageText) <= 1) {
            if ((!messageText.contains("\ud83c\udfb5") && !messageText.contains("\ud83c\udfa4") && !messageText.contains("\ud83c\udfa5") && !messageText.contains("\ud83d\udccc") && !messageText.contains("\ud83d\udcf7")) || colonCount(messageText) != 1) {
                if (colonCount(messageText) == 1 ? messageText.toLowerCase().contains("http") : colonCount(messageText) <= 1 && colonCount(messageText) != 1) {
                    plain = 1;
                }
                else {
                    plain = 0;
                }
            }
        }
        else {
            plain = 0;
        }
        String body = "";
        // The type markers are stripped from the shown text; the type icon stands for them.
        messageText = messageText.replace("\ud83c\udfb5", "").replace("\ud83c\udfa4", "").replace("\ud83c\udfa5", "").replace("\ud83d\udccc", "").replace("\ud83d\udcf7", "");
        this.typeIcon.setVisibility(View.VISIBLE);
        this.deletedIcon.setVisibility(View.INVISIBLE);
        // The row then shows the previous record's text followed by " (deleted)", with the deleted
        // icon in place of the type icon. At position 0 the previous record is this record.
        if (messageText.equals("This message was deleted")) {
            this.messageText.setTextColor(this.adapter.context.getResources().getColor(2131100484));
            final TextView messageView = this.messageText;
            final StringBuilder sb = new StringBuilder();
            sb.append(previousRecord.messageText);
            sb.append(" (deleted)");
            messageView.setText(sb.toString());
            this.deletedIcon.setVisibility(View.VISIBLE);
            this.typeIcon.setVisibility(View.INVISIBLE);
            this.bubble.setBackground(this.adapter.context.getResources().getDrawable(2131231174));
            this.timeText.setTextColor(this.adapter.context.getResources().getColor(2131100484));
        }
        else {
            final MessageAdapter adapter = this.adapter;
            final AppPreferences preferences = adapter.prefs;
            // The night flag in shared preferences picks the text colour and bubble; when the key
            // is absent, the day look is used.
            if (preferences.sharedPreferences.getBoolean("isNight", false)) {
                this.messageText.setTextColor(adapter.context.getResources().getColor(2131100484));
                this.bubble.setBackground(this.adapter.context.getResources().getDrawable(2131231173));
            }
            else {
                this.messageText.setTextColor(adapter.context.getResources().getColor(2131099684));
                this.bubble.setBackground(this.adapter.context.getResources().getDrawable(2131231172));
            }
        }
        // dateTime is expected as "yyyy MM dd, HH:mm:ss". When it splits on commas into exactly
        // two parts, the second part is used for the time; otherwise the whole string is tried.
        final String[] split = packRecord.dateTime.split(",");
        String dateTime = packRecord.dateTime;
        if (split.length == 2) {
            dateTime = split[1];
        }
        // parse(String) reads only the leading hour and minute and ignores any trailing text such
        // as seconds.
        final DateFormat timeFormat = new SimpleDateFormat("H:mm");
        Date date = null;
        Date time;
        try {
            time = timeFormat.parse(dateTime);
        }
        catch (ParseException ex) {
            Log.d("ParseException", "getTime_con:   " + ex.getMessage());
            ex.printStackTrace();
            time = null;
        }
        // "K:mm a" prints a 0 to 11 hour with an AM/PM marker, so 14:05 shows as "2:05 PM" and
        // 0:30 as "0:30 AM".
        this.timeText.setText(new SimpleDateFormat("K:mm a").format(time));
        try {
            date = new SimpleDateFormat("yyyy MM dd, HH:mm:ss").parse(packRecord.dateTime);
        }
        catch (ParseException ex) {
            ex.printStackTrace();
        }
        this.dateText.setVisibility(View.VISIBLE);
        final DateTime messageDate = new DateTime(date);
        // Yesterday is midnight today minus one day, and the message date is cut to its own
        // midnight, so only the day is compared.
        final DateTime yesterday = new DateTime().withTimeAtStartOfDay().minusDays(1);
        if (messageDate.withTimeAtStartOfDay().isEqual(yesterday)) {
            this.dateText.setText("Yesterday");
        }
        else {
            final DateTime messageDate2 = new DateTime(date);
            if (LocalDate.now().equals(new LocalDate(messageDate2))) {
                this.dateText.setText("Today");
            }
            else {
                try {
                    // Older dates show formatDate of the part before the first comma; an exception
                    // there leaves the header text as it was.
                    this.dateText.setText(MessageAdapter.formatDate(split[0]));
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // For later rows, the header is hidden when the part before the first comma matches the
        // previous row's. Row 0 keeps the header made visible above.
        if (position > 0) {
            try {
                final String[] dateParts = packRecord.dateTime.split(",");
                final String[] previousDateParts = previousRecord.dateTime.split(",");
                if (dateParts[0].equals(previousDateParts[0])) {
                    this.dateText.setVisibility(View.GONE);
                }
                else {
                    this.dateText.setVisibility(View.VISIBLE);
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The sender is the text before the first colon, and the body is everything after it,
        // including any leading space.
        if (plain == 0) {
            String sender = "";
            try {
                sender = messageText.substring(0, messageText.indexOf(":"));
                body = messageText.substring(messageText.indexOf(":") + 1);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            this.senderName.setVisibility(View.VISIBLE);
            this.senderName.setText(sender);
            this.messageText.setText(body);
        }
        else {
            this.senderName.setVisibility(View.GONE);
            this.messageText.setText(messageText);
        }
        // The deferred action is queued on the text view's handler, so it runs after this bind
        // returns.
        this.messageText.post(new DeferredAction(10, this));
    }
}
