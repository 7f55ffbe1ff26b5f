// Stand-in for a Google-internal value provider interface: only the members this app calls.
package sources;

public interface ValueSource {
    Object zza();
}
