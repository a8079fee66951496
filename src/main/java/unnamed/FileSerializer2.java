/*
 * Contract for a value kept in a file: createDefault supplies the value to use when none is
 * stored, read builds it from an input stream, and write stores it to an output stream.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public interface FileSerializer2 {
    Object createDefault();

    Object read(FileInputStream inputStream);

    void write(Object value, FileOutputStream outputStream) throws IOException;
}
