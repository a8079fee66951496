// Stand-in for a class of ML Kit barcode scanning, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.mlkit.vision.common.internal;

public class MobileVisionBase {
    public static final com.google.android.gms.common.internal.GmsLogger e =
            new com.google.android.gms.common.internal.GmsLogger("MobileVisionBase", "");
}
