package unnamed;

import android.os.Bundle;

/**
 * Rebuilds a value from the bundle it was saved to (TypedDispatcher, ModeDispatcher).
 * The implementing classes name the one method fromBundle or readFromBundle: each name hands on to the other.
 */
public interface PayloadCreator {
    default Payload fromBundle(Bundle bundle) {
        return readFromBundle(bundle);
    }

    default Payload readFromBundle(Bundle bundle) {
        return fromBundle(bundle);
    }
}
