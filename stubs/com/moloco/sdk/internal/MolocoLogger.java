// Stand-in for a class of the Moloco ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.moloco.sdk.internal;

public class MolocoLogger {
    public static void info(String p0, Object p1) { }
    public static void error(String p0, Object p1) { }
    public static void error(String p0, Object p1, Exception p2) { }
    public static void warn(String p0, String p1) { }
    public static void warn(String p0, String p1, Exception p2) { }
    public static void debugBuildLog(String p0, String p1) { }
}
