// Stand-in for a class of the Google Drive API, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.drive.metadata.internal;

public class MetadataBundle {
    public Object a;
}
