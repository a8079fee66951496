// Stand-in for a class of Google Play services base/basement, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.common.internal;

public class GmsLogger {
    private final String prefix;

    public GmsLogger(String tag, String prefix) {
        this.prefix = prefix == null ? "" : prefix;
    }

    /** R8 name of the error log of a tagged message with its cause. */
    public void b(String tag, String message, Throwable cause) {
        android.util.Log.e(tag, prefix + message, cause);
    }
}
