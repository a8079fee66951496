/*
 * Adapts a DeferredLifecycleHelper to ResettableCounter with behaviour chosen by kind: kind 0
 * calls helper.a.onStart() in reset and reports 4 from getCount; any other kind calls
 * helper.a.onResume() and reports 5.
 */
package unnamed;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

import java.util.Objects;

public final class DeferredLifecycleTask implements ResettableCounter {
    public final int kind;
    public final DeferredLifecycleHelper helper;

    public DeferredLifecycleTask(DeferredLifecycleHelper deferredLifecycleHelper, int kind) {
        this.kind = kind;
        // Both branches act alike: a null helper throws NullPointerException, so every instance
        // holds a non-null helper.
        switch (kind) {
            case 1:
                Objects.requireNonNull(deferredLifecycleHelper);
                this.helper = deferredLifecycleHelper;
                break;
            default:
                Objects.requireNonNull(deferredLifecycleHelper);
                this.helper = deferredLifecycleHelper;
                break;
        }
    }

    @Override
    public final void reset() {
        // Kind 1 and every value other than 0, negatives included, take the default branch here
        // and in getCount.
        switch (this.kind) {
            case 0:
                this.helper.a.onStart();
                return;
            default:
                this.helper.a.onResume();
                return;
        }
    }

    @Override
    public final int getCount() {
        switch (this.kind) {
            case 0:
                return 4;
            default:
                return 5;
        }
    }
}
