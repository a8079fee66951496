/*
 * Privileged action that finds the sun.misc.Unsafe singleton by making each of Unsafe's declared
 * fields accessible, reading it statically and returning the first value that is an Unsafe. It
 * returns null when no field holds one.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccessAction implements PrivilegedExceptionAction<Object> {
    public static Unsafe getUnsafe() throws IllegalAccessException {
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            Class<Unsafe> unsafeClass = Unsafe.class;
            Object obj = field.get(null);
            if (unsafeClass.isInstance(obj)) {
                return unsafeClass.cast(obj);
            }
        }
        return null;
    }

    @Override
    public final Object run() throws IllegalAccessException {
        return getUnsafe();
    }
}
