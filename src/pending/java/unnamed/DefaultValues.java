package unnamed;

public abstract class DefaultValues {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // Reading the field makes SharedConstants initialize first.
        int ignored = SharedConstants.VALUE;
    }
}
