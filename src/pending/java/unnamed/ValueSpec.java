package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

/** How a stored value is read from and written to its file, and its value when there is none (ConfigAdapter). */
public interface ValueSpec {
    Object getDefaultValue();

    Object readFrom(FileInputStream stream) throws ConfigParseException;

    void writeBytes(Object value, OutputSink sink) throws IOException;
}
