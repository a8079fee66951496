package unnamed;

import android.content.IntentFilter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/** Small Android helpers. */
public final class AndroidHelpers {
    private AndroidHelpers() {
    }

    /** The current constraints of a layout, ready to edit and apply back. */
    public static ConstraintSet constraintSetOf(ConstraintLayout layout) {
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);
        return set;
    }

    /** Adds two hidden action names, each given as an (encoded, key) pair, to a filter. */
    public static void addDecodedActions(String encoded, String key, IntentFilter filter, String encoded2, String key2) {
        filter.addAction(StringResolver.decode(encoded, key));
        filter.addAction(StringResolver.decode(encoded2, key2));
    }
}
