// Stand-in for play-services-base's connection-failure callback holder (not served by any
// registry): only the members this app calls.
package api;

import com.google.android.gms.common.ConnectionResult;

public class ApiCallbackHolder {
    public interface Listener {
        void onConnectionFailed(ConnectionResult result);
    }

    public final Listener listener;

    public ApiCallbackHolder(Listener listener) {
        this.listener = listener;
    }
}
