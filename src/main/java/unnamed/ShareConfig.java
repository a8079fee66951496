package unnamed;

/** Sharing the app: its store link, and the mail apps a shared message goes to first. */
public final class ShareConfig {

    public static final String link = "https://play.google.com/store/apps/details?id=stepcounter.pedometer.stepstracker";
    public static final String primaryPackage = "com.google.android.gm";
    public static final String fallbackPackage = "com.android.email";

    private static final ShareConfig INSTANCE = new ShareConfig();

    private ShareConfig() {
    }

    public static ShareConfig getInstance() {
        return INSTANCE;
    }
}
