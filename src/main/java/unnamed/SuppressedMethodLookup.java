/*
 * Once, at class initialization, finds the public Throwable method named addSuppressed whose only
 * parameter type is Throwable and keeps it for reflective use. The field stays null when no such
 * method is found. The scan stops at the first match.
 */
package unnamed;

import java.lang.reflect.Method;

public abstract class SuppressedMethodLookup {

    public static final Method addSuppressedMethod;

    static {
        Method[] allMethods = Throwable.class.getMethods();
        // The getClass calls only dereference the arrays, which throws NullPointerException on
        // null; their results are discarded.
        allMethods.getClass();
        Method addSuppressed = null;
        for (Method potentialAddSuppressed : allMethods) {
            if (ObjectEquality.areEqual(potentialAddSuppressed.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = potentialAddSuppressed.getParameterTypes();
                parameterTypes.getClass();
                Class<?> p0 = parameterTypes.length == 1 ? parameterTypes[0] : null;
                if (ObjectEquality.areEqual(p0, Throwable.class)) {
                    addSuppressed = potentialAddSuppressed;
                    break;
                }
            }
        }
        addSuppressedMethod = addSuppressed;
        // The lookup result for getSuppressed is not kept.
        for (Method potentialGetSuppressed : allMethods) {
            if (ObjectEquality.areEqual(potentialGetSuppressed.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
