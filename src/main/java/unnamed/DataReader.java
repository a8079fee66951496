package unnamed;

/** Something bytes are read from: up to length bytes into buffer at offset; -1 at the end. */
public interface DataReader {

    int read(byte[] buffer, int offset, int length);
}
