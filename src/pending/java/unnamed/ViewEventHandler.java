/*
 * Lambda over an AndroidComposeView with three behaviors chosen by mode: 0 answers an InputMode
 * request, 1 maps a hardware key event to a focus move, and any other mode runs a callback on the
 * view's handler thread. Each returns a boxed value, a Boolean for modes 0 and 1 and Unit for the
 * rest.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ViewEventHandler extends LambdaBase implements Function2 {

    public final int mode;

    public final AndroidComposeView view;

    public ViewEventHandler(AndroidComposeView view, int mode) {
        super(1);
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object invoke(Object p1) {

        switch (mode) {

            case 0: {
                boolean handled = false;
                int requestedMode = ((InputMode) p1).value;

                // Value 1 succeeds only when the view is already in touch mode, and any value
                // other than 1 or 2 returns false.
                if (requestedMode == 1) {

                    handled = view.isInTouchMode();

                } else if (requestedMode == 2) {

                    // already out of touch mode counts as success
                    handled = true;
                    if (view.isInTouchMode()) {
                        // Succeeds only if requestFocusFromTouch reports that focus was taken.
                        handled = view.requestFocusFromTouch();
                    }
                }

                return handled;
            }

            case 1: {
                KeyEvent masks = ((ComposeKeyEvent) p1).nativeKeyEvent;
                // The key code is converted by CodecUtils.intToHighBits so it can be compared with
                // the ValueIndex constants; the first matching branch wins.
                long key = CodecUtils.intToHighBits(masks.getKeyCode());
                FocusDirection direction = null;
                if (ValueIndex.isEqual(key, ValueIndex.index61)) {
                    // With shift held this key gives FocusDirection 2 instead of 1.
                    int value = masks.isShiftPressed() ? 2 : 1;
                    direction = new FocusDirection(value);
                } else if (ValueIndex.isEqual(key, ValueIndex.index22)) {
                    direction = new FocusDirection(4);
                } else if (ValueIndex.isEqual(key, ValueIndex.index21)) {
                    direction = new FocusDirection(3);
                } else if (ValueIndex.isEqual(key, ValueIndex.index19)) {
                    direction = new FocusDirection(5);
                } else if (ValueIndex.isEqual(key, ValueIndex.index20)) {
                    direction = new FocusDirection(6);
                } else if (ValueIndex.isEqual(key, ValueIndex.index23)
                        || ValueIndex.isEqual(key, ValueIndex.index66)
                        || ValueIndex.isEqual(key, ValueIndex.index160)) {
                    direction = new FocusDirection(7);
                } else if (ValueIndex.isEqual(key, ValueIndex.index4)
                        || ValueIndex.isEqual(key, ValueIndex.index111)) {
                    direction = new FocusDirection(8);
                }

                // Unmapped keys and any action other than 0, KeyEvent.ACTION_DOWN, return false
                // without touching focus.
                if (direction == null || masks.getAction() != 0) {
                    return Boolean.FALSE;
                }

                FocusManager focusManager = view.getFocusManager();
                int directionValue = direction.value;
                // The focus manager is cast to ExecutionNode, and its moveFocus result is returned
                // as the handled flag.
                return ((ExecutionNode) focusManager).moveFocus(directionValue);
            }

            default: {
                Callback0 callback = (Callback0) p1;
                Handler handler = view.getHandler();
                Looper looper;
                if (handler != null) {
                    looper = handler.getLooper();
                } else {
                    looper = null;
                }

                Looper currentLooper = Looper.myLooper();
                // With a handler, the callback runs inline when the caller is already on the
                // handler's looper and is posted otherwise. With no handler, looper is null, so
                // the callback runs inline only on a thread without a looper and is not run on a
                // thread that has one.
                if (looper == currentLooper) {
                    callback.invoke();
                } else {
                    Handler postHandler = view.getHandler();
                    if (postHandler != null) {
                        CallbackRunnable runnable = new CallbackRunnable(callback, 0);
                        postHandler.post(runnable);
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}
