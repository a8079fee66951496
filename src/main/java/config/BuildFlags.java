package config;

// Build switches of the Google Fit sync: a release build shows no sync toast.
public final class BuildFlags {

    public static final boolean showSyncToast = false;

    private BuildFlags() {
    }
}
