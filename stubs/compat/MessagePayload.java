// Stand-in for androidx.webkit.WebMessageCompat: webkit is not served by any registry; only the members this app calls.
package compat;

/**
 * A web message payload: type 0 carries a string in value, type 1 an array buffer in bytes.
 */
public final class MessagePayload {
    public final int type;
    public final String value;
    public final byte[] bytes;

    public MessagePayload(String value) {
        this.type = 0;
        this.value = value;
        this.bytes = null;
    }

    public MessagePayload(byte[] bytes) {
        this.type = 1;
        this.value = null;
        this.bytes = bytes;
    }
}
