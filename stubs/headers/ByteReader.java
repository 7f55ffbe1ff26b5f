// Stand-in for Glide's DefaultImageHeaderParser.Reader (package-private in Glide): only the members this app calls.
package headers;

public interface ByteReader {
    int readBytes(int byteCount, byte[] buffer);

    short readUnsignedByte() throws EndOfDataException;

    int readUnsignedShort() throws EndOfDataException;

    long skipBytes(long total);
}
