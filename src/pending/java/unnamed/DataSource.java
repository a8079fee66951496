/*
 * Contract for a readable source. Callers open a DataSpec to get a length, read through
 * DataReader, then close. Transfer listeners can be attached, and response headers default to an
 * empty map.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

public interface DataSource extends DataReader {
    void addTransferListener(TransferListener listener);

    void close() throws IOException;

    default Map getResponseHeaders() {
        return Collections.emptyMap();
    }

    Uri getUri();

    long open(DataSpec dataSpec) throws UnsupportedEncodingException, IoExceptionBase, OpenException;
}
