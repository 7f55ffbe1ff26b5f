/*
 * Gives every NamedLock built with the same namespace the same ReentrantLock, kept in a static map
 * guarded by monitor. When tracking is enabled, it also creates a FileLock for that namespace.
 */
package lock;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

import sync.LockMonitor;
import androidx.room.concurrent.FileLock;

public final class NamedLock {

	public static final LockMonitor monitor = new LockMonitor(6);
	
	// One shared lock per name
	public static final LinkedHashMap<String, ReentrantLock> locks = new LinkedHashMap<>();
	
	public final ReentrantLock lock;
	
	public final FileLock tracker;
	
	public NamedLock(String namespace, boolean enableTracking) {
		synchronized (NamedLock.monitor) {
			// Entries are never removed, so the map grows by one entry per distinct namespace.
			ReentrantLock shared = locks.get(namespace);
			if (shared == null) locks.put(
				namespace,
				shared = new ReentrantLock()
			);
			lock = shared;
		}
		tracker = (enableTracking) ? new FileLock(namespace) : null;
	}
}
