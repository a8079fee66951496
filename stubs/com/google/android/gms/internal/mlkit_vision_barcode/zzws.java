// Stand-in for an R8-renamed internal class of ML Kit barcode scanning, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.internal.mlkit_vision_barcode;

public class zzws {
    public zzws(com.google.android.gms.internal.mlkit_vision_barcode.zzrd p0, int p1) { }
}
