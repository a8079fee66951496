/*
 * One-argument function whose action depends on kind. Kind 0 posts a DispatchRunnable for the
 * host's m field on the host handler. Kind 1 runs a Supplier2 at once when already on the
 * handler's looper thread, and posts it otherwise. Any other kind forwards a MotionEvent to the
 * host and returns whether it was handled. Kinds 0 and 1 return Unit.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

public final class ViewTouchHandler extends LambdaBase implements Function2 {
    public final int kind;
    public final ViewFactoryHost view;

    public ViewTouchHandler(ViewFactoryHost view, int kind) {
        super(1);
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        ViewFactoryHost viewFactoryHost = this.view;
        switch (i) {
            case 0:
                ((ViewEvent) obj).getClass();
                Handler handler = viewFactoryHost.getHandler();
                // The runnable is always posted, even on the handler thread, so it runs after the
                // current message completes.
                handler.post(new DispatchRunnable(viewFactoryHost.m, 1));
                return unit;
            case 1:
                Supplier2 supplier2 = (Supplier2) obj;
                supplier2.getClass();
                // Comparing loopers tells whether the caller is already on the handler's thread.
                // If so, the supplier runs synchronously instead of being queued.
                if (viewFactoryHost.getHandler().getLooper() == Looper.myLooper()) {
                    supplier2.invoke();
                } else {
                    viewFactoryHost.getHandler().post(new DispatchRunnable(supplier2, 2));
                }
                return unit;
            default:
                MotionEvent motionEvent = (MotionEvent) obj;
                motionEvent.getClass();
                boolean dispatchTouchEvent;
                // Action codes 0 to 6 (down, up, move, cancel, outside, pointer down, pointer up)
                // go to dispatchTouchEvent. Others, such as hover or scroll, go to
                // dispatchGenericMotionEvent.
                switch (motionEvent.getActionMasked()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        dispatchTouchEvent = viewFactoryHost.dispatchTouchEvent(motionEvent);
                        break;
                    default:
                        dispatchTouchEvent = viewFactoryHost.dispatchGenericMotionEvent(motionEvent);
                        break;
                }
                return Boolean.valueOf(dispatchTouchEvent);
        }
    }
}
