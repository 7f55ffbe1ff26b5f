// Stand-in for Room's LimitOffsetDataSource invalidation observer (an anonymous class in Room): not public; only the members this app calls.
package roompaging;

import androidx.room.InvalidationTracker;

import app.support.RoomPagingSource;

import java.util.Set;

public final class InvalidationObserver extends InvalidationTracker.Observer {
    public final RoomPagingSource source;

    public InvalidationObserver(RoomPagingSource source, String[] tables) {
        super(tables);
        this.source = source;
    }

    @Override
    public void onInvalidated(Set<String> tables) {
        source.invalidate();
    }
}
