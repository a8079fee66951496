// Stand-in for Google Fit (play-services-fitness), under the R8 package names the tree imports, which no registry serves.
// Without Play services nothing is written to Fit: every session insert fails through its failure listener.
package j6;

/** R8 name of DataSource. */
public final class a_2 {
    public final String appPackageName;
    public final Object dataType;
    public final String streamName;
    public final int type;

    a_2(a_3 b) {
        this.appPackageName = b.appPackageName;
        this.dataType = b.dataType;
        this.streamName = b.streamName;
        this.type = b.type;
    }

    /** R8 name of DataSource.Builder: b app package, c data type, d stream name, e type, a build. */
    public static final class a_3 {
        String appPackageName;
        Object dataType;
        String streamName;
        int type;

        public a_3 b(String appPackageName) {
            this.appPackageName = appPackageName;
            return this;
        }

        public a_3 c(com.google.android.gms.fitness.data.DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public a_3 d(String streamName) {
            this.streamName = streamName;
            return this;
        }

        public a_3 e(int type) {
            this.type = type;
            return this;
        }

        public a_2 a() { return new a_2(this); }
    }
}
