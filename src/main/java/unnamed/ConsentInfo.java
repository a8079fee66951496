package unnamed;

import android.util.Pair;

import consent.ConsentUtils;

/**
 * The user's ad consent: status() pairs the consent form state (none: the consent service can't be had) with
 * whether ads may be requested.
 */
public final class ConsentInfo {
    public Pair<Object, Boolean> status() {
        return new Pair<>(null, ConsentUtils.isAllowed(null));
    }
}
