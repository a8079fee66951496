// Stand-in for an R8-renamed internal class of the UMP consent SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.consent_sdk;

public class zzrq {
}
