/*
 * Binder subclass that adds nothing to Binder.
 */
package unnamed;

import android.os.Binder;

public final class EmptyBinder extends Binder {
}
