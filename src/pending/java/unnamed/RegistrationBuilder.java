/*
 * Mutable builder for TokenResult. build succeeds only when both init bits are set and
 * registrationStatus is non-zero; otherwise it throws an illegal-state error that names every
 * missing property.
 */
package unnamed;

public final class RegistrationBuilder {
    public String authToken;
    public long expirySecs;
    public String fid;
    // bit 0 marks expirySecs as set, bit 1 tokenCreationEpochInSecs
    public byte initBits;
    public String installationUuid;
    public int registrationStatus;
    public String refreshToken;
    public long tokenCreationEpochInSecs;

    public final TokenResult build() {
        // initBits 3 means both bits are set; with initBits 1 and status 0, the message lists
        // registrationStatus and tokenCreationEpochInSecs.
        if (initBits == 3 && registrationStatus != 0) {
            return new TokenResult(authToken, registrationStatus, fid, refreshToken, expirySecs, tokenCreationEpochInSecs, installationUuid);
        }
        StringBuilder sb = new StringBuilder();
        if (registrationStatus == 0) {
            sb.append(" registrationStatus");
        }
        if ((initBits & 1) == 0) {
            sb.append(" expiresInSecs");
        }
        if ((initBits & 2) == 0) {
            sb.append(" tokenCreationEpochInSecs");
        }
        Logger2.throwIllegalState(TextBuilders.concat("Missing required properties:", sb));
        return null;
    }
}
