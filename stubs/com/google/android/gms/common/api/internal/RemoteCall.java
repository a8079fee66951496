// Stand-in for a class of Google Play services base/basement, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
    /** accept(client, source): runs the call on the connected client and completes the source. */
    void p(com.google.android.gms.common.api.Api.AnyClient client, com.google.android.gms.tasks.TaskCompletionSource source);
}
