/*
 * A Closeable whose close runs on the ON_DESTROY lifecycle event, as annotated.
 */
package unnamed;

import com.google.android.gms.common.api.OptionalModuleApi;

import java.io.Closeable;

public interface ScopedCloseable extends Closeable, LifecycleListener, OptionalModuleApi {
    @LifecycleHook(LifecycleEvent.ON_DESTROY)
    @Override
    void close();
}
