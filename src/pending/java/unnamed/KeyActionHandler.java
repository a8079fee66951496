/*
 * A one-argument function whose kind picks one of two behaviours. For kind 0, target must be a
 * StateHolder whose value is a Supplier2, and the call returns UnitValue. For any other kind,
 * target must itself be a Supplier2, and the call returns whether a key event was handled. When
 * enabled is false, neither kind calls the supplier.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyActionHandler extends LambdaBase implements SingleArgFunction {
    public final int kind;
    public final boolean enabled;
    public final Object target;

    public KeyActionHandler(int kind, Object target, boolean enabled) {
        super(1);
        this.kind = kind;
        this.enabled = enabled;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        Object target = this.target;
        boolean enabled = this.enabled;
        switch (kind) {
            case 0: {
                // This is read from the argument but not used further, so only the enabled flag
                // decides the call.
                long position = ((PackedOffset) arg).packedValue;
                if (enabled) {
                    ((Supplier2) ((StateHolder) target).getValue()).invoke();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                KeyEvent event = ((KeyEventWrapper) arg).nativeKeyEvent;
                // The result is false when disabled, on any action other than key up, or for other
                // key codes, so those events are left to other handlers.
                boolean handled = false;
                if (enabled) {
                    int base = KeyConstants.baseValue;
                    // Fires on key up of D-pad center, Enter and numpad Enter
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        // The key code goes into the high 32 bits and is shifted back down, giving
                        // the plain code for comparison.
                        int keyCode = (int) (CodecUtils.intToHighBits(event.getKeyCode()) >> 32);
                        if (keyCode == 23 || keyCode == 66 || keyCode == 160) {
                            ((Supplier2) target).invoke();
                            handled = true;
                        }
                    }
                }
                return handled;
            }
        }
    }
}
