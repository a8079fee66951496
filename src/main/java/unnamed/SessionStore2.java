package unnamed;

import java.util.LinkedHashMap;

/** Values kept for the current run of the app only (by key). */
public final class SessionStore2 {
    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();
}
