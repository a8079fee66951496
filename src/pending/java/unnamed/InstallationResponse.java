/*
 * Immutable value object holding an installation response: uri, fid, refresh token, auth token and
 * an int response code. equals and hashCode use the same five fields, so equal objects hash alike.
 * toString prints the code as OK for 1, BAD_CONFIG for 2 and the text null otherwise.
 */
package unnamed;

public final class InstallationResponse {
    public final String uri;
    public final String fid;
    public final String refreshToken;
    public final AuthToken authToken;
    public final int responseCode;

    public InstallationResponse(String uri, String fid, String refreshToken, AuthToken authToken, int responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    public final boolean equals(Object obj) {
        // Each nullable field matches when both sides are null or equals() agrees. A zero
        // responseCode matches only zero, while nonzero codes are compared through
        // CommonUtils3.equalsInt.
        return obj == this || ((obj instanceof InstallationResponse) && (uri == null ? ((InstallationResponse) obj).uri == null : uri.equals(((InstallationResponse) obj).uri)) && (fid == null ? ((InstallationResponse) obj).fid == null : fid.equals(((InstallationResponse) obj).fid)) && (refreshToken == null ? ((InstallationResponse) obj).refreshToken == null : refreshToken.equals(((InstallationResponse) obj).refreshToken)) && (authToken == null ? ((InstallationResponse) obj).authToken == null : authToken.equals(((InstallationResponse) obj).authToken)) && (responseCode == 0 ? ((InstallationResponse) obj).responseCode == 0 : CommonUtils3.equalsInt(responseCode, ((InstallationResponse) obj).responseCode)));
    }

    public final int hashCode() {
        int i;
        int i2;
        int i3;
        int i4;
        int i5 = 0;
        if (uri == null) {
            i = 0;
        } else {
            i = uri.hashCode();
        }
        // Each field is folded in by XOR and then multiplied by 1000003, starting from 1000003
        // itself, and a null field contributes 0. Example: a uri hashing to 5 gives 5 ^ 1000003 =
        // 1000006, which is then multiplied by 1000003 with int overflow.
        int i6 = (i ^ 1000003) * 1000003;
        if (fid == null) {
            i2 = 0;
        } else {
            i2 = fid.hashCode();
        }
        int i7 = (i6 ^ i2) * 1000003;
        if (refreshToken == null) {
            i3 = 0;
        } else {
            i3 = refreshToken.hashCode();
        }
        int i8 = (i7 ^ i3) * 1000003;
        if (authToken == null) {
            i4 = 0;
        } else {
            i4 = authToken.hashCode();
        }
        int i9 = (i8 ^ i4) * 1000003;
        int i10 = responseCode;
        if (i10 != 0) {
            // A zero code contributes 0, and any other code contributes CommonUtils3.decrement of
            // it. The code is XORed in last with no further multiply.
            i5 = CommonUtils3.decrement(i10);
        }
        return i9 ^ i5;
    }

    public final String toString() {
        String str;
        StringBuilder sb = new StringBuilder("InstallationResponse{uri=");
        sb.append(uri);
        sb.append(", fid=");
        sb.append(fid);
        sb.append(", refreshToken=");
        sb.append(refreshToken);
        sb.append(", authToken=");
        sb.append(authToken);
        sb.append(", responseCode=");
        int i = responseCode;
        // Codes other than 1 and 2, including 0, print as the text null.
        if (i != 1) {
            if (i != 2) {
                str = "null";
            } else {
                str = "BAD_CONFIG";
            }
        } else {
            str = "OK";
        }
        sb.append(str);
        sb.append("}");
        return sb.toString();
    }
}
