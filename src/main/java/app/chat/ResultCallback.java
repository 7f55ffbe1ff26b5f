/*
 * Callback asked to show a confirmation dialog for one PackRecord.
 */
package app.chat;

import app.support.PackRecord;

public interface ResultCallback {
    void showConfirmDialog(PackRecord packRecord);
}
