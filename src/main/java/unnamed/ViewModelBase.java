package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;

import androidx.lifecycle.ViewModel;

/** The base of the app's view models: an androidx ViewModel that also closes its tagged objects when cleared. */
public abstract class ViewModelBase extends ViewModel {
    /** Set once the view model was cleared. */
    public volatile boolean cleared;
    /** Objects kept under a key; closed when the view model is cleared. */
    public final HashMap<String, Object> tags = new HashMap<>();
    /** Resources closed when the view model is cleared. */
    public final LinkedHashSet<Closeable> closeables = new LinkedHashSet<>();

    /** Closes {@code obj} when it is {@link Closeable}; an IOException becomes a RuntimeException. */
    public static void closeWithRuntimeException(Object obj) {
        if (obj instanceof Closeable) {
            try {
                ((Closeable) obj).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onCleared() {
        cleared = true;
        synchronized (tags) {
            for (Object value : tags.values()) {
                closeWithRuntimeException(value);
            }
        }
        synchronized (closeables) {
            for (Closeable closeable : closeables) {
                closeWithRuntimeException(closeable);
            }
        }
    }
}
