package data;

import android.content.Context;

/** Whether a sale promotion runs (none is configured without the remote configuration). */
public final class PromoFlags {
    private PromoFlags() {
    }

    public static boolean isPromoEnabled(Context context) {
        return false;
    }
}
