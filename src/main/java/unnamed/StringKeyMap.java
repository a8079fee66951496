package unnamed;

import java.util.TreeMap;

/** A map whose String keys are matched without regard to case. */
public final class StringKeyMap extends TreeMap<String, Object> {

    public StringKeyMap() {
        super(String.CASE_INSENSITIVE_ORDER);
    }
}
