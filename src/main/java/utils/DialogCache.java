package utils;

import listener.FlagKey;

/** One slot per launch flag for a dialog that waits to be shown (FlagKey ordinal). */
public final class DialogCache {
    public static final Object[] items = new Object[FlagKey.values().length];

    private DialogCache() {
    }
}
