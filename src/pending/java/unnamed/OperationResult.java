/*
 * Immutable value holding an integer result code, a ResultPayload and a message, all fixed by the
 * constructor.
 */
package unnamed;

public final class OperationResult {
    public final String message;
    public final int resultCode;
    public final ResultPayload payload;

    public OperationResult(int resultCode, ResultPayload payload, String message) {
        this.resultCode = resultCode;
        this.payload = payload;
        this.message = message;
    }
}
