package unnamed;

import android.os.Bundle;

/** Rebuilds a value from the bundle it was saved to (SwitchDispatcher). */
public interface BundleCreator {
    Payload fromBundle(Bundle bundle);
}
