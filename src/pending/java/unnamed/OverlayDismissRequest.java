/*
 * Holds a session token and app id, exposed through a() and b(). equals compares against any zzgry
 * through those accessors, and hashCode and toString read the same two fields.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgry;

public final class OverlayDismissRequest extends zzgry {

  public final String sessionToken;
  public final String appId;

  public OverlayDismissRequest(String sessionToken, String appId) {
    this.sessionToken = sessionToken;
    this.appId = appId;
  }

  @Override
  public final String a() {
    return sessionToken;
  }

  @Override
  public final String b() {
    return appId;
  }

  @Override
  public final boolean equals(Object o) {
    if (o != this) {
      if (o instanceof zzgry) {
        zzgry other = (zzgry) o;
        String sessionToken = this.sessionToken;
        // A null field matches only a null accessor result; otherwise String.equals decides.
        if (sessionToken == null ? other.a() == null : sessionToken.equals(other.a())) {
          String appId = this.appId;
          if (appId == null ? other.b() == null : appId.equals(other.b())) {
            return true;
          }
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    String sessionToken = this.sessionToken;
    int hash = sessionToken == null ? 0 : sessionToken.hashCode();
    String appId = this.appId;
    // 0xf4243 equals 1000003, the multiplier: the token hash is XORed with it, multiplied by it,
    // then XORed with the app id hash.
    return (hash ^ 0xf4243) * 1000003 ^ (appId != null ? appId.hashCode() : 0);
  }

  @Override
  public final String toString() {
    String sessionToken = this.sessionToken;
    int length = String.valueOf(sessionToken).length();
    String appId = this.appId;
    // Capacity is the two field lengths plus 50 for fixed text, plus one for the closing brace; a
    // null field counts as the 4 characters of "null".
    int capacity = length + 50 + String.valueOf(appId).length();
    StringBuilder builder = new StringBuilder(capacity + 1);
    TextAppender.appendAll(builder, "OverlayDisplayDismissRequest{sessionToken=", sessionToken, ", appId=", appId);
    return builder.append("}").toString();
  }
}
