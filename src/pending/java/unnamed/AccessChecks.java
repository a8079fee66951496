/*
 * Delegates an access decision for one target to the given policy's allows method.
 */
package unnamed;

public abstract class AccessChecks {

    public static boolean check(AccessPolicy policy, AccessTarget target) {
        return policy.allows(target);
    }
}
