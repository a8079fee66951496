/*
 * Creates a CacheEntry chosen by the kind given at construction: kind 0 returns a new
 * ConstantFactory(true), kind 1 a new DefaultFactory, and any other kind builds the requested
 * class through its no-argument constructor by reflection. Lookup or access failures are handed to
 * FactoryErrors.raise together with the class, while an exception thrown inside the constructor is
 * rethrown unchecked.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public class ReflectiveObjectFactory implements ObjectFactory {
    public static ReflectiveObjectFactory defaultInstance;
    public final int kind;

    public ReflectiveObjectFactory(final int mode) {
        this.kind = mode;
    }

    @Override
    public CacheEntry create(final Class clazz) {
        final int kind = this.kind;
        CacheEntry cacheEntry = null;
        if (kind == 0) {
            cacheEntry = new ConstantFactory(true);
        } else if (kind != 1) {
            try {
                // Needs a no-argument constructor that can be reached; the result is cast to
                // CacheEntry, so a class of any other type fails with a ClassCastException.
                Object instance = clazz.getDeclaredConstructor((Class<?>[])new Class[0]).newInstance(new Object[0]);
                cacheEntry = (CacheEntry) instance;
            }
            catch (NoSuchMethodException cause) {
                FactoryErrors.raise("Cannot create an instance of ", clazz, cause);
            }
            catch (InstantiationException cause2) {
                FactoryErrors.raise("Cannot create an instance of ", clazz, cause2);
            }
            catch (IllegalAccessException cause3) {
                FactoryErrors.raise("Cannot create an instance of ", clazz, cause3);
            }
            catch (InvocationTargetException cause4) {
                // 原样抛出构造函数的异常
                throw ReflectiveObjectFactory.<RuntimeException>sneakyThrow(cause4);
            }
        } else {
            cacheEntry = new DefaultFactory();
        }
        return cacheEntry;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
