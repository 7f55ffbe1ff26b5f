// Stand-in for androidx.core AutoScrollHelper.ClampedScroller (private in androidx.core): only the
// members this app calls.
package scroll;

public class ScrollAnimation {
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1L;
    public long lastTime;
    public float stopValue;
    public int rampUp = 500;
    public int rampDown = 500;
    public float speed;

    /** Ramp value at the given time: up to 1 after start, back to 0 after stop. */
    public float getValueAt(long now) {
        if (now < startTime) {
            return 0.0f;
        }
        if (stopTime < 0 || now < stopTime) {
            long elapsed = now - startTime;
            return 0.5f * constrain(elapsed / (float) rampUp, 0.0f, 1.0f);
        }
        long elapsedSinceEnd = now - stopTime;
        return (1.0f - stopValue) + stopValue * constrain(elapsedSinceEnd / (float) rampDown, 0.0f, 1.0f);
    }

    private static float constrain(float value, float min, float max) {
        return value > max ? max : (value < min ? min : value);
    }
}
