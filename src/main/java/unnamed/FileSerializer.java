/*
 * Contract for reading a data object from a File, writing it back out, and reporting its data
 * class.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileSerializer {
    Class getDataClass();

    Object readFile(File file) throws FileNotFoundException;

    void writeFile(Object data) throws IOException;
}
