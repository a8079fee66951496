package unnamed;

/** A failure a ResultProvider rethrows to its caller. */
public class ProviderContext extends RuntimeException {

    public ProviderContext(String message, Throwable cause) {
        super(message, cause);
    }
}
