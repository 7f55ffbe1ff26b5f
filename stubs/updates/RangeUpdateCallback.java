// Stand-in for recyclerview's ListUpdateCallback as merged into the app's dispatcher: only the members this app calls.
package updates;

public interface RangeUpdateCallback {
    void notifyRangeChangedWithPayload(int position, int count, Object payload);

    void notifyRangeInserted(int position, int count);

    void notifyRangeMoved(int fromPosition, int toPosition);

    void notifyRangeRemoved(int position, int count);
}
