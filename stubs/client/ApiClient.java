// Stand-in for play-services-base's Api.Client (not served by any registry): only the members this
// app calls.
package client;

public class ApiClient {
    public boolean connected;
    public String lastDisconnectReason;

    public void disconnect(String reason) {
        this.connected = false;
        this.lastDisconnectReason = reason;
    }
}
