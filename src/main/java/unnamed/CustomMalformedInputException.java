/*
 * MalformedInputException that carries its own message text. The reported input length is always
 * zero, and getMessage returns the string given to the constructor.
 */
package unnamed;

import java.nio.charset.MalformedInputException;

public final class CustomMalformedInputException extends MalformedInputException {
    public final String message;

    public CustomMalformedInputException(String errorMessage) {
        super(0);
        this.message = errorMessage;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
