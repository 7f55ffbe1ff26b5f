// Stand-in for androidx.webkit.TracingConfig: webkit is not served by any registry; only the members this app calls (none beyond the type).
package compat;

public final class TracingSettings {
}
