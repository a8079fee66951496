// Stand-in for a class of ML Kit barcode scanning, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.mlkit.vision.barcode.internal;

public class zzh {
    public static Object g;
}
