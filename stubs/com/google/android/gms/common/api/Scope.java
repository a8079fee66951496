// Stand-in for classes of Google Play services base (play-services-base), which no registry serves.
// An OAuth scope name.
package com.google.android.gms.common.api;

public final class Scope {
    /** R8 name of the scope URI. */
    public final String b;

    public Scope(String scopeUri) {
        this.b = scopeUri;
    }
}
