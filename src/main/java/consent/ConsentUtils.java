package consent;

import android.content.Context;

/** Ad consent. The consent service (UMP) can't be had here, so consent counts as not given and no ads are requested. */
public final class ConsentUtils {
    private ConsentUtils() {
    }

    public static boolean isAllowed(Context context) {
        return false;
    }
}
