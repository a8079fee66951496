package tracking;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracking events waiting to be sent. Flushing hands them to analytics, which here accepts and
 * sends nothing, so they are only logged.
 */
public final class EventQueue {

    private static final String TAG = "EventQueue";
    private static EventQueue instance;

    private final List<String> pending = new ArrayList<>();

    public static synchronized EventQueue getInstance() {
        if (instance == null) {
            instance = new EventQueue();
        }
        return instance;
    }

    public synchronized void add(String event) {
        pending.add(event);
    }

    public synchronized int size() {
        return pending.size();
    }

    public synchronized void flush() {
        for (String event : pending) {
            Log.d(TAG, event);
        }
        pending.clear();
    }
}
