/*
 * Callback receiving a selected row position together with its PackRecord.
 */
package app.chat;

import app.support.PackRecord;

public interface OnItemSelectListener {
    void onItemClick(int position, PackRecord packRecord);
}
