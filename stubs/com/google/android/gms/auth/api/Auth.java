// Stand-in for a class of Google Sign-In (play-services-auth), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.auth.api;

public class Auth {
    public static com.google.android.gms.common.api.Api a;
}
