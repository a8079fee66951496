/*
 * Holder for a named request with a priority, an account id and a set of scopes. The set is stored
 * as given, without copying.
 */
package unnamed;

import java.util.Set;

public final class ScopedRequest {
    public final int priority;
    public final String name;
    public final String accountId;
    public final Set scopes;

    public ScopedRequest(String name, int priority, String accountId, Set scopes) {
        this.priority = priority;
        this.name = name;
        this.accountId = accountId;
        this.scopes = scopes;
    }
}
