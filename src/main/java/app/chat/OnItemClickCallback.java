/*
 * Callback for a tapped layout-0 gallery row, given its bound position.
 */
package app.chat;

public interface OnItemClickCallback {
    void onItemClick(int position);
}
