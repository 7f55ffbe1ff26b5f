package app.sheet;

import app.prefs.AppPreferences;
import app.support.MultiTypeHolder;

/**
 * Shared data handles of the message lists: the preferences and the DAO are process-wide (set by
 * each new MediaViewModel); config is the paging setup of the last list built and count the last
 * unread sum read.
 */
public final class NoteRepository {
    /**
     * These are static and replaced by each new MediaViewModel, so readers always see the latest
     * one.
     */
    public static AppPreferences preferences;
    public static MultiTypeHolder dao;

    /**
     * This is null until a list has been built.
     */
    public Object config;
    public Integer count;

    public NoteRepository(char unused, int initialCount) {
        // Merged constructor: neither argument selects anything; the count starts at 0.
        this.count = 0;
    }
}
