/*
 * Touch listener whose mode decides whether touches are swallowed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
    public final int mode;
    
    public TouchConsumer(final int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Mode 0 consumes every touch; any other mode returns false, leaving the event for other
        // handlers.
        switch(mode) {
        case 0: return true;
        default: return false;
        }
        
    }
}
