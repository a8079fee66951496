package unnamed;

import java.io.IOException;
import java.io.Reader;

/** Reading whole texts. */
public final class AtomicHelper {

    private AtomicHelper() {
    }

    /** Everything the reader still holds. */
    public static String readText(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[8192];
        int n;
        while ((n = reader.read(buf)) >= 0) {
            sb.append(buf, 0, n);
        }
        return sb.toString();
    }
}
