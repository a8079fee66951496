/*
 * User value object compared, hashed and printed by its identifier string alone.
 */
package unnamed;

public final class IdentifiedUser extends User {
    public final String identifier;

    public IdentifiedUser(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object another) {
        if (another == this) return true;
        if (!(another instanceof IdentifiedUser)) return false;
        IdentifiedUser other = (IdentifiedUser) another;
        // A null identifier throws NullPointerException here and in hashCode.
        return this.identifier.equals(other.identifier);
    }

    @Override
    public int hashCode() {
        // XOR with 1000003 keeps equal identifiers at equal hashes, matching equals.
        int hash = 1000003;
        int nameHash = hash ^ this.identifier.hashCode();
        return nameHash;
    }

    @Override
    public String toString() {
        return CommonUtils3.appendTwo(new StringBuilder("User{identifier="), this.identifier, "}");
    }
}
