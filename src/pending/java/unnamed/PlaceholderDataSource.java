/*
 * A shared instance of a data source that can never deliver data. Listeners are ignored, close
 * does nothing and getUri returns null. open throws an IOException and read throws
 * UnsupportedOperationException.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;

public final class PlaceholderDataSource implements DataSource2 {

    public static final PlaceholderDataSource INSTANCE = new PlaceholderDataSource();

    @Override
    public final void addTransferListener(TransferListener listener) {
    }

    @Override
    public final void close() {
    }

    @Override
    public final Uri getUri() {
        return null;
    }

    @Override
    public final long open(DataSpec spec) {
        // sneakyThrow throws by itself and never returns; the outer throw only satisfies Java's
        // rule that the method must return or throw.
        throw sneakyThrow(new IOException("PlaceholderDataSource cannot be opened"));
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        throw new UnsupportedOperationException();
    }

    // Throws a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so this cast checks nothing and the IOException passed in is
        // thrown unchanged.
        throw (T) thrown;
    }
}
