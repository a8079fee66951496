/*
 * Immutable value that carries a token string with its expiration and creation timestamps.
 * Equality, hashing and the text form all use those three fields, so two instances with the same
 * values are interchangeable as map keys.
 */
package unnamed;

public final class InstallationToken {
    public final long creationTimestamp;
    public final long expirationTimestamp;
    public final String token;

    public InstallationToken(String token, long expirationTimestamp, long creationTimestamp) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallationToken) {
            InstallationToken installationToken = (InstallationToken) obj;
            // The token is dereferenced on this side, so a null token here throws
            // NullPointerException; both timestamps must match exactly.
            if (this.token.equals(installationToken.token) && this.expirationTimestamp == installationToken.expirationTimestamp && this.creationTimestamp == installationToken.creationTimestamp) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in with the 1000003 multiplier, and each long is first folded to an
        // int by XORing its high and low 32 bits, so a timestamp of 1 contributes 1.
        int hashCode = (this.token.hashCode() ^ 1000003) * 1000003;
        long expiration = this.expirationTimestamp;
        long creation = this.creationTimestamp;
        return ((hashCode ^ ((int) (expiration ^ (expiration >>> 32)))) * 1000003) ^ ((int) (creation ^ (creation >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InstallationTokenResult{token=");
        sb.append(this.token);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(this.expirationTimestamp);
        sb.append(", tokenCreationTimestamp=");
        return BooleanAppender.appendWithSuffix(sb, this.creationTimestamp, "}");
    }
}
