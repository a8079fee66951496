// Stand-in for a class of the Moloco ads SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.moloco.sdk.acm.db;

public class MetricsDb_Impl {
    public String a;
    public Object k;
    public Object c;
    public <R> R g() { return null; }
}
