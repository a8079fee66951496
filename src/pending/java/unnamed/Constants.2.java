package unnamed;

public abstract class Constants {

    public static final String TAG = StringResolver.resolve("", "");

    static {
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
    }

}
