/*
 * Static state shared between screens: a folder Uri, image and video filters, the current media
 * selection and a last-delete time. It also holds the paging sizes used by MediaViewModel and two
 * vibration patterns. formatTimeAgo turns a past timestamp, given in seconds or milliseconds, into
 * a short relative phrase.
 */
package app.media;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public abstract class TimeUtil {
    /**
     * Set when a chat screen is started from a mirrored notification; leaving it opens MainActivity
     * once.
     */
    public static boolean returnToMain;
    public static Uri folderUri;
    public static boolean showImages = true;
    public static boolean showVideos = true;
    /**
     * Android vibration patterns alternate wait and vibrate durations in milliseconds. This one
     * waits 0 ms, buzzes 250, pauses 250 and buzzes 250; the all-zero one never vibrates.
     */
    public static final long[] vibratePattern = {0, 250, 250, 250};
    public static final long[] silentPattern = {0, 0, 0, 0};

    static {
        new File(Environment.getExternalStorageDirectory() + File.separator + "/WhatsApp/Media/WhatsApp Images");
    }

    /**
     * The list is static and shared app-wide, so a selection persists across screens until it is
     * cleared.
     */
    public static final ArrayList<MediaFile> selectedItems = new ArrayList<>();
    public static long lastDeleteTime = 0;
    public static final int pageSize = 10;
    public static final int prefetchDistance = pageSize;
    public static final int initialLoadSize = pageSize * 3;
    /**
     * With pageSize 10, prefetch is 10, the initial load is 30 and the maximum is 30 + 50 = 80
     * items.
     */
    public static final int maxSize = initialLoadSize + (pageSize * 5);


    public static String formatTimeAgo(long timestampMs) {
        // Values below 10^12 are taken as seconds and scaled to milliseconds, so 1,600,000,000
        // becomes 1,600,000,000,000.
        if (timestampMs < 1_000_000_000_000L) {
            timestampMs = timestampMs * 1000;
        }
        long nowMs = System.currentTimeMillis();
        // Timestamps in the future or not positive yield null
        if (timestampMs > nowMs || timestampMs <= 0) {
            return null;
        }

        long diffMs = nowMs - timestampMs;
        long minuteMs = 60L * 1000L;
        long hourMs = 60L * minuteMs;
        long dayMs = 24L * hourMs;

        // Example: a gap of 130 minutes is past 90 minutes and under 24 hours, giving 130 / 60 =
        // 2, "2 hours ago". Division rounds down, so 49.9 minutes reads "49 minutes ago", and 50
        // to 89 minutes reads "1 hour ago".
        if (diffMs < minuteMs) {
            return "just now";
        } else if (diffMs < 2 * minuteMs) {
            return "a minute ago";
        } else if (diffMs < 50 * minuteMs) {
            long mins = diffMs / minuteMs;
            return mins + " minutes ago";
        } else if (diffMs < 90 * minuteMs) {
            return "1 hour ago";
        } else if (diffMs < 24 * hourMs) {
            long hours = diffMs / hourMs;
            return hours + " hours ago";
        } else if (diffMs < 2 * dayMs) {
            return "yesterday";
        } else {
            long days = diffMs / dayMs;
            return days + " days ago";
        }
    }

}
