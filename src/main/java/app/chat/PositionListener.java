/*
 * A callback that receives the new current position as an int.
 */
package app.chat;

public interface PositionListener {
    void onPositionChanged(int currentPosition);
}
