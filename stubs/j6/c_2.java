// Stand-in for Google Fit (play-services-fitness), under the R8 package names the tree imports, which no registry serves.
// Without Play services nothing is written to Fit: every session insert fails through its failure listener.
package j6;

/** R8 name of Field: g steps, s distance, B calories. */
public final class c_2 {
    public static final c_2 g = new c_2("steps");
    public static final c_2 s = new c_2("distance");
    public static final c_2 B = new c_2("calories");

    public final String name;

    c_2(String name) {
        this.name = name;
    }
}
