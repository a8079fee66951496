package callbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Components that registered themselves when the application was created, in order. */
public class CallbackRegistry {
    private final List<Object> entries = new ArrayList<>();

    public void add(Object entry) {
        if (entry != null && !entries.contains(entry)) {
            entries.add(entry);
        }
    }

    public List<Object> getEntries() {
        return Collections.unmodifiableList(entries);
    }
}
