/*
 * A serializable record whose fields match the user_table columns, plus flags and a per-row count.
 */
package app.support;

import java.io.Serializable;

public final class PackRecord implements Serializable {

    public String packText;
    public String byteString;
    public String titleText;
    public String messageText;
    public String name;

    public String dateTime;
    public boolean setDeletes;
    public int counter;
    public int packType;
    public int flags;
    // Unread count shown in the chat list; filled per row from SUM(counter), not a column.
    public int count;
    public int id;

    public PackRecord()
    {
        this.id = id;
        this.packText = packText;
        this.byteString = byteString;
        this.titleText = titleText;
        this.messageText = messageText;
        this.name = name;
        this.dateTime = dateTime;
        this.counter = counter;
        this.packType = packType;
    }

    /**
     * Builds an unsaved record: setDeletes starts false and counter starts at 1. id, flags and
     * count keep their default of 0.
     */
    public PackRecord(String packText, String byteString, String titleText, String messageText, String name, String dateTime, int packType) {
        this.packText = packText;
        this.byteString = byteString;
        this.titleText = titleText;
        this.messageText = messageText;
        this.name = name;
        this.dateTime = dateTime;
        this.setDeletes = false;
        this.counter = 1;
        this.packType = packType;
    }

}
