/*
 * Finds the sun.misc.Unsafe instance by reading each of Unsafe's declared fields reflectively and
 * returning the first one whose value is an Unsafe, or null when none is. run wraps this so it can
 * be passed to AccessController.doPrivileged.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeProvider implements PrivilegedExceptionAction {
    @Override
    public Object run() throws IllegalAccessException {
        return findUnsafe();
    }

    public static Unsafe findUnsafe() throws IllegalAccessException {
        Field[] fields = Unsafe.class.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            Object candidate = field.get(null);
            if (Unsafe.class.isInstance(candidate)) {
                return (Unsafe) Unsafe.class.cast(candidate);
            }
        }
        return null;
    }
}
