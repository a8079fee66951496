// Stand-in for Google Fit (play-services-fitness), under the R8 package names the tree imports, which no registry serves.
// Without Play services nothing is written to Fit: every session insert fails through its failure listener.
package k6;

/** R8 name of SessionInsertRequest. */
public final class k_2 {
    public final j6.g_2 session;
    public final java.util.List<com.google.android.gms.fitness.data.DataSet> dataSets;

    k_2(a_2 b) {
        this.session = b.session;
        this.dataSets = new java.util.ArrayList<>(b.dataSets);
    }

    /** R8 name of SessionInsertRequest.Builder: c session, a add data set, b build. */
    public static final class a_2 {
        j6.g_2 session;
        final java.util.List<com.google.android.gms.fitness.data.DataSet> dataSets = new java.util.ArrayList<>();

        public a_2 c(j6.g_2 session) {
            this.session = session;
            return this;
        }

        public a_2 a(com.google.android.gms.fitness.data.DataSet dataSet) {
            dataSets.add(dataSet);
            return this;
        }

        public k_2 b() { return new k_2(this); }
    }
}
