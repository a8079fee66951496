/*
 * Tells whether a throwable is an ErrnoException whose errno is EACCES; any other throwable, null
 * included, gives false.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.OsConstants;

public abstract class PermissionErrorChecker {
    private static boolean isEaccesError(Throwable th) {
        return (th instanceof ErrnoException) && ((ErrnoException) th).errno == OsConstants.EACCES;
    }

    public static boolean isPermissionDenied(Throwable th) {
        return isEaccesError(th);
    }
}
