// Stand-in for Google Fit (play-services-fitness), under the R8 package names the tree imports, which no registry serves.
// Without Play services nothing is written to Fit: every session insert fails through its failure listener.
package j6;

/** R8 name of Session. */
public final class g_2 {
    public final String name;
    public final String identifier;
    public final String description;
    public final String activity;
    public final long startNanos;
    public final long endNanos;

    g_2(a_2 b) {
        this.name = b.name;
        this.identifier = b.identifier;
        this.description = b.description;
        this.activity = b.activity;
        this.startNanos = b.start;
        this.endNanos = b.end;
    }

    /** R8 name of Session.Builder: b name, c identifier, f description, e activity, g start, d end, a build. */
    public static final class a_2 {
        String name;
        String identifier;
        String description;
        String activity;
        long start;
        long end;

        public a_2 b(String name) {
            this.name = name;
            return this;
        }

        public a_2 c(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public a_2 f(String description) {
            this.description = description;
            return this;
        }

        public a_2 e(String activity) {
            this.activity = activity;
            return this;
        }

        public a_2 g(long time, java.util.concurrent.TimeUnit unit) {
            this.start = unit.toNanos(time);
            return this;
        }

        public a_2 d(long time, java.util.concurrent.TimeUnit unit) {
            this.end = unit.toNanos(time);
            return this;
        }

        public g_2 a() { return new g_2(this); }
    }
}
