/*
 * A serialization failure that keeps the list of required field names found absent. The first
 * constructor words the message in the singular for exactly one name and in the plural otherwise.
 * The second takes a prepared message and a cause.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MissingFieldException extends SerializationFailure {
    public final List missingFields;

    public MissingFieldException(String typeName, ArrayList names) {
        super(names.size() == 1
                ? NumberFormat.appendAll(new StringBuilder("Field '"), (String)names.get(0), "' is required for type with serial name '", typeName, "', but it was missing")
                : "Fields " + names + " are required for type with serial name '" + typeName + "', but they were missing", null);
        // Throws NullPointerException for a null typeName, after the message is built.
        typeName.getClass();
        this.missingFields = names;
    }

    public MissingFieldException(List missingFields, String message, MissingFieldException missingFieldException){
        super(message, missingFieldException);
        missingFields.getClass();
        this.missingFields=missingFields;
    }
}
