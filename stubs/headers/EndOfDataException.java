// Stand-in for Glide's DefaultImageHeaderParser.Reader.EndOfFileException (package-private in Glide): only the members this app calls.
package headers;

import java.io.IOException;

public final class EndOfDataException extends IOException {
    public EndOfDataException() {
        super("Unexpectedly reached end of a file");
    }
}
