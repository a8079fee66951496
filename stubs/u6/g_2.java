// Stand-in for Google Fit (play-services-fitness), under the R8 package names the tree imports, which no registry serves.
// Without Play services nothing is written to Fit: every session insert fails through its failure listener.
package u6;

/** R8 name of OnFailureListener. */
public interface g_2 {
    void onFailure(Exception e);
}
