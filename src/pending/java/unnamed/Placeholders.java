/*
 * Holds two named ErrorMessage markers, NONE and PENDING, and a helper that wraps any value in
 * rg6.
 */
package unnamed;

public abstract class Placeholders {
	public static final ErrorMessage NONE;
	public static final ErrorMessage PENDING;

	static {
		ErrorMessage errorMessage = new ErrorMessage("NONE", 5);
		NONE = errorMessage;
		PENDING = new ErrorMessage("PENDING", 5);
	}

	// null is stored as a marker object
	public static final rg6 toNullableHolder(Object obj) {
		if (obj == null) {
			obj = SentinelConstants.NULL_MARKER;
		}
		return new rg6(obj);
	}
}
