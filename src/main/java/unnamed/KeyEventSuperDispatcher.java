/*
 * Single callback that passes a KeyEvent on and returns a boolean.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyEventSuperDispatcher {
    boolean superDispatchKeyEvent(KeyEvent event);
}
