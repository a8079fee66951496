// Stand-in for an internal class of Firebase Analytics (measurement), which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.measurement.internal;

public class zzfy {
    public static java.util.List a;
    public static Object B;
    public static Object z;
    public static Object x;
    public static Object y;
    public static Object e1;
    public static Object v0;
}
