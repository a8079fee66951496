package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

/** How a stored value is read from and written to its file, and its value when there is none (AppHelper2). */
public interface StoreSerializer {
    Object getDefaultValue();

    Object readFrom(FileInputStream stream);

    void writeTo(Object value, ByteSink sink) throws IOException;
}
