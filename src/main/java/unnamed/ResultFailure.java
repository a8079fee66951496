package unnamed;

/** The failure of a call made through reflection: the throwable it ended with. */
public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }
}
