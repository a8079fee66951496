/*
 * Converts between strings and AbTestResponse constants for the ValueMapper base. isEnabled reads
 * a response's enabled flag. fromString picks one of six constants by comparing the input against
 * resolved strings and returns FALLBACK for anything else.
 */
package unnamed;

public final class EnumValueMapper extends ValueMapper {
    public static final EnumValueMapper INSTANCE = new EnumValueMapper();

    @Override
    public final boolean isEnabled(Object obj) {
        AbTestResponse abTestResponse = (AbTestResponse) obj;
        // A null argument fails here with NullPointerException; an object of another type fails
        // one line earlier at the cast.
        abTestResponse.getClass();
        return abTestResponse.enabled;
    }

    @Override
    public final Object fromString(String str) {
        // The hash code only narrows the choice to one candidate. Each case still confirms the
        // match with equals, because distinct strings can share a hash. A failed check breaks out
        // to FALLBACK, and a null input throws here.
        switch (str.hashCode()) {
            case 48:
                if (!str.equals(StringResolver.decode("", ""))) {
                    break;
                }
                return AbTestResponse.FIRST;
            case 49:
                if (!str.equals(StringResolver.decode("", ""))) {
                    break;
                }
                return AbTestResponse.SECOND;
            case 50:
                if (!str.equals(StringResolver.decode("", ""))) {
                    break;
                }
                return AbTestResponse.THIRD;
            case 51:
                if (!str.equals(StringResolver.decode("", ""))) {
                    break;
                }
                return AbTestResponse.FOURTH;
            case 52:
                if (!str.equals(StringResolver.decode("", ""))) {
                    break;
                }
                return AbTestResponse.FIFTH;
            case 53:
                if (!str.equals(StringResolver.decode("", ""))) {
                    break;
                }
                return AbTestResponse.SIXTH;
            default:
                break;
        }
        return AbTestResponse.FALLBACK;
    }
}
