package privacy;

/**
 * Whether the user's privacy choice keeps the app from showing ads. The consent SDK is not
 * available in this build, so no choice was ever made that restricts them.
 */
public final class PrivacyState {
    public static final PrivacyState INSTANCE = new PrivacyState();

    private PrivacyState() {
    }

    public boolean isRestricted() {
        return false;
    }
}
