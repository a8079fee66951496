package unnamed;

import android.content.Context;

/**
 * Whether the half-price offer replaces the remove-ads page. Billing can't be had here and says
 * nothing is bought or offered, so there is no offer.
 */
public final class OfferChecker {

    private OfferChecker() {
    }

    public static boolean isAvailable(Context context) {
        return false;
    }
}
