// Stand-in for a library internal merged into app.ui.ShimmerBuilder (Glide's pooled key, Poolable): not served
// publicly; only the members this app calls.
package app.pool;

public interface PoolKey {
}
